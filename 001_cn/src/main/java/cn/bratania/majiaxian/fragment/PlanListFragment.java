/*
 * Lists star plans for a new user in a sticky-header list, with one header per category. The
 * presenter is created in onCreate, attached in initViews just before it loads the plans, and
 * detached in onDestroyView. Its result arrives in showNewUserStarPlanList, which stores it in
 * planListInfo and refreshes the adapter. The adapter flattens the categories into one sequence of
 * rows and asks the presenter to map each row to a category and a position inside it. A row tap
 * opens PlanActivity in plan-choosing mode with the planId stored on that row's view holder.
 */
package cn.bratania.majiaxian.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.workout.PlanActivity_;
import cn.bratania.majiaxian.model.NewUserStarPlanListInfo;
import cn.bratania.majiaxian.ui.presenter.NewUserStarPlanPresenter;
import cn.bratania.majiaxian.ui.view.NewUserStarPlanView;
import cn.bratania.majiaxian.utils.ImageLoader;
import cn.bratania.majiaxian.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 计划列表
 */
@EFragment(R.layout.fragment_plan_list)
public class PlanListFragment extends Fragment implements AdapterView.OnItemClickListener,
    NewUserStarPlanView {
  @ViewById(R.id.stickyListHeadersListView)
  StickyListHeadersListView stickyListView;
  /**
   * 数据源
   */
  NewUserStarPlanListInfo planListInfo;
  /**
   * Created in initViews right before the presenter is attached, so a delivered result has an
   * adapter to notify.
   */
  NewUserPlanAdapter adapter;
  /**
   * 是否是首次添加计划, 根据这个来确定是否是新用户
   */
  @FragmentArg
  boolean isNewUser;
  @FragmentArg
  boolean hasPlan;
  private NewUserStarPlanPresenter presenter;

  public PlanListFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter = new NewUserStarPlanPresenter();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    presenter.detachView();
  }


  @AfterViews
  void initViews() {
    adapter = new NewUserPlanAdapter();
    stickyListView.setAdapter(adapter);
    stickyListView.setOnItemClickListener(this);
    presenter.attachView(this);
    presenter.loadNewUserStarPlans();
  }

  @Override
  public void showNewUserStarPlanList(NewUserStarPlanListInfo info) {
    // A null result or a non-zero code is dropped, and whatever list was shown before stays.
    if (info == null || info.getCode() != 0) return;

    this.planListInfo = info;
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // VIP users get only a prompt unless they are choosing their first plan; new users, VIP or
    // not, go through to the plan.
    if (MainApplication.getInstance().isVip && !isNewUser) {
      Toast.makeText(getActivity(), R.string.vip_user_choose_plan_prompt, Toast.LENGTH_LONG).show();
    } else {
      // The id comes from the holder tag set in getView, because getItem and getItemId carry no
      // data.
      int planId = ((NewUserPlanViewHolder) view.getTag()).planId;
      PlanActivity_.builder(getActivity())
          .isChoosingPlan(true)
          .isNewUser(isNewUser)
          .planId(planId)
          .start();
    }
  }

  private class NewUserPlanViewHolder {
    ImageView bgImageView;
    TextView titleView;
    TextView descView;
    TextView subDescView;
    TextView attendView;
    /**
     * 计划的id
     */
    int planId;

    NewUserPlanViewHolder(View view) {
      bgImageView = (ImageView) view.findViewById(R.id.planBgPEWImageView);
      titleView = (TextView) view.findViewById(R.id.titleTextView);
      descView = (TextView) view.findViewById(R.id.descTextView);
      subDescView = (TextView) view.findViewById(R.id.subDescTextView);
      attendView = (TextView) view.findViewById(R.id.attendTextView);
      // 根据屏幕大小, 调整图片高度
      RelativeLayout itemLayout = (RelativeLayout) view.findViewById(R.id.itemLayout);
      ViewGroup.LayoutParams lp = itemLayout.getLayoutParams();
      // Card height is a fixed share of screen width: a 1080-pixel-wide screen gives 0.4125 × 1080
      // = 445.5, truncated to 445.
      lp.height = (int) (0.4125F * ScreenUtils.getScreenWidth(getActivity()));
    }

    void bind(NewUserStarPlanListInfo.DataEntity.ListEntity planEntity) {
      titleView.setText(planEntity.getPlan_name());
      descView.setText(planEntity.getDifficulty() + planEntity.getQixie());
      planId = planEntity.getStar_plan_id();
      if (!TextUtils.isEmpty(planEntity.getPlan_img_url())) {
        ImageLoader.loadImage(getActivity(), planEntity.getPlan_img_url(), bgImageView);
      }
      // Overwrites the plain concatenation set above with the two values separated by two spaces.
      String desc = planEntity.getDifficulty() + "  " + planEntity.getQixie();
      descView.setText(desc);
      desc = planEntity.getDays() + "  " + planEntity.getTypeDesc();
      subDescView.setText(desc);

      // Set in both branches because recycled rows keep their last visibility; INVISIBLE still
      // reserves the view's space.
      if (planEntity.getAmount() > 0) {
        attendView.setVisibility(View.VISIBLE);
        String attend = getString(R.string.attend_desc, planEntity.getAmount());
        attendView.setText(attend);
      } else {
        attendView.setVisibility(View.INVISIBLE);
      }
    }
  }

  /**
   * 计划适配器
   */
  class NewUserPlanAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
      View view = LayoutInflater.from(getActivity())
          .inflate(R.layout.plan_list_stick_header, null, false);
      TextView textView = (TextView) view;
      // The header id is the category index, so it picks the category name directly from the data
      // list.
      long groupId = getHeaderId(position);
      textView.setText(planListInfo.getData().get((int) groupId).getCategory());
      return textView;
    }

    @Override
    public long getHeaderId(int position) {
      // Consecutive rows with equal ids are grouped by the list under one header.
      return presenter.findGroupPosition(planListInfo, position);
    }

    @Override
    public int getCount() {
      // The row total is the sum of every category's plan count; for example, categories of 3 and
      // 2 plans give 5. It is 0 until a successful result with data arrives.
      int count = 0;
      if (planListInfo != null && planListInfo.getCode() == 0) {
        if (planListInfo.getData() != null)// 所有分类
          for (NewUserStarPlanListInfo.DataEntity entity : planListInfo.getData()) {
            count += entity.getList().size();// 每个分类中的计划个数
          }
      }

      return count;
    }

    @Override
    public Object getItem(int position) {
      return null;
    }

    @Override
    public long getItemId(int position) {
      return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      NewUserPlanViewHolder viewHolder;
      if (convertView == null) {
        convertView = LayoutInflater.from(getActivity())
            .inflate(R.layout.plan_list_item, parent, false);
        viewHolder = new NewUserPlanViewHolder(convertView);
        convertView.setTag(viewHolder);
      } else {
        // Recycled rows reuse their holder, so bind must reset every field it touches.
        viewHolder = (NewUserPlanViewHolder) convertView.getTag();
      }
      // The presenter turns the flat row position into a category index and an index within that
      // category.
      NewUserStarPlanListInfo.DataEntity.ListEntity planInfo = planListInfo.getData()
          .get(presenter.findGroupPosition(planListInfo, position)).getList()
          .get(presenter.findChildPosition(planListInfo, position));
      viewHolder.bind(planInfo);
      return convertView;
    }
  }
}
