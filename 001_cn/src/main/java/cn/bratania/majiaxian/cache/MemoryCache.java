/*
 * Holds one shared cache whose values live in a MaxSizeHashMap created with MAX_SIZE and the
 * isLinked flag, keyed by a string or by a class's simple name. Every read, write and clear takes
 * the same lock. Reads go through CacheReadOnSubscribe and a non-null filter, so a miss completes
 * without emitting.
 */
package cn.bratania.majiaxian.cache;

import com.echo.common.util.MaxSizeHashMap;

import java.util.Map;

import rx.Observable;

/**
 * 内存缓存的实现
 */
public class MemoryCache {

    private static final int MAX_SIZE = 20;// 缓存的最大容量
    Map<String, Object> entries;
    final Object lock = new Object();
    private static MemoryCache instance;

    private MemoryCache(boolean isLinked) {
        entries = new MaxSizeHashMap<String, Object>(MAX_SIZE, isLinked);
    }

    /**
     * Only the first call's isLinked takes effect; later calls return the existing instance
     * whatever flag they pass.
     */
    public static synchronized MemoryCache getInstance(boolean isLinked) {
        if (instance == null) {
            instance = new MemoryCache(isLinked);
        }
        return instance;
    }

    /**
     * 放入缓存
     */
    public <T> void put(String key, T value) {
        if (key == null || key.isEmpty()) {
            return;
        }
        synchronized (lock) {
            try {
                entries.put(key, value);
            } catch (Exception err) {
                // swallow it
                err.printStackTrace();
            }
        }
    }

    /**
     * 清空
     */
    public void clear() {
        synchronized (lock) {
            entries.clear();
        }
    }

    /**
     * 放入缓存
     */
    public <T> void put(Class<T> clazz, T value) {
        // Keys by simple name only, so two classes with the same simple name in different packages
        // share one entry and overwrite each other.
        put(clazz.getSimpleName(), value);
    }

    /**
     * 尝试获取缓存
     */
    public <T> Observable<T> get(String key, Class<T> clazz) {
        return Observable.create(
                new CacheReadOnSubscribe(MemoryCache.this, key, clazz))
                .filter(NonNullFilterFunc.getInstance());
    }

    //是否不为空
    static Boolean isNotNull(Object obj) {
        return obj != null;
    }

    /**
     * 尝试获取缓存
     */
    public <T> Observable<T> get(Class<T> clazz) {
        return get(clazz.getSimpleName(), clazz);
    }
}
