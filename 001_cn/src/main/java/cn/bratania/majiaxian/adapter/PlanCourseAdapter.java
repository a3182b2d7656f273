/*
 * Binds a day's course list into plan rows. Each row's icon, texts, background and clickability
 * depend on three things: whether it is a rest entry (id -1), whether its percent is zero, and
 * whether the adapter's day index is at or before the activity's current day. Rows are recycled,
 * so every branch sets each view it depends on. A row's original clickable state is saved as a tag
 * when it is inflated and restored for course rows after a rest row has turned it off.
 * setCourseInfos swaps the data without notifying the list.
 */
package cn.bratania.majiaxian.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.PlanAcitivity;
import cn.bratania.majiaxian.model.CourseInfo;
import cn.bratania.majiaxian.utils.ViewHolder;

import java.util.ArrayList;

public class PlanCourseAdapter extends BaseAdapter {

	private ArrayList<CourseInfo> courseInfos;
	private PlanAcitivity activity;
	/**
	 * Day these courses belong to; getView compares it with the activity's current day.
	 */
	private int planDayIndex = -1;

	public PlanCourseAdapter(PlanAcitivity activity, int index,
			ArrayList<CourseInfo> courseInfos) {
		this.activity = activity;
		this.courseInfos = courseInfos;
		this.planDayIndex = index ;
	}

	/**
	 * @param courseInfos
	 *            the courseInfos to set
	 */
	public void setCourseInfos(ArrayList<CourseInfo> courseInfos) {
		this.courseInfos = courseInfos;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, giving zero rows.
		if (courseInfos != null) {
			return courseInfos.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return courseInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Rest entries report -1 here, the same id getView uses to pick the rest layout.
		return courseInfos.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			convertView = inflater.inflate(R.layout.adapter_plan_courses, parent, false);
			// Stores the freshly inflated view's own clickable state under this key, so later
			// binds can restore it after a rest row has disabled clicks.
			convertView.setTag(R.id.courseInfoLinearLayout, convertView.isClickable());
		}
		
		CourseInfo courseInfo = courseInfos.get(position);
		TextView restTimeTextView = ViewHolder.get(convertView, R.id.restTimeTextView);
		TextView courseNameTextView = ViewHolder.get(convertView, R.id.courseNameTextView);
		TextView courseActionCountTextView = ViewHolder.get(convertView, R.id.courseActionCountTextView);
		TextView durationTextView = ViewHolder.get(convertView,
				R.id.durationTextView);
		ImageView right_arrow = ViewHolder.get(convertView, R.id.right_arrow);
		LinearLayout courseInfoLinearLayout = ViewHolder.get(convertView,R.id.courseInfoLinearLayout);
		TextView courseRestTextView = ViewHolder.get(convertView, R.id.courseRestTextView);
		ImageView itemIcon = ViewHolder.get(convertView, R.id.item_icon);
		courseNameTextView.setText(courseInfo.getName());
		int duration = (int) courseInfo.getDuration();
		// Divides by 60 and rounds up: 90 gives 2, 60 gives 1, 0 gives 0.
		int minutes = (int) Math.ceil(duration / 60.0);
		
		if(courseInfo != null){
			courseActionCountTextView.setText(activity.getString(R.string.action_count, courseInfo.getAction_amount()));
		}

		// Current and past days show the minutes in durationTextView plus a status text; future
		// days move the minutes into restTimeTextView and show no status.
		if (planDayIndex <= activity.getCurrentDayIndex()) {
			durationTextView.setVisibility(View.VISIBLE);
			durationTextView.setText(activity.getResources().getString(
					R.string.duration_min, minutes));
			if (courseInfo.getId() != -1) {
				right_arrow.setVisibility(View.VISIBLE);
				// Restores the clickability saved at inflation rather than forcing it on.
				convertView.setClickable(Boolean.TRUE.equals(convertView.getTag(R.id.courseInfoLinearLayout)));
				courseInfoLinearLayout.setVisibility(View.VISIBLE);
				courseRestTextView.setVisibility(View.INVISIBLE);
				// Zero percent shows the status text in the course_unfinished color; any other
				// value uses course_finished.
				if (courseInfo.getPercent() == 0) {
					itemIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.course_iem_finished));
					restTimeTextView.setVisibility(View.VISIBLE);
					restTimeTextView.setTextColor(activity.getResources().getColor(R.color.course_unfinished));
					restTimeTextView.setText("未完成");
				} else {
					itemIcon.setImageResource(R.drawable.course_item_unfinish);
					restTimeTextView.setVisibility(View.VISIBLE);
					restTimeTextView.setTextColor(activity.getResources().getColor(R.color.course_finished));
					restTimeTextView.setText("已完成");
				}
				convertView.setBackgroundResource(R.drawable.plan_course_item_bg_selector);
			} else {
				// Rest rows cannot be clicked and hide the course details in favour of
				// courseRestTextView.
				convertView.setClickable(false);
				itemIcon.setImageResource(R.drawable.course_item_rest);
				convertView.setBackgroundResource(R.color.course_rest_bg);
				courseInfoLinearLayout.setVisibility(View.INVISIBLE);
				courseRestTextView.setVisibility(View.VISIBLE);
				restTimeTextView.setVisibility(View.INVISIBLE);
				right_arrow.setVisibility(View.INVISIBLE);
			}
		} else {
			durationTextView.setVisibility(View.INVISIBLE);
			restTimeTextView.setVisibility(View.VISIBLE);
			restTimeTextView.setText(activity.getResources().getString(
					R.string.duration_min, minutes));
			// Future days still keep course rows clickable with the arrow; only the icon reflects
			// the percent.
			if (courseInfo.getId() != -1) {
				right_arrow.setVisibility(View.VISIBLE);
				convertView.setClickable(Boolean.TRUE.equals(convertView.getTag(R.id.courseInfoLinearLayout)));
				courseInfoLinearLayout.setVisibility(View.VISIBLE);
				courseRestTextView.setVisibility(View.INVISIBLE);
				if (courseInfo.getPercent() == 0) {// 未安排
					itemIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.course_iem_finished));
				} else {//已完成
					itemIcon.setImageResource(R.drawable.course_item_unfinish);
				}
				convertView.setBackgroundResource(R.drawable.plan_course_item_bg_selector);
			} else {
				convertView.setClickable(false);
				right_arrow.setVisibility(View.INVISIBLE);
				itemIcon.setImageResource(R.drawable.course_item_rest);
				convertView.setBackgroundResource(R.color.course_rest_bg);
				courseInfoLinearLayout.setVisibility(View.INVISIBLE);
				courseRestTextView.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}

}
