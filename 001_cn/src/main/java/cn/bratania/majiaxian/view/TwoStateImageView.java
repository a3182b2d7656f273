package cn.bratania.majiaxian.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that shows one of two drawables, for a selected and an unselected state.
 */
public class TwoStateImageView extends ImageView {

    public enum State {
        SELECTED, UN_SELECTED
    }

    private Drawable selectedDrawable;
    private Drawable unSelectedDrawable;
    private State state = State.UN_SELECTED;

    public TwoStateImageView(Context context) {
        super(context);
    }

    public TwoStateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoStateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSelectedDrawable(Drawable drawable) {
        selectedDrawable = drawable;
        setState(state);
    }

    public void setUnSelectedDrawable(Drawable drawable) {
        unSelectedDrawable = drawable;
        setState(state);
    }

    public void setState(State state) {
        this.state = state;
        setImageDrawable(state == State.SELECTED ? selectedDrawable : unSelectedDrawable);
    }

    public State getState() {
        return state;
    }
}
