/*
 * Binds the fields that every feed row shares: user name and avatar, creation date, relative
 * update time, the collect-or-more icon and, optionally, the like and comment counts. The view
 * fields are public and are not looked up here. Each subclass constructor assigns them with
 * findViewById before bind runs, and each subclass calls super.bind first and then fills its own
 * parts. The context and the showCounts flag come only from the three-argument constructor.
 */
package cn.bratania.majiaxian.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.model.FeedInfo;
import cn.bratania.majiaxian.utils.DateUtil;
import cn.bratania.majiaxian.utils.ImageLoader;
import cn.bratania.majiaxian.utils.PreferenceUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class FeedViewHolder extends BaseViewHolder {

	public CircleImageView userHeadImage;
	public TextView userNameTextView;
	public TextView timeTextView;
	public TextView createdAtTextView;
	public TextView signDescTextView;
	public TextView starTextView;
	public TextView commentTextView;
	public ImageView isCollectedImageView;
    /**
     * When false, bind leaves the like and comment count texts untouched.
     */
    boolean showCounts = false;
    Context context;
    public ImageButton moreImageButton;
	
	public FeedViewHolder(View view) {
		super(view);
	}

	public FeedViewHolder(Context context, View view, boolean showCounts) {
		super(view);
		this.context = context;
		this.showCounts = showCounts;
	}
	
	public void bind(FeedInfo.FeedEntity feedEntity){
		userNameTextView.setText(feedEntity.getUserName());
        ImageLoader.loadImage(context, feedEntity.getUserHeadUrl(), userHeadImage);

        // createdAt is in seconds, so it is scaled to milliseconds before formatting. updatedAt
        // goes to relativeTime unscaled.
        String month = DateUtil.formatMillis(feedEntity.getCreatedAt()*1000L, "yyyy-MM-dd");
        createdAtTextView.setText(month);
        String timeText = DateUtil.relativeTime(feedEntity.getUpdatedAt());
        timeTextView.setText(timeText);

        int iconResource = R.drawable.icon_collection_unsel;
        String uid = PreferenceUtil.getString(context, "uid");
        // The stored uid is compared with the entity uid as text. A match means the viewer owns
        // the post, so the more icon replaces the collect icon.
        if (uid.equals("" + feedEntity.getUid())){
            iconResource = R.drawable.more;
        }else{
        	if(feedEntity.getIsCollectioned() == 1){
        		iconResource = R.drawable.icon_collection_sel;
        	}else{
        		iconResource = R.drawable.icon_collection_unsel;
        	}
        }
        isCollectedImageView.setImageResource(iconResource);
        if(showCounts){
        	starTextView.setText("" + feedEntity.getLikeCount());
        	commentTextView.setText("" + feedEntity.getCommentCount());
        }
	}

}
