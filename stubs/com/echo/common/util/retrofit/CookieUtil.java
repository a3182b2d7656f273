// Stand-in for the com.echo common helper library (not served on Maven Central): reads cookies of the shared cookie store.
package com.echo.common.util.retrofit;

import android.content.Context;

import java.net.HttpCookie;

public class CookieUtil {
    public static String getCookie(Context context, String domain) {
        StringBuilder sb = new StringBuilder();
        for (HttpCookie c : CookieStoreFactory.create(context).getCookies()) {
            if (matches(c, domain)) {
                if (sb.length() > 0) sb.append("; ");
                sb.append(c.getName()).append('=').append(c.getValue());
            }
        }
        return sb.toString();
    }

    public static String getCookie(Context context, String domain, String name) {
        for (HttpCookie c : CookieStoreFactory.create(context).getCookies()) {
            if (matches(c, domain) && c.getName().equals(name)) return c.getValue();
        }
        return null;
    }

    private static boolean matches(HttpCookie c, String domain) {
        return domain == null || c.getDomain() == null || HttpCookie.domainMatches(c.getDomain(), domain)
                || c.getDomain().equalsIgnoreCase(domain);
    }
}
