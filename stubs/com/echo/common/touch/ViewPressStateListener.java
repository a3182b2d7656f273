// Stand-in for the com.echo common helper library (not served on Maven Central): mirrors the touch press state onto a related view.
package com.echo.common.touch;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public class ViewPressStateListener implements View.OnTouchListener {
    private final int targetId;

    public ViewPressStateListener(int targetId) {
        this.targetId = targetId;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View target = v.findViewById(targetId);
        for (ViewParent p = v.getParent(); target == null && p instanceof View; p = p.getParent()) {
            target = ((View) p).findViewById(targetId);
        }
        if (target != null) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) target.setPressed(true);
            else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) target.setPressed(false);
        }
        return false;
    }
}
