package cn.bratania.majiaxian.utils;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Sets the light sans-serif face on every text view of a view tree.
 */
public class FontManager {

    private static final Typeface TYPEFACE = Typeface.create("sans-serif-light", Typeface.NORMAL);

    public static void changeFonts(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(TYPEFACE);
            } else if (child instanceof ViewGroup) {
                changeFonts((ViewGroup) child);
            }
        }
    }
}
