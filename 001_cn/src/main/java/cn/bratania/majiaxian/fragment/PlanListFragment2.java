/*
 * Lists star plans in a sticky-header list, optionally led by one recommended plan that fills row
 * 0 and has its own header. The presenter is created in onCreate, attached in initViews before
 * loading, and detached in onDestroyView; showStarPlanList stores a successful result and
 * refreshes the adapter. When the recommended plan exists, every category header id shifts up by
 * one, so group 0 is the recommendation and group g is category g − 1. Taps are routed by
 * position: the sign-up row, a prompt for VIP users, the questionnaire for row 0 of a list with a
 * recommendation, and PlanActivity with the holder's planId for other rows.
 */
package cn.bratania.majiaxian.fragment;

import android.content.Intent;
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
import cn.bratania.majiaxian.activity.QuestionnaireActivityNew_;
import cn.bratania.majiaxian.activity.h5.CallMeSignUpActivity;
import cn.bratania.majiaxian.activity.workout.PlanActivity_;
import cn.bratania.majiaxian.model.StarPlanListInfo;
import cn.bratania.majiaxian.ui.presenter.StarPlanListPresenter;
import cn.bratania.majiaxian.ui.view.StarPlanListView;
import cn.bratania.majiaxian.utils.DialogHelper;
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
public class PlanListFragment2 extends Fragment implements AdapterView.OnItemClickListener,
    StarPlanListView {
  @ViewById(R.id.stickyListHeadersListView)
  StickyListHeadersListView stickyListView;
  /**
   * 数据源
   */
  StarPlanListInfo planInfo;
  PlanAdapter adapter;
  /**
   * When true, choosing the personalised plan first asks for confirmation in a dialog; when false,
   * the questionnaire opens at once.
   */
  @FragmentArg
  boolean hasPlan;
  private StarPlanListPresenter presenter;

  public PlanListFragment2() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter = new StarPlanListPresenter();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    presenter.detachView();
  }

  @AfterViews
  void initViews() {
    adapter = new PlanAdapter();
    stickyListView.setAdapter(adapter);
    stickyListView.setOnItemClickListener(this);
    // Attached before loading so the result has a view to go to; the concrete subclass reaches
    // initViews from onViewChanged.
    presenter.attachView(this);
    presenter.loadStarPlanList();
  }

  @Override
  public void showStarPlanList(StarPlanListInfo info) {
    // Null or non-zero-code results are ignored, so the previous list stays.
    if (info == null || info.getCode() != 0) return;
    this.planInfo = info;
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Position getCount(), the row after the last plan, always opens the sign-up page. This check
    // comes first, so it applies to VIP users as well.
    if (position == adapter.getCount()) {
      // 点击了Call Me
      startActivity(new Intent(getActivity(), CallMeSignUpActivity.class));
    } else if (MainApplication.getInstance().isVip) {
      Toast.makeText(getActivity(), R.string.vip_user_choose_plan_prompt, Toast.LENGTH_LONG).show();
    } else {
        // With a recommended plan present, row 0 is the personalised entry and never reaches
        // PlanActivity; without one, row 0 is an ordinary plan.
        if (planInfo != null && planInfo.getData().getTuijian() != null){
            // 有推荐计划
            if (position == 0) {
                // 点击了个性化计划
                if (hasPlan) {
                    // Only the dialog's positive button opens the questionnaire, through
                    // QuestionnaireDialogCallback.
                    DialogHelper.showConfirmDialog(getActivity(), getString(R.string.custom_plan), getString(R.string.custom_plan_prompt),
                            new QuestionnaireDialogCallback(this));
                } else {
                    QuestionnaireActivityNew_.intent(getActivity()).start();
                }
                // Stops the tap from also opening PlanActivity for the recommended row's plan id.
                return;
            }
        }
        // getItem and getItemId return no data, so the id is read from the holder bound in
        // getView.
        int planId = ((PlanViewHolder) view.getTag()).planId;
      PlanActivity_.builder(getActivity())
          .isChoosingPlan(true)
          .planId(planId)
          .start();
    }
  }

  private class PlanViewHolder {
    ImageView bgImageView;
    TextView titleView;
    TextView descView;
    ImageView recommendView;
    TextView subDescView;
    TextView attendView;
    /**
     * 计划的id
     */
    int planId;

    PlanViewHolder(View view) {
      bgImageView = (ImageView) view.findViewById(R.id.planBgPEWImageView);
      titleView = (TextView) view.findViewById(R.id.titleTextView);
      descView = (TextView) view.findViewById(R.id.descTextView);
      recommendView = (ImageView) view.findViewById(R.id.recommendImageView);
      subDescView = (TextView) view.findViewById(R.id.subDescTextView);
      attendView = (TextView) view.findViewById(R.id.attendTextView);
      // 根据屏幕大小, 调整图片高度
      RelativeLayout itemLayout = (RelativeLayout) view.findViewById(R.id.itemLayout);
      ViewGroup.LayoutParams lp = itemLayout.getLayoutParams();
      // Height is 0.4125 of the screen width; a 720-pixel screen gives 297 pixels.
      lp.height = (int) (0.4125F * ScreenUtils.getScreenWidth(getActivity()));
    }

    void bind(StarPlanListInfo.DataEntity.PlanEntity planEntity, boolean isRecommend) {
      titleView.setText(planEntity.getPlan_name());
      descView.setText(planEntity.getDesc());
      planId = planEntity.getStar_plan_id();
        // Both branches are needed because a recycled row may still show the badge from the
        // recommended row.
        if (isRecommend) {
          recommendView.setVisibility(View.VISIBLE);
        } else {
          recommendView.setVisibility(View.GONE);
        }
      if (!TextUtils.isEmpty(planEntity.getPlan_img_url())) {
        ImageLoader.loadImage(getActivity(), planEntity.getPlan_img_url(), bgImageView);
      }
      // Replaces the description set above with difficulty and qixie separated by two spaces.
      String desc = planEntity.getDifficulty() + "  " + planEntity.getQixie();
      descView.setText(desc);
      desc = planEntity.getDays() + "  " + planEntity.getTypeDesc();
      subDescView.setText(desc);

        if (planEntity.getAmount() > 0) {
          attendView.setVisibility(View.VISIBLE);
          String attend = getString(R.string.attend_desc, planEntity.getAmount());
          attendView.setText(attend);
        } else {
          // INVISIBLE keeps the view's space in the layout, unlike GONE.
          attendView.setVisibility(View.INVISIBLE);
        }
    }
  }

  /**
   * 计划适配器
   */
  class PlanAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
      View view = LayoutInflater.from(getActivity())
          .inflate(R.layout.plan_list_stick_header, null, false);
      TextView textView = (TextView) view;
      long groupId = getHeaderId(position);
          // With a recommendation, group 0 shows the recommended plan's name and group 2 shows the
          // category at index 1; without one, group g is category g directly.
          String header = planInfo.getData().getTuijian() != null ? (groupId == 0 ? planInfo.getData()
              .getTuijian().getPlan_name() :
              planInfo.getData().getList().get((int) (groupId - 1)).getCategory()) : planInfo
              .getData().getList().get((int) groupId).getCategory();
      textView.setText(header);
          return textView;
        }

    @Override
    public long getHeaderId(int position) {
        // Row 0 is forced into group 0, and every other row's category index is shifted up by one
        // so it cannot share a header with the recommendation.
        if (planInfo.getData().getTuijian() != null) return position == 0 ? 0 : (presenter.findGroupPosition(
            planInfo, position) + 1);
        return presenter.findGroupPosition(planInfo, position);
    }

    @Override
    public int getCount() {
      int count = 0;
      if (planInfo != null && planInfo.getCode() == 0) {
        // The recommended plan adds one row ahead of the categories; for example, a recommendation
        // plus categories of 4 and 3 plans gives 8 rows.
        if (planInfo.getData().getTuijian() != null) count++;
        if (planInfo.getData().getList() != null)// 所有分类
          for (StarPlanListInfo.DataEntity.CategoryEntity entity : planInfo.getData().getList()) {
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
      PlanViewHolder viewHolder;
      if (convertView == null) {
        convertView = LayoutInflater.from(getActivity())
            .inflate(R.layout.plan_list_item, parent, false);
        viewHolder = new PlanViewHolder(convertView);
        convertView.setTag(viewHolder);
      } else {
        viewHolder = (PlanViewHolder) convertView.getTag();
      }
      // Row 0 is bound with the recommendation badge; all other rows come from the category lists
      // through the presenter's group and child lookups and show no badge.
      if (planInfo.getData().getTuijian() != null) {
        if (position == 0) {
          viewHolder.bind(planInfo.getData().getTuijian(), true);
        } else {
          StarPlanListInfo.DataEntity.PlanEntity planEntity = planInfo.getData().getList()
              .get(presenter.findGroupPosition(planInfo, position)).getList()
              .get(presenter.findChildPosition(planInfo, position));
          viewHolder.bind(planEntity, false);
        }
      } else {
        StarPlanListInfo.DataEntity.PlanEntity planEntity = planInfo.getData().getList()
            .get(presenter.findGroupPosition(planInfo, position)).getList()
            .get(presenter.findChildPosition(planInfo, position));
        viewHolder.bind(planEntity, false);
      }
      return convertView;
    }
  }
}
