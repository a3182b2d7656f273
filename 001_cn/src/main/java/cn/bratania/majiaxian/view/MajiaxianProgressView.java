/*
 * Compound row that inflates majiaxian_progress with a title, a summary, a progress bar and a
 * percent label. The constructors store the XML attribute values in fields, and onFinishInflate
 * looks up the child views and applies those values. The setters then write straight to the
 * children, so they depend on onFinishInflate having run.
 */
package cn.bratania.majiaxian.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bratania.majiaxian.R;

/**
 * Custom progress view for Majiaxian.
 */
public class MajiaxianProgressView extends LinearLayout {

    private TextView titleView;
    private TextView summaryView;
    private TextView progressValueView;
    private ProgressBar progressBar;

    private String titleText;
    private String summaryText;
    /**
     * From the attribute at index 2, defaulting to 0. It is applied only once, in onFinishInflate.
     */
    private int progress;

    public MajiaxianProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MajiaxianProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MajiaxianProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this view as the root adds the layout's children directly under this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.majiaxian_progress, this);

        if (null != attrs) {
            // Indices follow the styleable order: 0 is the title, 1 the summary and 2 the
            // progress.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MajiaxianProgressView, 0, 0);
            titleText = array.getString(0);
            summaryText = array.getString(1);
            progress = array.getInt(2, 0);
            array.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        titleView = (TextView) this.findViewById(R.id.titleTextView);
        summaryView = (TextView) this.findViewById(R.id.summaryTextView);
        progressValueView = (TextView) this.findViewById(R.id.progressValueTextView);
        progressBar = (ProgressBar) this.findViewById(R.id.progressBar);

        titleView.setText(titleText);
        summaryView.setText(summaryText);
        progressBar.setProgress(progress);
        // The label shows the raw attribute value with a percent sign, for example "40%".
        progressValueView.setText(progress + "%");
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSummary(String summary) {
        summaryView.setText(summary);
    }

    /**
     * Values above 100 are cut to 100, so 130 shows "100%". Values below 0 are passed on
     * unchanged.
     */
    public void setProgress(int progress) {
        if (progress > 100) {
            progress = 100;
        }
        progressBar.setProgress(progress);
        progressValueView.setText(progress + "%");
    }
}
