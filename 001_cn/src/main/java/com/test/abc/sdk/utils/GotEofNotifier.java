/*
 * A Runnable that carries an end-of-data or failure notice to a listener. AdSource posts it to
 * SdkState.handler so onGotEof runs on that thread.
 */
package com.test.abc.sdk.utils;

class GotEofNotifier implements Runnable {
    final AdSource adSource;
    final AdSource.Listener listener;
    final String message;
    final Throwable error;

    GotEofNotifier(AdSource adSource, AdSource.Listener listener, String message, Throwable error) {
        this.adSource = adSource;
        this.listener = listener;
        this.message = message;
        this.error = error;
    }

    @Override
    public void run() {
        listener.onGotEof(message, error);
    }
}
