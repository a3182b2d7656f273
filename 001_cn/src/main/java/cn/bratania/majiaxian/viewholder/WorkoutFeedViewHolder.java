/*
 * Binds a workout feed row whose content is a JSON object with day text, day count, group count,
 * duration, difficulty and a list of body parts. After super.bind, bind builds the colored sign-in
 * description, sets the description and duration texts, picks a difficulty drawable and rebuilds
 * the row of body part icons. Any exception, from parsing or formatting, is printed and leaves the
 * rest of the row unfilled.
 */
package cn.bratania.majiaxian.viewholder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.model.FeedInfo;
import cn.bratania.majiaxian.utils.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONObject;

public class WorkoutFeedViewHolder extends FeedViewHolder {

	public TextView durationUnitTextView;
	public TextView durationTextView;
	public LinearLayout partLinearLayout;
	public TextView typeTextView;
	public ImageView difficultImageView;
	public TextView difficultTextView;
	public TextView descTextView;

	public WorkoutFeedViewHolder(Context context, View view,boolean showCounts) {
		super(context, view, showCounts);
		userNameTextView = (TextView) view.findViewById(R.id.userNameTextView);
		userHeadImage = (CircleImageView) view.findViewById(R.id.userHeadIconCircleImageView);
		durationTextView = (TextView) view.findViewById(R.id.durationTextView);
		durationUnitTextView = (TextView) view.findViewById(R.id.durationUnitTextView);
		partLinearLayout = (LinearLayout) view.findViewById(R.id.partLinearLayout);
		typeTextView = (TextView) view.findViewById(R.id.typeTextView);
		difficultImageView = (ImageView) view.findViewById(R.id.difficultImageView);
		difficultTextView = (TextView) view.findViewById(R.id.difficultTextView);
		descTextView = (TextView) view.findViewById(R.id.descTextView);
		timeTextView = (TextView) view.findViewById(R.id.timeTextView);
		createdAtTextView = (TextView) view.findViewById(R.id.createdAtTimeTextView);
		
		signDescTextView = (TextView) view.findViewById(R.id.signDescTextView);
		starTextView = (TextView) view.findViewById(R.id.starTextView);
		commentTextView = (TextView) view.findViewById(R.id.commentTextView);
		isCollectedImageView = (ImageView) view.findViewById(R.id.isCollectedIv);
		moreImageButton = (ImageButton) view.findViewById(R.id.moreImageButton);
	}
	
	@Override
	public void bind(FeedInfo.FeedEntity feedEntity){
		super.bind(feedEntity);


		try {
			JSONObject obj = new JSONObject(feedEntity.getContent());
			// day and dayCount are required. getString and getInt throw when either is missing or
			// has the wrong type, which jumps to the catch.
			String day = obj.getString("day");
			int dayCount = obj.getInt("dayCount");
			String sweatImage = context.getString(R.string.sweat_image);
			String v = context.getResources().getString(R.string.callme_feed_item_desc,day,sweatImage,dayCount);

			SpannableString spanString = new SpannableString(v);
			ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.green));
			// Colors the span that starts at character 13 and runs for the length of sweatImage. A
			// four-character sweatImage colors indexes 13 to 16.
			spanString.setSpan(span, 13, 13 + sweatImage.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			signDescTextView.setText(spanString);

			// optInt yields 0 when groupCount or duration is absent.
			int groupCount = obj.optInt("groupCount");
			this.descTextView.setText(context.getResources().getString(R.string.feed_desc, groupCount));

			int duration = obj.optInt("duration");
			this.durationTextView.setText(duration + "");

			// Difficulty defaults to 1 and picks a drawable id offset from color_energy0. A
			// difficulty of 1 gives color_energy0 itself, and 3 gives the id two past it.
			int difficult = obj.optInt("difficult", 1);
			this.difficultImageView.setImageResource(R.drawable.color_energy0 + difficult - 1);

			JSONArray jsonArray = obj.getJSONArray("part");
			int width = (int) context.getResources().getDimensionPixelSize(R.dimen.body_part_width);
			// The row is cleared first because the holder is reused across rows; without this,
			// part icons would pile up.
			this.partLinearLayout.removeAllViews();
			for (int i = 0; i < jsonArray.length(); i++) {
				ImageView iv = new ImageView(context);
				ImageLoader.loadImage(context,
						String.format("http://images.example/workout_part_%d.png", jsonArray.opt(i)), iv);
				// Icons are square at body_part_width, with a right margin between them.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
				layoutParams.rightMargin = context.getResources().getDimensionPixelSize( R.dimen.feed_content_icon_margin);
				iv.setLayoutParams(layoutParams);
				this.partLinearLayout.addView(iv);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
