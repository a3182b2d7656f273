/*
 * Shows a meal the user has uploaded: its eating time, the uploaded picture and a smaller
 * recommended picture. bind tags both pictures with the entry and loads them. The recommended
 * picture forwards taps to the caller's listener, while the uploaded picture, when the fragment's
 * compareToToday is 0, opens a dialog that either picks a new image or asks the fragment to show
 * its cancel-sign dialog. Long clicks on the uploaded picture go to the listener passed in.
 */
package cn.bratania.majiaxian.fragment.diet.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.fragment.diet.DietFragment;
import cn.bratania.majiaxian.model.DailyDietInfo;
import cn.bratania.majiaxian.utils.ImageLoader;
import cn.bratania.majiaxian.utils.ScreenUtils;

import com.afollestad.materialdialogs.MaterialDialog;

public class UploadedDietViewHolder extends BaseDietViewHolder {

    /**
     * 时间
     */
    TextView timeTextView;
    /**
     * 上传的饮食的图片
     */
    ImageView dietImageView;
    /**
     * 推荐饮食对应的图片
     */
    ImageView recommendImageView;
    private Context context;
    private DietFragment fragment;

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        recommendImageView.setOnClickListener(clickListener);
        // Only the uploaded picture's tap depends on compareToToday; the recommended picture gets
        // the caller's listener in every case.
        if (fragment.compareToToday == 0) {
            dietImageView.setOnClickListener(new View.OnClickListener() {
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
        // The tag set in bind is copied to the fragment before the dialog opens, since the option
        // handlers read fragment.selectedInfo, not the view.
        fragment.selectedInfo = (DailyDietInfo.DataEntity.InfosEntity) v.getTag();
        new MaterialDialog.Builder(fragment.getActivity())
                .items(R.array.diet_uploaded_options)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, final int i, CharSequence charSequence) {
                        onOptionSelected(materialDialog, view, i, charSequence);
                    }
                }).show();
    }
    /**
     * 选项列表的参数。对于UploadedDietViewHolder而言。
     * 0：重新上传
     * 1：代替
     *
     * @param index          下标
     */
    final void onOptionSelected(MaterialDialog materialDialog, View view, final int index, CharSequence charSequence) {
        // Any index other than 0 or 1 does nothing.
        switch (index) {
            case 0:// 重新上传
                fragment.pickImage();
                break;
            case 1://代替

                fragment.showCancelSignDialog(fragment.selectedInfo);
                break;
        }
    }
    @Override
    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        dietImageView.setOnLongClickListener(longClickListener);
    }

    public UploadedDietViewHolder(Context context, DietFragment dietFragment, View itemView) {
        super(itemView);
        this.context = context;
        this.fragment = dietFragment;
        recommendImageView = (ImageView) itemView.findViewById(R.id.recommendDietImageView);
        timeTextView = (TextView) itemView.findViewById(R.id.recommendTimeTextView);
        dietImageView = (ImageView) itemView.findViewById(R.id.dietImageView);
        // The uploaded picture is two thirds of the screen width tall, e.g. 1080 * 2 / 3 = 720 px
        // on a 1080 px wide screen.
        dietImageView.getLayoutParams().height = ScreenUtils.getScreenWidth(fragment.getActivity()) * 2 / 3;
    }

    @Override
    public void bind(DailyDietInfo.DataEntity.InfosEntity info) {
        if (info != null) {
            recommendImageView.setTag(info);
            dietImageView.setTag(info);
            timeTextView.setText(info.getEatTime());
            String dietUrl = info.getImage_url();
            if (!TextUtils.isEmpty(dietUrl)) {
                // Only a URL starting with "http" gets bigImageSuffix appended; any other
                // non-empty value is loaded unchanged.
                if (dietUrl.startsWith("http")) {
                    ImageLoader.loadImage(context, info.getImage_url() + fragment.bigImageSuffix, dietImageView);
                } else {
                    ImageLoader.loadImage(context, info.getImage_url(), dietImageView);
                }
            } else {
                // Clearing the drawable keeps a reused holder from showing the previous entry's
                // picture.
                dietImageView.setImageDrawable(null);
            }
            if (!TextUtils.isEmpty(info.getRecommendFoodUrl())) {
                // The recommended picture here uses smallImageSuffix, while the recommend item
                // uses bigImageSuffix for the same URL.
                ImageLoader.loadImage(context, info.getRecommendFoodUrl() + fragment.smallImageSuffix, recommendImageView);
            } else {
                recommendImageView.setImageDrawable(null);
            }
        }
    }

}
