package cn.bratania.majiaxian.helper;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

/**
 * Colours a toolbar: title, navigation/overflow/menu icons in one colour, and its background.
 */
public class ToolbarColorHelper {

    public static void applyColors(Toolbar toolbar, int foregroundColor, int backgroundColor) {
        toolbar.setBackgroundColor(backgroundColor);
        toolbar.setTitleTextColor(foregroundColor);
        tint(toolbar.getNavigationIcon(), foregroundColor);
        tint(toolbar.getOverflowIcon(), foregroundColor);
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) tint(menu.getItem(i).getIcon(), foregroundColor);
    }

    private static void tint(Drawable icon, int color) {
        if (icon != null) icon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
}
