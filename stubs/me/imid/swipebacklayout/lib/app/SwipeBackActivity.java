// Stand-in for SwipeBackLayout (me.imid.swipebacklayout, not served on Maven Central): an activity closed by a swipe from the left edge.
package me.imid.swipebacklayout.lib.app;

import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

public class SwipeBackActivity extends FragmentActivity {
    private boolean swipeBackEnable = true;
    private float downX = -1;

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnable) {
            float edge = 20 * getResources().getDisplayMetrics().density;
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX() < edge ? ev.getX() : -1;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && downX >= 0) {
                if (ev.getX() - downX > getWindow().getDecorView().getWidth() / 3f) {
                    finish();
                    return true;
                }
                downX = -1;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
