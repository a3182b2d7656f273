// Stand-in for the com.echo common helper library (not served on Maven Central): mirrors the touch press state onto a related view.
package com.echo.common.listener;

import com.echo.common.touch.ViewPressStateListener;

public class TouchListener extends ViewPressStateListener {
    public TouchListener(int targetId) {
        super(targetId);
    }
}
