// Stand-in for Reservoir (com.anupcowkur.reservoir, not served on Maven Central): a size-bounded disk cache of objects stored as JSON.
package com.anupcowkur.reservoir;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.schedulers.Schedulers;

public class Reservoir {
    private static final Gson GSON = new Gson();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static File dir;
    private static long maxSize;

    public static synchronized void init(Context context, long size) throws IOException {
        File d = new File(context.getCacheDir(), "Reservoir");
        if (!d.isDirectory() && !d.mkdirs()) throw new IOException("cannot create " + d);
        dir = d;
        maxSize = size;
    }

    private static File file(String key) throws IOException {
        if (dir == null) throw new IOException("Reservoir not initialized");
        return new File(dir, Integer.toHexString(key.hashCode()) + "_" + key.length());
    }

    public static synchronized void put(String key, Object object) throws IOException {
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file(key)), "UTF-8")) {
            GSON.toJson(object, w);
        }
        trim();
    }

    private static void trim() {
        File[] files = dir.listFiles();
        if (files == null) return;
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long total = 0;
        for (File f : files) total += f.length();
        for (int i = 0; total > maxSize && i < files.length; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    public static synchronized <T> T get(String key, Class<T> type) throws IOException {
        File f = file(key);
        if (!f.exists()) throw new IOException("Object with key " + key + " not found");
        try (Reader r = new InputStreamReader(new FileInputStream(f), "UTF-8")) {
            return GSON.fromJson(r, type);
        }
    }

    public static synchronized void clear() throws IOException {
        if (dir == null) throw new IOException("Reservoir not initialized");
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) f.delete();
    }

    public static void putAsync(final String key, final Object object, final ReservoirPutCallback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    put(key, object);
                    if (callback != null) callback.onSuccess();
                } catch (Exception e) {
                    if (callback != null) callback.onFailure(e);
                }
            }
        });
    }

    public static <T> Observable<T> getAsync(final String key, final Class<T> type) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return get(key, type);
            }
        }).subscribeOn(Schedulers.io());
    }

    public static Observable<Boolean> clearAsync() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                clear();
                return true;
            }
        }).subscribeOn(Schedulers.io());
    }
}
