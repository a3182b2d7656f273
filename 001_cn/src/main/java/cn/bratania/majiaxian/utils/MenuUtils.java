package cn.bratania.majiaxian.utils;

import android.view.Menu;
import android.view.MenuItem;

public class MenuUtils {

    public static void setItemVisible(Menu menu, int itemId, boolean visible) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            item.setVisible(visible);
        }
    }
}
