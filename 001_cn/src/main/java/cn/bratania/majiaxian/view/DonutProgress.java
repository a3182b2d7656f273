package cn.bratania.majiaxian.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The circleprogress donut; in progress mode 1 the value is shown as a percentage.
 */
public class DonutProgress extends com.github.lzyzsd.circleprogress.DonutProgress {

    public static final int MODE_PERCENT = 1;

    public DonutProgress(Context context) {
        super(context);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgressMode(int mode) {
        setSuffixText(mode == MODE_PERCENT ? "%" : "");
    }
}
