/*
 * Supplies one page fragment and one calendar tab view per plan day, caching both in sparse arrays
 * keyed by position so each is created once and reused. Tabs read the plan from the activity and
 * show either the real date or a day number, plus a rest label or the day's action count. When a
 * course finishes, onEvent turns the current day's progress into a percentage and rewrites that
 * tab's text. This requires getTabView to have built that tab already.
 */
package cn.bratania.majiaxian.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.PlanAcitivity;
import cn.bratania.majiaxian.constant.MessageEvent;
import cn.bratania.majiaxian.fragment.PlanCourseFragment;
import cn.bratania.majiaxian.model.CourseInfo;
import cn.bratania.majiaxian.model.PlanDetailInfo;
import cn.bratania.majiaxian.model.PlanInfo;
import cn.bratania.majiaxian.utils.ViewHolder;

import com.viewPagerIndicator.lib.CustomTabIndicatorAdapter;

import java.util.ArrayList;

public class PlanFragmentAdapter extends FragmentPagerAdapter implements
		CustomTabIndicatorAdapter {

	private SparseArray<PlanCourseFragment> fragments;
	/**
	 * Set only by the four-argument constructor; getTabView, onEvent and the fragments' click
	 * listener all use it.
	 */
	private PlanAcitivity activity;
	private int nowDayIndex = 0;
	private int planDurationDays = 0 ;
	private SparseArray<View> tabViews;

	public PlanFragmentAdapter(FragmentManager fm, int planDurationDays,
			int nowDayIndex) {
		super(fm);
		fragments = new SparseArray<PlanCourseFragment>(planDurationDays);
		tabViews = new SparseArray<View>(planDurationDays);
		this.nowDayIndex = nowDayIndex;
		this.planDurationDays = planDurationDays ;
	}

	public PlanFragmentAdapter(Activity activity, FragmentManager fm,
			int planDurationDays, int nowDayIndex) {
		this(fm, planDurationDays, nowDayIndex);
		this.activity = (PlanAcitivity) activity;
	}

	@Override
	public Fragment getItem(int position) {
		PlanCourseFragment fragment = fragments.get(position);
		if (fragment == null) {
			// Only the page at nowDayIndex is flagged as today when its fragment is created.
			fragment = PlanCourseFragment.newInstance(position,
					nowDayIndex == position);
			fragment.setOnPlanCourseFragmentClickListener(activity);

			fragments.put(position, fragment);
		}
		return fragment;
	}

	@Override
	public View getTabView(int position, ViewGroup parent) {
		View convertView = null ;

		convertView = tabViews.get(position);
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			convertView = inflater.inflate(R.layout.adapter_plan_calender,
					parent, false);
			TextView dateTextView = (TextView) ViewHolder.get(convertView,
					R.id.date);
			TextView descTextView = (TextView) ViewHolder.get(convertView,
					R.id.desc);
			PlanInfo planInfo = activity.getPlanInfo();
			ArrayList<PlanDetailInfo> planDetails = planInfo.getPlanDetail();
			PlanDetailInfo planDetailInfo = planDetails.get(position);
			// A positive user plan id shows the stored date; otherwise the tab shows a day number,
			// one-based from getDayIndex.
			if (planInfo.getUser_plan_id() > 0) {
				dateTextView.setText(planDetailInfo.getDate());
			} else {
				String tmp = activity.getString(R.string.plan_day_index,
						(planDetailInfo.getDayIndex() + 1));
				SpannableString spannableString = new SpannableString(tmp);
				// Shrinks the first and last characters of the formatted label to 60% size,
				// leaving the middle at full size.
				spannableString.setSpan(new RelativeSizeSpan(0.6f), 0, 1,
						Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				spannableString.setSpan(new RelativeSizeSpan(0.6f),
						tmp.length() - 1, tmp.length(),
						Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				dateTextView.setText(spannableString);
			}
			if (planDetailInfo.getCourses() == null
					|| planDetailInfo.getCourses().size() == 0) {
				descTextView.setText(activity.getResources().getString(
						R.string.rest));
			} else {
				// Days up to today on a user plan get green action counts; all other course days
				// get orange.
				if (planInfo.getUser_plan_id() > 0 && position <= nowDayIndex) {
					descTextView.setText(activity.getResources().getString(
							R.string.action_count_calender,
							planDetailInfo.getActionAmount()));
					descTextView.setTextColor(Color.parseColor("#69e14e"));
				} else {
					descTextView.setText(activity.getResources().getString(
							R.string.action_count_calender,
							planDetailInfo.getActionAmount()));
					descTextView.setTextColor(Color.parseColor("#ff6400"));
				}
			}
			tabViews.put(position, convertView);
		}
		return convertView;
	}

	@Override
	public int getTabCount() {
		return planDurationDays;
	}

	@Override
	public int getCount() {
		return planDurationDays;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Pages are cached and never removed.
	}

	public void updateTabViewDesc(int positon, int percent) {
		// Assumes getTabView has already cached the view at this position; otherwise get returns
		// null.
		TextView descTextView = (TextView) tabViews.get(positon).findViewById(
				R.id.desc);

		// Only exactly 100 turns green; every lower percent is orange.
		if (percent == 100) {
			descTextView.setText(activity.getResources().getString(
					R.string.percent, percent));
			descTextView.setTextColor(Color.parseColor("#69e14e"));
		} else {
			descTextView.setText(activity.getResources().getString(
					R.string.percent, percent));
			descTextView.setTextColor(Color.parseColor("#ff6400"));
		}
	}

	public void onEvent(MessageEvent.FinishCourse courseEvent) {
		int sortNo = courseEvent.sortNo;
		int percent = 0;
		PlanInfo planInfo = activity.getPlanInfo();
		ArrayList<PlanDetailInfo> planDetails = planInfo.getPlanDetail();
		PlanDetailInfo planDetailInfo = planDetails.get(nowDayIndex);
		ArrayList<CourseInfo> courseInfos = planDetailInfo.getCourses();
		// When a later course exists, progress is sortNo times 100 over size minus one, and a
		// following rest entry (id 0 or below) counts as done too. With 5 courses and sortNo 1
		// this gives 100/4 = 25, or 50 if index 2 is a rest entry. sortNo 4 of 5 falls to the else
		// branch and gives 100.
		if (courseInfos.size() > sortNo + 1) {
			if (courseInfos.get(sortNo + 1).getId() <= 0) {
				sortNo += 1;
			}
			percent = sortNo * 100 / (courseInfos.size() - 1);
		} else {
			percent = 100;
		}
		updateTabViewDesc(nowDayIndex, percent);
	}
}
