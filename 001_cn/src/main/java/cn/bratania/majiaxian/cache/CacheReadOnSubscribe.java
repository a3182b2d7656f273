/*
 * Reads one value from a MemoryCache's map under the cache's lock, emits it once and completes. A
 * missing key, a value whose class doesn't match the requested type, and a null or empty key all
 * emit null rather than an error. MemoryCache.get filters those nulls out, so callers just see the
 * Observable complete with no items.
 */
package cn.bratania.majiaxian.cache;

import rx.Observable;
import rx.Subscriber;

class CacheReadOnSubscribe implements Observable.OnSubscribe {

    final MemoryCache cache;
    final String key;
    final Class type;

    CacheReadOnSubscribe(MemoryCache cache, String key, Class type) {
        this.cache = cache;
        this.key = key;
        this.type = type;
    }

    @Override
    public void call(Object subscriber) {
        loadValue((Subscriber) subscriber);
    }

    public void loadValue(Subscriber subscriber) {
        if (key == null || key.isEmpty()) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
            return;
        }
        Object value = null;
        synchronized (cache.lock) {
            try {
                Object obj = cache.entries.get(key);
                if (type.isInstance(obj)) {
                    value = type.cast(obj);
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
                // swallow it
            }
        }
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(value);
            subscriber.onCompleted();
        }

    }

}
