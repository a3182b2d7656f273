/*
 * Reports an outcome as either a result object or a failure string.
 */
package cn.bratania.majiaxian.gallery;

public interface ResultCallback {
  void onSuccess(Object object);
  void onFailure(String data);
}
