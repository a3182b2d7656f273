package cn.bratania.majiaxian.activity.base;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.bratania.majiaxian.R;

/**
 * An activity whose content sits under a title bar: a left and a right button (image or text),
 * the title text and a divider. A tap on the left button gives HandleTitleBarEvent(1, view), a
 * tap on the right one HandleTitleBarEvent(2, view).
 */
public abstract class BaseTitleActivity extends BaseActivity {

    public static final int LEFT_BUTTON = 1;
    public static final int RIGHT_BUTTON = 2;

    private View titleBar;
    private TextView titleView;
    private ImageButton leftImageButton;
    private ImageButton rightImageButton;
    private Button leftTextButton;
    private Button rightTextButton;
    private View divider;

    @Override
    public void setContentView(int id) {
        super.setContentView(R.layout.activity_base_title);
        getLayoutInflater().inflate(id, (ViewGroup) findViewById(R.id.title_content));
        titleBar = findViewById(R.id.title_bar);
        titleView = (TextView) findViewById(R.id.title_text);
        leftImageButton = (ImageButton) findViewById(R.id.title_left_image_button);
        rightImageButton = (ImageButton) findViewById(R.id.title_right_image_button);
        leftTextButton = (Button) findViewById(R.id.title_left_text_button);
        rightTextButton = (Button) findViewById(R.id.title_right_text_button);
        divider = findViewById(R.id.title_divider);

        View.OnClickListener left = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HandleTitleBarEvent(LEFT_BUTTON, v);
            }
        };
        View.OnClickListener right = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HandleTitleBarEvent(RIGHT_BUTTON, v);
            }
        };
        leftImageButton.setOnClickListener(left);
        leftTextButton.setOnClickListener(left);
        rightImageButton.setOnClickListener(right);
        rightTextButton.setOnClickListener(right);
        titleView.setText(getTitle());
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Image buttons only; 0 hides the button.
     */
    public void setNavBtn(int leftResId, int rightResId) {
        setNavBtn(leftResId, null, rightResId, null);
    }

    /**
     * A side shows its image when it has one, else its text, else nothing.
     */
    public void setNavBtn(int leftResId, String leftText, int rightResId, String rightText) {
        setButton(leftImageButton, leftTextButton, leftResId, leftText);
        setButton(rightImageButton, rightTextButton, rightResId, rightText);
    }

    private static void setButton(ImageButton imageButton, Button textButton, int resId, String text) {
        imageButton.setVisibility(resId != 0 ? View.VISIBLE : View.GONE);
        if (resId != 0) {
            imageButton.setImageResource(resId);
        }
        textButton.setVisibility(resId == 0 && !TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
        textButton.setText(text);
    }

    /**
     * The left button closes the activity.
     */
    protected void HandleTitleBarEvent(int buttonId, View v) {
        if (buttonId == LEFT_BUTTON) {
            finish();
        }
    }

    public void onBackClick() {
        HandleTitleBarEvent(LEFT_BUTTON, leftImageButton);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    public void setTitleBackgroundResource(int resId) {
        titleBar.setBackgroundResource(resId);
    }

    public void setTitleBackgroundColor(int color) {
        titleBar.setBackgroundColor(color);
    }

    public void setTitleBackgroundColor(String color) {
        setTitleBackgroundColor(Color.parseColor(color));
    }

    public void setDividerVisibility(int visibility) {
        divider.setVisibility(visibility);
    }
}
