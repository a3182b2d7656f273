/*
 * Shows a team header: slogan, coach name and avatar, background image, rank, remaining task count
 * and a horizontal strip of member heads. The constructor looks up every view once and disables
 * the strip. bind then fills the views from a team entity, attaches the caller's member adapter
 * and listeners, and spaces six heads across the screen width.
 */
package cn.bratania.majiaxian.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.model.ClassIndexFeedInfo;
import cn.bratania.majiaxian.utils.ImageLoader;
import cn.bratania.majiaxian.view.HorizontalListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeamInfoViewHolder extends BaseViewHolder {
    public ImageView backImageView;
    public TextView sloganTextView;
    public CircleImageView coachImageView;
    public LinearLayout memberLayout;
    public HorizontalListView horizontalListView;
    public TextView coachNameTextView;
    public TextView classRankTextView;
    public TextView unfinishedTaskTextView;
    private Context context;

    public TeamInfoViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        memberLayout = (LinearLayout) itemView.findViewById(R.id.memberLinearLayout);
        sloganTextView = (TextView) itemView.findViewById(R.id.slogan_textView);
        coachImageView = (CircleImageView) itemView.findViewById(R.id.coach_imageView);
        coachNameTextView = (TextView) itemView.findViewById(R.id.coach_name_textView);
        classRankTextView = (TextView) itemView.findViewById(R.id.class_rank_textView);
        unfinishedTaskTextView = (TextView) itemView
                .findViewById(R.id.unfinished_task_textView);
        horizontalListView = (HorizontalListView) itemView.findViewById(R.id.horizontalListView);
        // The strip is disabled as soon as it is found, before bind attaches any adapter or
        // listener.
        horizontalListView.setEnabled(false);
        backImageView = (ImageView) itemView.findViewById(R.id.back_imageView);
    }

    public void bind(ClassIndexFeedInfo.DataEntity.TeamInfoEntity team, ListAdapter adapter, AdapterView.OnItemClickListener onItemClickListener, View.OnClickListener onClickListener) {
        // A null team leaves every view and listener as it was.
        if (team != null) {
            sloganTextView.setText(team.getSlogan());
            coachNameTextView.setText(team.getCoach_name());
            // Image loads are skipped for empty URLs, so the view keeps its current image.
            if (!TextUtils.isEmpty(team.getCoach_head_url())) {
                ImageLoader.loadImage(context, team.getCoach_head_url(),
                        coachImageView);
            }
            if (!TextUtils.isEmpty(team.getBackground_img())) {
                ImageLoader.loadImage(context, team.getBackground_img(),
                        backImageView);
            }
            classRankTextView.setText(team.getRank());
            unfinishedTaskTextView.setText(team.getRemain_task_count());
            // The whole member layout takes the caller's click listener, which is assigned even
            // when it is null.
            memberLayout.setOnClickListener(onClickListener);
            // Without an adapter the strip is not configured at all, and the item listener is
            // ignored.
            if (adapter != null) {
                int screenWidth = MainApplication.screenWidth;
                Resources resources = MainApplication.getInstance().getResources();
                int leftOffset = resources.getDimensionPixelOffset(R.dimen.app_primary_left_right_offset);
                int headWidth = resources.getDimensionPixelOffset(R.dimen.class_member_head_width);
                // six member heads spread evenly between the side offsets
                int dividerWidth= (screenWidth - leftOffset * 2 - headWidth * 6) / 5;
                // The first head is pushed in by the same side offset used in the width sum.
                horizontalListView.setFirstItemLeftPadding(leftOffset);
                horizontalListView.setDividerWidth(dividerWidth);
                horizontalListView.setAdapter(adapter);
                // A null item listener leaves any earlier listener on the strip in place.
                if (onItemClickListener != null) {
                    horizontalListView.setOnItemClickListener(onItemClickListener);
                }
            }
        }
    }
}
