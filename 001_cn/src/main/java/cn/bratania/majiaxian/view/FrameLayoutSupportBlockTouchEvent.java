/*
 * Frame layout that can take touch events away from its children. While the flag is set,
 * onInterceptTouchEvent claims each event, which sends it to this layout's own onTouchEvent, and
 * that keeps FrameLayout's default handling.
 */
package cn.bratania.majiaxian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class FrameLayoutSupportBlockTouchEvent extends FrameLayout {

    /**
     * False by default, so children receive touches normally.
     */
    private boolean blockTouchEvent = false;

    public FrameLayoutSupportBlockTouchEvent(Context context) {
        super(context);
    }

    public FrameLayoutSupportBlockTouchEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayoutSupportBlockTouchEvent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return blockTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Read on every interception check, so a change applies to the events that follow.
     */
    public void setBlockTouchEvent(boolean b) {
        blockTouchEvent = b;
    }
}
