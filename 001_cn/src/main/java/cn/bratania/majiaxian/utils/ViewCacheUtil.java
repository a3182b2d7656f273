/*
 * Caches findViewById results per container in a SparseArray kept as the container's tag, so
 * repeated lookups of the same id skip the view-tree search.
 */
package cn.bratania.majiaxian.utils;

import android.util.SparseArray;
import android.view.View;

public class ViewCacheUtil {

    private ViewCacheUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findCachedView(View container, int resId) {
        // The container's tag must be unused or already this cache, or the cast fails.
        SparseArray<View> cached = (SparseArray<View>) container.getTag();
        if (cached == null) {
            cached = new SparseArray<View>();
            container.setTag(cached);
        }
        T child = (T) cached.get(resId);
        // A child that is not found is stored as null, so it is searched for again on each call.
        if (child == null) {
            child = (T) container.findViewById(resId);
            cached.put(resId, child);
        }
        return child;
    }
}
