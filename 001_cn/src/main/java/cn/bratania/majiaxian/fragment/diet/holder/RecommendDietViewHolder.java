/*
 * Shows one recommended meal: a time line split into a name and a bracketed part, a large picture,
 * food name and calorie text, and a row of operation layouts. The constructor sizes the picture
 * and shows the operation row only when the fragment's compareToToday is 0, and bind fills the
 * texts and picture from an entry. Taps on the picture, the description and the three operation
 * layouts all go to one listener from the caller, which can find the entry through each view's
 * tag.
 */
package cn.bratania.majiaxian.fragment.diet.holder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.fragment.diet.DietFragment;
import cn.bratania.majiaxian.model.DailyDietInfo;
import cn.bratania.majiaxian.utils.ImageLoader;
import cn.bratania.majiaxian.utils.ScreenUtils;

/**
 * 用来显示推荐的一餐
 */
public class RecommendDietViewHolder extends BaseDietViewHolder {

    /**
     * 推荐饮食的时间
     */
    TextView timeTextView;
    /**
     * 推荐饮食对应的图片
     */
    ImageView recommendImageView;
    /**
     * 饮食公式
     */
    TextView formulaTextView;
    /**
     * 耗时和热量
     */
    TextView timeCostTextView;
    /**
     * 推荐饮食的布局
     */
    LinearLayout recommendDescLayout;

    /**
     * 操作项根布局
     */
    LinearLayout operateLayout;
    /**
     * 已过的布局
     */
    LinearLayout passLayout;
    /**
     * 去上传的布局
     */
    LinearLayout uploadLayout;
    /**
     * 与标准一样的布局（Sign）
     */
    LinearLayout sameLayout;
    private Context context;
    /**
     * 饮食Fragment
     */
    private DietFragment fragment;


    public RecommendDietViewHolder(Context context, DietFragment dietFragment, View itemView) {
        super(itemView);
        this.context = context;
        this.fragment = dietFragment;
        operateLayout = (LinearLayout) itemView.findViewById(R.id.operateLinearLayout);
        timeTextView = (TextView) itemView.findViewById(R.id.recommendTimeTextView);
        recommendImageView = (ImageView) itemView.findViewById(R.id.recommendDietImageView);
        formulaTextView = (TextView) itemView.findViewById(R.id.dietFormulaTextView);
        timeCostTextView = (TextView) itemView.findViewById(R.id.dietTimeCostTextView);
        // The picture is half the screen width tall, e.g. a 1080 px wide screen gives 1080 * 2 / 4
        // = 540 px; integer division drops any remainder.
        recommendImageView.getLayoutParams().height = ScreenUtils.getScreenWidth(fragment.getActivity()) * 2 / 4;
        // Visibility is decided once here from compareToToday; bind does not change it.
        if (fragment.compareToToday == 0) {
            operateLayout.setVisibility(View.VISIBLE);
        } else {
            operateLayout.setVisibility(View.GONE);
        }
        recommendDescLayout = (LinearLayout) itemView.findViewById(R.id.recommendDescLinearLayout);
        passLayout = (LinearLayout) itemView.findViewById(R.id.passLinearLayout);
        uploadLayout = (LinearLayout) itemView.findViewById(R.id.uploadLinearLayout);
        sameLayout = (LinearLayout) itemView.findViewById(R.id.sameLinearLayout);

        // These fixed texts fill the formula and calorie rows until bind replaces them with the
        // entry's food name and calorie value.
        formulaTextView.setText(Html.fromHtml(fragment.getString(R.string.diet_formula, "橙子（0.5个）")));
        timeCostTextView.setText(Html.fromHtml(fragment.getString(R.string.diet_calorie, "8打卡")));
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {

        // One listener serves all five views, so it has to tell them apart itself, with the entry
        // available from each view's tag set in bind.
        recommendDescLayout.setOnClickListener(clickListener);
        recommendImageView.setOnClickListener(clickListener);

        passLayout.setOnClickListener(clickListener);
        uploadLayout.setOnClickListener(clickListener);
        sameLayout.setOnClickListener(clickListener);
    }

    /**
     * Long clicks are not handled for this item type.
     */
    @Override
    public void setLongClickListener(View.OnLongClickListener longClickListener) {

    }

    @Override
    public void bind(DailyDietInfo.DataEntity.InfosEntity info) {
        if (info != null) {
            // The operation layouts get the entry as tag only when compareToToday is 0, matching
            // the constructor, which shows them only then.
            if (fragment.compareToToday == 0) {
                passLayout.setTag(info);
                uploadLayout.setTag(info);
                sameLayout.setTag(info);
            }
            recommendImageView.setTag(info);
            recommendDescLayout.setTag(info);
            String eatTime = info.getEatTime();
            // eatTime is split at its first '('. For example, "Lunch(12:00)" gives "Lunch" and
            // "(12:00)". Without a '(', the whole text is the first part and the second is empty.
            int bracketIndex = eatTime.indexOf('(');
            if (bracketIndex < 0) {
                bracketIndex = eatTime.length();
            }
            // The two parts fill the two placeholders of diet_recommend_time, and the formatted
            // string is read as HTML markup.
            timeTextView.setText(Html.fromHtml(fragment.getString(R.string.diet_recommend_time, eatTime.substring(0, bracketIndex), eatTime.substring(bracketIndex, eatTime.length()))));
            formulaTextView.setText(Html.fromHtml(fragment.getString(R.string.diet_formula, info.getRecommendFoodName())));
            timeCostTextView.setText(Html.fromHtml(fragment.getString(R.string.diet_calorie, info.getReliang())));
            // With no URL, nothing is loaded and the ImageView is cleared.
            if (!TextUtils.isEmpty(info.getRecommendFoodUrl())) {
                // The fragment's bigImageSuffix is appended to the URL before loading.
                ImageLoader.loadImage(context, info.getRecommendFoodUrl() + fragment.bigImageSuffix, recommendImageView);
            } else {
                // Clearing the drawable keeps a reused holder from showing the previous entry's
                // picture.
                recommendImageView.setImageDrawable(null);
            }
        }
    }
}
