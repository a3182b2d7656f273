/*
 * Draws a clock face in which one hour is one full turn. A ring is split at 12 o'clock into a
 * primary-colored arc for the elapsed part of the hour and a secondary-colored arc for the rest,
 * with a short tick at the top, a pointer drawable rotated to the same angle, and the formatted
 * time centered on top. Styling is read once from XML attributes into paints and fields.
 * setCurrentTime stores the value that onDraw and getCurrentAngle read.
 */
package cn.bratania.majiaxian.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.utils.DurationFormatter;

public class ClockView extends View {

    /**
     * Returned by measureSize for either axis when the parent sets no limit.
     */
    private static final int DEFAULT_WIDTH = 400;
    private static final int DEFAULT_HEIGHT = 400;
    /**
     * Fallback stroke width in pixels for both rings when the attributes are absent.
     */
    private static final int DEFAULT_PADDING = 10;

    private int primaryStrokeWidth;
    private int secondaryStrokeWidth;
    private int primaryColor;
    private int secondaryColor;
    /**
     * Milliseconds; until setCurrentTime is called, the 40 minutes here gives an angle of 240
     * degrees.
     */
    private long currentTime = 40 * 60 * 1000;

    private int textColor;
    private float textSize;
    private Drawable pointerDrawable;

    private Paint arcPaint;
    private Paint remainPaint;
    private Paint fillPaint;
    private Paint textPaint;

    private RectF arcRect = new RectF();
    private RectF remainRect = new RectF();

    public ClockView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by position in the ClockView styleable array. A null attrs, from the
        // one-argument constructor, makes every getter below return its default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClockView);
        // Index 2 is the elapsed-arc stroke width and index 3 the remaining-arc width. The
        // dimension is converted to pixels and truncated to int.
        primaryStrokeWidth = (int) typedArray.getDimension(2, DEFAULT_PADDING);
        secondaryStrokeWidth = (int) typedArray.getDimension(3, DEFAULT_PADDING);
        primaryColor = typedArray.getColor(0, Color.BLUE);
        secondaryColor = typedArray.getColor(1, Color.GRAY);
        textColor = typedArray.getColor(5, Color.RED);
        textSize = typedArray.getDimension(4, 30);
        pointerDrawable = typedArray.getDrawable(6);
        typedArray.recycle();

        arcPaint = new Paint();
        arcPaint.setColor(primaryColor);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(primaryStrokeWidth);
        arcPaint.setStrokeJoin(Paint.Join.ROUND);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        // The rounding radius is half the stroke width, matching the round caps and joins above.
        arcPaint.setPathEffect(new CornerPathEffect(primaryStrokeWidth / 2));

        remainPaint = new Paint();
        remainPaint.setColor(secondaryColor);
        remainPaint.setStyle(Paint.Style.STROKE);
        remainPaint.setAntiAlias(true);
        remainPaint.setStrokeWidth(secondaryStrokeWidth);

        fillPaint = new Paint();
        fillPaint.setColor(Color.RED);
        fillPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        // With no pointer attribute, the bundled clock_pointer resource is used, so onDraw
        // normally has a pointer to draw.
        if (pointerDrawable == null) {
            pointerDrawable = context.getResources().getDrawable(R.drawable.clock_pointer);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size that super computes is replaced by the setMeasuredDimension call below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureSize(widthMeasureSpec);
        int height = measureSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Serves both axes despite the parameter name. UNSPECIFIED yields 400 px. AT_MOST and EXACTLY
     * both return the offered size, so wrap_content fills all the space given rather than
     * shrinking. Any other mode yields 0.
     */
    private int measureSize(int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                specSize = DEFAULT_WIDTH;
                break;
            case MeasureSpec.AT_MOST:
                break;
            case MeasureSpec.EXACTLY:
                break;
            default:
                specSize = 0;
        }
        return specSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Insets the ring by the wider of the two strokes so that strokes centered on the rect
        // edge stay inside the view. For example, strokes of 10 and 6 on a 400×400 view give a
        // rect from 10 to 390.
        float diameter = Math.max(primaryStrokeWidth, secondaryStrokeWidth);
        arcRect.set(diameter, diameter, getWidth() - diameter, getHeight() - diameter);
        remainRect.set(diameter, diameter, getWidth() - diameter, getHeight() - diameter);
        float currentAngle = getCurrentAngle();
        // From one hour on, the whole ring is drawn in the primary color, but the angle still
        // wraps. At 75 minutes the ring is full while the pointer sits at 90 degrees.
        if (currentTime >= 60 * 60 * 1000) {
            canvas.drawArc(arcRect, 270, 360, false, arcPaint);
        } else {
            // Time passed
            canvas.drawArc(arcRect, 270, currentAngle, false, arcPaint);
            // Time remain
            canvas.drawArc(remainRect, 270 + currentAngle, 360 - currentAngle, false, remainPaint);
        }
        // Tick at 12 o'clock, running from the primary stroke width below the top edge down to a
        // quarter of the height, drawn with the arc paint.
        canvas.drawLine(getWidth() / 2, primaryStrokeWidth, getWidth() / 2, getHeight() / 4, arcPaint);

        if (pointerDrawable != null) {
            // Save and restore confine the rotation to the pointer, so the time text drawn
            // afterward stays upright.
            canvas.save();
            canvas.rotate(currentAngle, (width / 2), (height / 2));
            // When the view is taller than the drawable, the pointer is drawn at its natural size.
            // Its bounds run from intrinsic height plus 5 px above the center to 5 px below it, so
            // the pivot sits near its base.
            if (height > pointerDrawable.getIntrinsicHeight()) {
                pointerDrawable.setBounds(
                        (width / 2) - pointerDrawable.getIntrinsicWidth() / 2,
                        (height / 2) - pointerDrawable.getIntrinsicHeight() - 5,
                        (width / 2) + pointerDrawable.getIntrinsicWidth() / 2,
                        (height / 2) + 5);
            } else {
                // Otherwise the pointer is scaled to 3/8 of the view height, keeping its aspect
                // ratio. For example, a height of 200 and a 20×80 drawable give ratio 0.25,
                // heightMost 75 and widthMost 18, with the bottom edge 5 px below the center.
                float ratio = (float) pointerDrawable.getIntrinsicWidth() / (float) pointerDrawable.getIntrinsicHeight();
                int heightMost = getHeight() * 3 / 8;
                int widthMost = (int) (ratio * (float) heightMost);
                pointerDrawable.setBounds(
                        (width / 2) - widthMost / 2,
                        (height / 2) - heightMost + 5,
                        (width / 2) + widthMost / 2,
                        (height / 2) + 5);
            }
            pointerDrawable.draw(canvas);
            canvas.restore();
        }
        String format = DurationFormatter.format(currentTime);
        Rect rect = new Rect();
        textPaint.getTextBounds(format, 0, format.length(), rect);
        // CENTER alignment centers the text horizontally. Moving the baseline down by half the
        // measured text height centers the glyphs vertically.
        canvas.drawText(format, width / 2, (height / 2) + rect.height() / 2, textPaint);
    }

    /**
     * Only stores the value; the view shows it after the next onDraw, for example after
     * invalidate().
     */
    public void setCurrentTime(long currentMillis) {
        this.currentTime = currentMillis;
    }

    /**
     * Position within the current hour, in degrees clockwise from 12 o'clock. 15 minutes (900000
     * ms) is 0.25 of an hour, giving 90 degrees; exactly 60 minutes gives 0.
     */
    public float getCurrentAngle() {
        float result = (float) (currentTime % (60 * 60 * 1000)) / (60 * 60 * 1000) * 360;
        return result;
    }
}
