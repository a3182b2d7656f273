/*
 * Base callback whose start and finish hooks do nothing unless overridden.
 */
package cn.bratania.majiaxian.gallery;

public abstract class SimpleCallback {

    public void onStart() {

    }

    public void onFinish() {

    }
}
