/*
 * Shows one diet entry with no check-in yet as a single row holding its eating time. bind stores
 * the entry as the row's tag; when the fragment's compareToToday is 0, a tap copies that tag into
 * fragment.selectedInfo and opens a two-option dialog that calls the fragment to open recommended
 * food or pick an image. Long clicks go straight to the listener passed in.
 */
package cn.bratania.majiaxian.fragment.diet.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.fragment.diet.DietFragment;
import cn.bratania.majiaxian.model.DailyDietInfo;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 未打卡的一条数据。
 */
public class PassDietViewHolder extends BaseDietViewHolder {

    TextView timeTextView;
    // 整个条目的布局（Item）
    RelativeLayout itemLayout;
    private DietFragment fragment;

    /**
     * The whole item view is used as the row layout, so the inflated root must be a RelativeLayout
     * or the cast fails.
     */
    public PassDietViewHolder(DietFragment dietFragment, View itemView) {
        super(itemView);
        this.fragment = dietFragment;
        timeTextView = (TextView) itemView.findViewById(R.id.recommendTimeTextView);
        itemLayout = (RelativeLayout) itemView;
    }

    @Override
    public void bind(DailyDietInfo.DataEntity.InfosEntity info) {
        // On null, the text and tag are left as they were.
        if (info != null) {
            timeTextView.setText(info.getEatTime());
            itemLayout.setTag(info);
        }
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        // The listener passed in is not attached; the row gets its own tap action only when
        // compareToToday is 0.
        if (fragment.compareToToday == 0) {
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showOptionsDialog(v);
                }
            });
        }
    }

    /**
     * 点击之后弹出选项列表。
     *
     * @param v View
     */
    private void showOptionsDialog(View v) {
        // The tag set in bind is copied to the fragment before the dialog opens, because the
        // selection callback reads fragment.selectedInfo rather than the view.
        fragment.selectedInfo = (DailyDietInfo.DataEntity.InfosEntity) v.getTag();
        new MaterialDialog.Builder(fragment.getActivity())
                .items(R.array.diet_pass_item_options)
                .dividerColorRes(R.color.red_btn_bg_color)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, final int i, CharSequence charSequence) {
                        onOptionSelected(materialDialog, view, i, charSequence);
                    }
                }).show();
    }

    /**
     * 选项列表的参数。对于PassDietViewHolder而言。
     * 0：推荐饮食。点击之后打开推荐饮食界面
     * 1：拍照上传
     *
     * @param index          下标
     */
    final void onOptionSelected(MaterialDialog materialDialog, View view, final int index, CharSequence charSequence) {
        // Any index other than 0 or 1 does nothing.
        switch (index) {
            case 0:// 推荐饮食
                fragment.openRecommendFood(fragment.selectedInfo);
                break;
            case 1://拍照
                fragment.pickImage();
                break;
        }
    }

    @Override
    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        itemLayout.setOnLongClickListener(longClickListener);
    }
}
