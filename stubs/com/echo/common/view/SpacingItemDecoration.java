// Stand-in for the com.echo common helper library (not served on Maven Central): even spacing (a dimension resource) around RecyclerView items.
package com.echo.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpacingItemDecoration(Context context, int dimenRes) {
        spacing = context.getResources().getDimensionPixelSize(dimenRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, parent.getChildAdapterPosition(view) == 0 ? spacing : 0, spacing, spacing);
    }
}
