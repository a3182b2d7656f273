/*
 * A callback pair for asynchronous requests: a typed result on success, or a bare failure.
 */
package cn.bratania.majiaxian.network;

public abstract class HttpRequestListener<T> {
    public abstract void onSuccess(T t);
    public abstract void onFail();
}
