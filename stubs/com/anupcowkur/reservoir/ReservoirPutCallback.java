// Stand-in for Reservoir (com.anupcowkur.reservoir, not served on Maven Central): callback of an asynchronous put.
package com.anupcowkur.reservoir;

public interface ReservoirPutCallback {
    void onSuccess();

    void onFailure(Exception e);
}
