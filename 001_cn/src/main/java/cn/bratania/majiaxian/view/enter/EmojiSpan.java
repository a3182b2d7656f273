package cn.bratania.majiaxian.view.enter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** Shows an emoji's text in the field as the emoji's drawable. */
class EmojiSpan extends ImageSpan {

    EmojiSpan(Context context, String name) {
        super(bounded(new ResourceImageGetter(context).getDrawable(name)));
    }

    private static Drawable bounded(Drawable d) {
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }
}
