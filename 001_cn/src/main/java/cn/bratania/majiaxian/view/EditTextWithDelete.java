/*
 * An EditText that shows a leading icon and, while it holds text, a trailing clear icon; tapping
 * that icon empties the field. init reads both drawables from the MajiaxianEditText styleable. It
 * also installs a TextWatcher so that every text change re-runs updateDrawables. onTouchEvent
 * hit-tests each ACTION_UP against the trailing icon and clears the text before passing the event
 * on.
 */
package cn.bratania.majiaxian.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.bratania.majiaxian.R;

public class EditTextWithDelete extends EditText implements View.OnFocusChangeListener {
    private      Drawable            leadingDrawable;
    private      Drawable            clearDrawable;
    private      Context             context;

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public EditTextWithDelete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
    }

    @TargetApi(21)
    public EditTextWithDelete(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init(context, attrs);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            updateDrawables();
        } else {
            setCompoundDrawablesWithIntrinsicBounds(leadingDrawable, null, null, null);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // Styleable index 1 is the leading icon and index 0 the clear icon; either is null when
        // its attribute is unset.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MajiaxianEditText, 0, 0);
        leadingDrawable = array.getDrawable(1);
        clearDrawable = array.getDrawable(0);
        array.recycle();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDrawables();

            }
        });
        // Text set from XML arrives in the super constructor before the watcher exists, so the
        // icons are applied once here.
        updateDrawables();

    }

    private void updateDrawables(){
        if (length() == 0) {
            setCompoundDrawablesWithIntrinsicBounds(leadingDrawable, null, null, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(leadingDrawable, null, clearDrawable, null);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearDrawable != null) {
            if(event.getAction() == MotionEvent.ACTION_UP){
                int x = (int)event.getX();
                // The horizontal zone is the strip covered by the right drawable; for example,
                // width 300, total right padding 60 and right padding 10 accept x strictly between
                // 240 and 290.
                boolean isInnerWidth = x>(getWidth()-getTotalPaddingRight()) &&
                        (x<(getWidth()-getPaddingRight()));

                Rect rect = clearDrawable.getBounds();
                int height = rect.height();
                int y = (int) event.getY();
                // The icon is taken as vertically centred: with view height 100 and icon height
                // 40, distance is 30, so y must lie strictly between 30 and 70.
                int distance = (getHeight()-height)/2;
                boolean isInnerHeight = y>distance && y<distance+ height;

                if(isInnerHeight && isInnerWidth){
                    this.setText("");
                }
            }

        }

        // The event always reaches EditText, even after clearing, so the usual cursor and focus
        // handling still runs.
        return super.onTouchEvent(event);

    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
