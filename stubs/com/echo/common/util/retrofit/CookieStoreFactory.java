// Stand-in for the com.echo common helper library (not served on Maven Central): a cookie store kept in SharedPreferences.
package com.echo.common.util.retrofit;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;
import java.util.Map;

public class CookieStoreFactory {
    private static PersistentCookieStore store;

    public static synchronized CookieStore create(Context context) {
        if (store == null) store = new PersistentCookieStore(context.getApplicationContext());
        return store;
    }

    static class PersistentCookieStore implements CookieStore {
        private final CookieStore memory = new CookieManager().getCookieStore();
        private final SharedPreferences prefs;

        PersistentCookieStore(Context context) {
            prefs = context.getSharedPreferences("cookies", Context.MODE_PRIVATE);
            for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
                String[] k = e.getKey().split("\\|", 3);
                if (k.length < 3) continue;
                HttpCookie c = new HttpCookie(k[2], String.valueOf(e.getValue()));
                c.setDomain(k[0]);
                c.setPath(k[1]);
                c.setVersion(0);
                memory.add(URI.create("http://" + (k[0].startsWith(".") ? k[0].substring(1) : k[0])), c);
            }
        }

        private static String key(URI uri, HttpCookie c) {
            String domain = c.getDomain() != null ? c.getDomain() : uri.getHost();
            return domain + "|" + (c.getPath() != null ? c.getPath() : "/") + "|" + c.getName();
        }

        @Override
        public void add(URI uri, HttpCookie cookie) {
            memory.add(uri, cookie);
            if (cookie.hasExpired()) prefs.edit().remove(key(uri, cookie)).apply();
            else prefs.edit().putString(key(uri, cookie), cookie.getValue()).apply();
        }

        @Override
        public List<HttpCookie> get(URI uri) {
            return memory.get(uri);
        }

        @Override
        public List<HttpCookie> getCookies() {
            return memory.getCookies();
        }

        @Override
        public List<URI> getURIs() {
            return memory.getURIs();
        }

        @Override
        public boolean remove(URI uri, HttpCookie cookie) {
            prefs.edit().remove(key(uri, cookie)).apply();
            return memory.remove(uri, cookie);
        }

        @Override
        public boolean removeAll() {
            prefs.edit().clear().apply();
            return memory.removeAll();
        }
    }
}
