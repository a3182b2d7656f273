// Stand-in for the sea_monster network layer bundled with RongCloud IMKit 2.x (not served on Maven Central): result callback of a request.
package com.sea_monster.network;

import com.sea_monster.exception.BaseException;

public interface ApiCallback<T> {
    void onComplete(AbstractHttpRequest<T> request, T obj);

    void onFailure(AbstractHttpRequest<T> request, BaseException e);
}
