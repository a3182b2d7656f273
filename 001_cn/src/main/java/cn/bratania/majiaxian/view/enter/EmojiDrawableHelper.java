package cn.bratania.majiaxian.view.enter;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/** Starts the animation of an animated (big) emoji drawable, stops it for the others. */
class EmojiDrawableHelper {

    static void setAnimated(Drawable d, boolean animated) {
        if (!(d instanceof Animatable)) return;
        if (animated) ((Animatable) d).start();
        else ((Animatable) d).stop();
    }
}
