/*
 * Settings-style row that inflates me_item_layout with an icon, a title and an optional
 * description. The constructor reads the MeItem attributes into fields, and onFinishInflate binds
 * them to the child views. The description stays invisible, still taking up its space, unless
 * show-description is set and text is given.
 */
package cn.bratania.majiaxian.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bratania.majiaxian.R;

public class MeItemView extends LinearLayout {
    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private Drawable iconDrawable;
    private String titleText;
    private String descText;
    /**
     * Attribute index 3, false by default, so the description is hidden unless the XML asks for
     * it.
     */
    private boolean showDesc;

    public MeItemView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public MeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public MeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.me_item_layout, this);
        // Looked up here as well as in onFinishInflate, so setDesc has a view to write to as soon
        // as construction ends.
        descView = (TextView) findViewById(R.id.me_item_desc);
        // A null attrs, from the one-argument constructor, makes each getter below return its
        // default: a null icon and texts, and false.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.MeItem);

        iconDrawable = typedArray.getDrawable(0);
        titleText = typedArray.getString(1);
        descText = typedArray.getString(2);
        showDesc = typedArray.getBoolean(3, false);

        typedArray.recycle();

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        iconView = (ImageView) findViewById(R.id.me_item_icon);
        titleView = (TextView) findViewById(R.id.me_item_title);
        descView = (TextView) findViewById(R.id.me_item_desc);

        // Without an icon or title attribute, the layout's own icon and title stay as inflated.
        if (iconDrawable != null) {
            iconView.setImageDrawable(iconDrawable);
        }

        if (titleText != null) {
            titleView.setText(titleText);
        }

        if (showDesc && (descText != null)) {
            descView.setText(descText);
        } else {
            // INVISIBLE keeps the description's space in the row; GONE would collapse it.
            descView.setVisibility(INVISIBLE);
        }

    }

    /**
     * Null is ignored. The view's visibility is not changed, so a description hidden in
     * onFinishInflate stays hidden after new text is set.
     */
    public void setDesc(String desc) {
        if (desc != null) {
            descView.setText(desc);
        }
    }
}
