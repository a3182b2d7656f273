/*
 * Wraps the Reservoir disk cache as a lazily created singleton whose put and get methods throw
 * until init has succeeded once. Writes are fire-and-forget asynchronous puts that skip empty keys
 * and null values. Reads return Reservoir's asynchronous Observable, with any error turned into a
 * null item. Keys are either a string or a class's simple name.
 */
package cn.bratania.majiaxian.cache;

import android.content.Context;

import com.anupcowkur.reservoir.Reservoir;

import rx.Observable;

/**
 * 基于 Reservoir 的缓存实现
 */
public class ReservoirCache {

    private boolean initialized = false;
    private static ReservoirCache instance;

    private ReservoirCache() {
    }

    /**
     * 初始化缓存，最大容量
     */
    public ReservoirCache init(Context context, int maxSize) {
        // If Reservoir.init throws, initialized keeps its previous value. A failed first init
        // therefore leaves put and get throwing, while a failed later init leaves the flag true.
        try {
            Reservoir.init(context, maxSize);
            initialized = true;
        } catch (Exception err) {
            // 初始化失败时保持原状态
        }
        return this;
    }

    public static synchronized ReservoirCache getInstance() {
        if (instance == null) {
            instance = new ReservoirCache();
        }
        return instance;
    }

    /**
     * 清空
     */
    public void clear() {
        // 异步清空
        Reservoir.clearAsync();
    }

    /**
     * 放入缓存
     */
    public <T> void put(String key, T value) {
        if (!initialized) {
            throw new RuntimeException("still not initialized");
        }
        if (key == null || key.isEmpty() || value == null) {
            return;
        }
        try {
            Reservoir.putAsync(key, value, null);
        } catch (Exception cause_1) {
            // swallow
            cause_1.printStackTrace();
        }
    }

    /**
     * 放入缓存
     */
    public <T> void put(Class<T> clazz, T value) {
        if (!initialized) {
            throw new RuntimeException("still not initialized");
        }
        if (value == null) {
            return;
        }
        put(clazz.getSimpleName(), value);
    }

    /**
     * 尝试获取缓存
     */
    public <T> Observable<T> get(String key, Class<T> clazz) {
        if (!initialized) {
            throw new RuntimeException("still not initialized");
        }
        // 异步读取资源，异常则返回null
        return Reservoir.getAsync(key, clazz).onErrorReturn(IgnoreErrorFunc.getInstance());
    }

    //忽略异常，返回null
    static Object returnNull(Throwable err) {
        // Reached through IgnoreErrorFunc in get, so every read failure becomes a null item
        // instead of an error. Unlike MemoryCache.get, nothing filters it out, and subscribers
        // must check for null themselves.
        return null;
    }

    /**
     * 尝试获取缓存
     */
    public <T> Observable<T> get(Class<T> clazz) {
        if (!initialized) {
            throw new RuntimeException("still not initialized");
        }
        return get(clazz.getSimpleName(), clazz);
    }
}
