package cn.bratania.majiaxian.gallery;

public interface ResultCallback {
  void onResult(String data);
  void onResult(Object object);
}
