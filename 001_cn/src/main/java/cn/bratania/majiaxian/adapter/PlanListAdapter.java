/*
 * Binds each plan into a recycled list row showing its name, level, day count and finish times.
 * The plan image is loaded as the row background, and an optional circular intro image is shown
 * beside it. The intro view carries the plan name and intro link as tags only when both the intro
 * image and the link are present. Code reading those tags therefore finds null for any plan
 * lacking either.
 */
package cn.bratania.majiaxian.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.model.PlanInfo;
import cn.bratania.majiaxian.utils.FontManager;
import cn.bratania.majiaxian.utils.ViewHolder;
import cn.bratania.majiaxian.view.BgViewAware;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class PlanListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<PlanInfo> planInfos;
	private LayoutInflater inflater;

	public PlanListAdapter(Context context, ArrayList<PlanInfo> planInfos) {
		this.context = context;
		this.planInfos = planInfos;
		inflater = LayoutInflater.from(context);
	}

	

	@Override
	public int getCount() {
		return planInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return planInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return planInfos.get(position).getPlanId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {		
			convertView = inflater.inflate(R.layout.adapter_plan_list,
					parent, false);
		}
				
		TextView planNameTextView = ViewHolder.get(convertView,
				R.id.planNameTextView);
		TextView planLevelTextView = ViewHolder.get(convertView,
				R.id.planLevelTextView);
		TextView planDurationTextView = ViewHolder.get(convertView,
				R.id.planDurationTextView);
		TextView planFinishTimesTextView = ViewHolder.get(convertView,
				R.id.planFinishTimesTextView);
		CircleImageView introImageView = ViewHolder.get(convertView, R.id.intro_image);// 教程头像

		PlanInfo planInfo = planInfos.get(position);
		planNameTextView.setText(planInfo.getName());
		planLevelTextView.setText(planInfo.getLevelName());
		planDurationTextView.setText(this.context.getString(R.string.duration_day,planInfo.getDays()));
		int finishTimes = planInfo.getFinishedTimes();
		// Zero or negative finish counts show an empty string, so a recycled row does not keep the
		// previous plan's count.
		if (finishTimes > 0) {
			planFinishTimesTextView.setText(this.context.getString(R.string.finish_times,planInfo.getFinishedTimes()));
		} else {
			planFinishTimesTextView.setText("");
		}
		
		// Applied on every bind, including recycled rows.
		FontManager.changeFonts((ViewGroup) convertView);
		
		ImageLoader.getInstance().displayImage(planInfo.getImgUrl(), new BgViewAware(convertView));

		// Clears both tags first so a recycled row never carries the previous plan's name or link.
		introImageView.setTag(R.id.title, null);
		introImageView.setTag(R.id.intro_image, null);
		if ((!TextUtils.isEmpty(planInfo.getIntroImageUrl())) ) {
			ImageLoader.getInstance().displayImage(planInfo.getIntroImageUrl(), introImageView);
			if ((!TextUtils.isEmpty(planInfo.getIntroUrl()))) {
			introImageView.setTag(R.id.title, planInfo.getName()); 
			introImageView.setTag(R.id.intro_image, planInfo.getIntroUrl());
			}
		} else {
			// Cancels any pending load from the row's previous plan and clears the picture, so no
			// stale intro image appears.
			ImageLoader.getInstance().cancelDisplayTask(introImageView);
			introImageView.setImageDrawable(null);
		}
		return convertView;
	}
 
}
