/*
 * Flows its children left to right in rows, starting a new row when the next child would pass the
 * available width. onMeasure pads each child, measures it at natural size and derives the height.
 * onLayout repeats the same wrapping walk to place the children. The spacing values are static, so
 * every constructor reloads values that all instances share.
 */
package cn.bratania.majiaxian.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.bratania.majiaxian.R;

/**
 * 用法:
 *
 * <cn.bratania.majiaxian.view.TagListLayout
 *  android:layout_width="match_parent"
 *  android:layout_height="wrap_content">
 *   <TextView
 *  android:layout_width="wrap_content"
 *  android:layout_height="wrap_content"
 *  ...
 *   />
 * ...
 * ...
 * ...
 * </cn.bratania.majiaxian.view.TagListLayout>
 */
public class TagListLayout extends ViewGroup {
    private static int horizontalPadding, verticalPadding, itemSpacing, edgeMargin;

    public TagListLayout(Context context) {
        super(context);
        initDimensions();
    }

    public TagListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions();
    }

    public TagListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimensions();
    }

    @TargetApi(21)
    public TagListLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDimensions();
    }

    private void initDimensions() {
        horizontalPadding = getResources().getDimensionPixelSize(R.dimen.dimen_12);
        verticalPadding = getResources().getDimensionPixelSize(R.dimen.dimen_4);
        itemSpacing = getResources().getDimensionPixelSize(R.dimen.dimen_8);
        edgeMargin = getResources().getDimensionPixelSize(R.dimen.dimen_12);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int lineWidth = r - l;
        // Rows count from 1 so that rowIndex times the row pitch gives a row's bottom edge.
        int rowIndex = 1, left = edgeMargin;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // 若左边距已超出布局宽度,则还原左边距,行索引增1
            if ((left += childWidth + itemSpacing) > lineWidth) {
                left = edgeMargin + childWidth + itemSpacing;
                rowIndex++;
            }
            // The pitch uses this child's height; with height 40 and spacing 8, row 2 has bottom
            // 96 and top 56.
            int bottom = rowIndex * (childHeight + itemSpacing);
            int top = bottom - childHeight;
            // left runs one spacing past the current child, so removing it gives the child's right
            // edge.
            int right = left - itemSpacing;
            int childLeft = right - childWidth;
            child.layout(childLeft, top, right, bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Two spacings are taken off the given width, and this reduced value also becomes the
        // measured width.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - itemSpacing * 2;
        int childCount = getChildCount();

        int rowIndex = 1, left = edgeMargin, bottom = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            // A spec of 0 is UNSPECIFIED, so each child takes its natural size whatever this
            // layout's own limits are.
            child.measure(0, 0);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if ((left += w + itemSpacing) > widthSize) {
                rowIndex++;
                left = edgeMargin + w + itemSpacing;
            }
            // Only the last child's row and height decide the final height.
            bottom = rowIndex * (h + itemSpacing);
        }
        setMeasuredDimension(widthSize, bottom);
    }
}
