// Stand-in for the com.echo common helper library (not served on Maven Central): draws a divider drawable between RecyclerView items.
package com.echo.common.view;

import android.content.Context;

public class DividerDecoration extends DividerItemDecoration {
    public DividerDecoration(Context context, int orientation, int drawableRes) {
        super(context, orientation, drawableRes);
    }
}
