/*
 * Binds a feed row whose content is a JSON object with a text message under msg and an image URL
 * array under imgs. After super.bind fills the shared fields, bind sets the like drawable and the
 * collect icon and shows or hides the message. It then lays the images out as nothing, one large
 * image, one row of up to three thumbnails, or two rows of up to six. Each shown image carries a
 * tag with the full URL list and its index, and all of them share the click listener given to the
 * constructor.
 */
package cn.bratania.majiaxian.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.gallery.ImageClickListener;
import cn.bratania.majiaxian.model.FeedInfo;
import cn.bratania.majiaxian.utils.ImageLoader;
import cn.bratania.majiaxian.utils.PreferenceUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TweetFeedViewHolder extends FeedViewHolder {
	/**
	 * Uses the same thumbnail width formula as the image feed: (screen width - 4 offsets) / 3.
	 */
	int imageSize;
	final int[] imageIds = { R.id.image0, R.id.image1, R.id.image2,
			R.id.image3, R.id.image4, R.id.image5 };
	ImageView[] imageViews = new ImageView[imageIds.length];
	public ImageView singleImageView;
	public LinearLayout imageLayout;
	public LinearLayout firstImagesLayout;
	public LinearLayout secondImagesLayout;
	public TextView tweetContentTextView;
	private ImageClickListener photoClickListener;

	public TweetFeedViewHolder(Context context, View view, boolean showCounts,ImageClickListener photoClickListener) {
		super(context, view, showCounts);
		userNameTextView = (TextView) view.findViewById(R.id.userNameTextView);
		userHeadImage = (CircleImageView) view
				.findViewById(R.id.userHeadIconCircleImageView);
		singleImageView = (ImageView) view.findViewById(R.id.imageSingle);
		signDescTextView = (TextView) view.findViewById(R.id.signDescTextView);
		timeTextView = (TextView) view.findViewById(R.id.timeTextView);
		createdAtTextView = (TextView) view.findViewById(R.id.createdAtTimeTextView);
		starTextView = (TextView) view.findViewById(R.id.starTextView);
		commentTextView = (TextView) view.findViewById(R.id.commentTextView);
		moreImageButton = (ImageButton) view.findViewById(R.id.moreImageButton);
		singleImageView = (ImageView) view.findViewById(R.id.imageSingle);
		imageLayout = (LinearLayout) view.findViewById(R.id.imageLayout);
		firstImagesLayout = (LinearLayout) view.findViewById(R.id.imagesLayout0);
		secondImagesLayout = (LinearLayout) view.findViewById(R.id.imagesLayout1);
		tweetContentTextView = (TextView) view.findViewById(R.id.tweetContentTextView);
		isCollectedImageView = (ImageView) view.findViewById(R.id.isCollectedIv);

		imageSize = (MainApplication.screenWidth - context.getResources().getDimensionPixelSize(R.dimen.app_primary_left_right_offset) * 4) / 3;

		this.photoClickListener = photoClickListener;
	}

	@Override
	public void bind(FeedInfo.FeedEntity feedEntity){
		super.bind(feedEntity);

		if(showCounts){
			// setBounds must come before setCompoundDrawables, which draws with the bounds already
			// set.
			if(feedEntity.getIsLiked() == 1){
				Resources resource = this.context.getResources();
				Drawable d1 = resource.getDrawable(R.drawable.btn_like_selected_bottom);
				d1.setBounds(0, 0, d1.getIntrinsicWidth(), d1.getIntrinsicHeight());
				starTextView.setCompoundDrawables(d1, null, null, null);
			}else{
				Resources resource = this.context.getResources();
				Drawable d1 = resource.getDrawable(R.drawable.btn_like_bottom);
				d1.setBounds(0, 0, d1.getIntrinsicWidth(), d1.getIntrinsicHeight());
				starTextView.setCompoundDrawables(d1, null, null, null);
			}
		}

		String uid = PreferenceUtil.getString(context,	"uid");
		// A post owned by the stored uid shows the more icon; other posts show collected or not
		// collected.
		if (uid.equals("" + feedEntity.getUid())){
			this.isCollectedImageView.setImageResource(R.drawable.more);
		}else{
			int iconResource = R.drawable.icon_collection_unsel;
			if(feedEntity.getIsCollectioned() == 1){
				iconResource = R.drawable.icon_collection_sel;
			}else{
				iconResource = R.drawable.icon_collection_unsel;
			}
			this.isCollectedImageView.setImageResource(iconResource);
		}
		try {
			// Both msg and imgs are required keys. getString and getJSONArray throw when either is
			// missing, and the catch then skips the rest of bind.
			JSONObject obj = new JSONObject(feedEntity.getContent());
			String tweet = obj.getString("msg");
			// An empty message hides the text view instead of showing a blank line.
			if(!TextUtils.isEmpty(tweet)){
				this.tweetContentTextView.setVisibility(View.VISIBLE);
				this.tweetContentTextView.setText(tweet);
			}else{
				this.tweetContentTextView.setVisibility(View.GONE);
			}

			JSONArray imgStrings = obj.getJSONArray("imgs");
			final List<String> imageUrls = new ArrayList<String>();
			for (int i = 0; i < imgStrings.length(); i++) {
				String imgStr = imgStrings.getString(i);
				if (!TextUtils.isEmpty(imgStr)) {
					imageUrls.add(imgStr);
				}
			}

			// With no images, both the single view and the grid are hidden.
			if (imageUrls.size() == 0){
				singleImageView.setVisibility(View.GONE);
				imageLayout.setVisibility(View.GONE);
			}else if (imageUrls.size() == 1) {
				singleImageView.setVisibility(View.VISIBLE);
				singleImageView.getLayoutParams().width = this.imageSize;
				singleImageView.setTag(new ImageClickListener.ImageTag((ArrayList<String>) imageUrls, 0, false));
				singleImageView.setOnClickListener(this.photoClickListener);
				imageLayout.setVisibility(View.GONE);

				// The large single image uses a 400x400 size suffix; the thumbnails below use
				// 240x240.
				ImageLoader.loadImage(context, imageUrls.get(0) + "?imageView2/0/w/400/h/400", singleImageView);
			} else if (imageUrls.size() <= 3) {
				singleImageView.setVisibility(View.GONE);
				imageLayout.setVisibility(View.VISIBLE);
				firstImagesLayout.setVisibility(View.VISIBLE);
				secondImagesLayout.setVisibility(View.GONE);

				int i = 0;
				for (; i < imageUrls.size(); i++) {
					imageViews[i] = (ImageView) firstImagesLayout.findViewById(imageIds[i]);
					imageViews[i].setTag(new ImageClickListener.ImageTag((ArrayList<String>) imageUrls, i, false));
					imageViews[i].setOnClickListener(this.photoClickListener);
					imageViews[i].setVisibility(View.VISIBLE);

					ImageLoader.loadImage(context, imageUrls.get(i) + "?imageView2/0/w/240/h/240", imageViews[i]);
				}
				// With two URLs, image0 and image1 are shown and image2 is made invisible so it
				// keeps its place.
				for (; i < imageViews.length / 2; i++) {
					imageViews[i] = (ImageView) firstImagesLayout.findViewById(imageIds[i]);
					imageViews[i].setVisibility(View.INVISIBLE);
				}
			} else {
				singleImageView.setVisibility(View.GONE);
				imageLayout.setVisibility(View.VISIBLE);
				firstImagesLayout.setVisibility(View.VISIBLE);
				secondImagesLayout.setVisibility(View.VISIBLE);

				int i = 0;
				// Caps at six slots. Extra URLs are not shown but remain in each tag's list.
				for (; i < imageUrls.size() && i < imageViews.length; i++) {
					if (i < 3) {
						imageViews[i] = (ImageView) firstImagesLayout.findViewById(imageIds[i]);
					} else {
						// Slots 3 to 5 are looked up in the second row, because their ids sit
						// there.
						imageViews[i] = (ImageView) secondImagesLayout.findViewById(imageIds[i]);
					}
					imageViews[i].setTag(new ImageClickListener.ImageTag((ArrayList<String>) imageUrls, i, false));
					imageViews[i].setOnClickListener(this.photoClickListener);
					imageViews[i].setVisibility(View.VISIBLE);

					ImageLoader.loadImage(context, imageUrls.get(i) + "?imageView2/0/w/240/h/240", imageViews[i]);
				}
				// The remaining second-row slots are made invisible, which keeps the row spacing.
				for (; i < imageViews.length; i++) {
					imageViews[i] = (ImageView) secondImagesLayout.findViewById(imageIds[i]);
					imageViews[i].setVisibility(View.INVISIBLE);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
