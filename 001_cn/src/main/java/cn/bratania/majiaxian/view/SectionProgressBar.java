package cn.bratania.majiaxian.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal progress bar split into sections; a divider is drawn where each section ends.
 */
public class SectionProgressBar extends ProgressBar {

    private final List<Integer> sectionProgresses = new ArrayList<>();
    private final Paint dividerPaint = new Paint();

    public SectionProgressBar(Context context) {
        this(context, null);
    }

    public SectionProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public SectionProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dividerPaint.setColor(Color.WHITE);
        dividerPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * @param progresses the length of each section, in the same unit as max and progress
     */
    public void setSectionProgresses(List<Integer> progresses) {
        sectionProgresses.clear();
        sectionProgresses.addAll(progresses);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getMax() <= 0) {
            return;
        }
        int left = getPaddingLeft();
        int width = getWidth() - left - getPaddingRight();
        int sum = 0;
        for (int i = 0; i < sectionProgresses.size() - 1; i++) {
            sum += sectionProgresses.get(i);
            float x = left + width * (float) sum / getMax();
            canvas.drawLine(x, getPaddingTop(), x, getHeight() - getPaddingBottom(), dividerPaint);
        }
    }
}
