/*
 * Shows a list of training plans and opens a course screen when one is tapped. A presenter is
 * created and attached when the view is created, and loadData asks it for the plan list.
 * showActionsPlanList, the ActionsPlanListView callback, keeps a response whose code is 0 and
 * fills the RecyclerView through PlanListAdapter. Each row stores its plan entry as the view tag.
 * onClick reads that tag to launch MajiaxianCourseActivity with the course id and name.
 */
package cn.bratania.majiaxian.fragment.workout;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.workout.MajiaxianCourseActivity;
import cn.bratania.majiaxian.model.ActionsPlanListInfo;
import cn.bratania.majiaxian.ui.presenter.ActionsPlanListPresenter;
import cn.bratania.majiaxian.ui.view.ActionsPlanListView;
import cn.bratania.majiaxian.utils.ImageLoader;
import cn.bratania.majiaxian.view.LoadingView;

import com.echo.common.view.DividerItemDecoration;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 麻甲仙训练计划列表
 */
@EFragment(R.layout.fragment_actions_plan_list)
public class MajiaxianPlanListFragment extends Fragment implements View.OnClickListener, ActionsPlanListView {

    @ViewById(R.id.recycleView)
    RecyclerView recyclerView;

    @ViewById(R.id.progress_wheel)
    LoadingView loadingView;

    /**
     * Last accepted response. The adapter reads every row from it, and it is only replaced by a
     * response with code 0.
     */
    private ActionsPlanListInfo planInfo;
    private ActionsPlanListPresenter presenter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here rather than in onCreate. The subclass's onViewCreated calls this method
        // before it triggers loadData, so the presenter exists when loadPlanList runs.
        presenter = new ActionsPlanListPresenter();
        presenter.attachView(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in onViewCreated, so each view lifetime attaches once and detaches
        // once.
        presenter.detachView();
    }

    @AfterViews
    void loadData() {
        // Runs once the views are bound, which happens after onViewCreated has created the
        // presenter.
        presenter.loadPlanList();
    }

    @Override
    public void showActionsPlanList(ActionsPlanListInfo info) {
        // A null info or a nonzero code is ignored, and the views stay as they were.
        if (info != null && info.getCode() == 0) {
            this.planInfo = info;
            loadingView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
            // A new adapter is built for each accepted response. It reads planInfo, so planInfo is
            // assigned above first.
            recyclerView.setAdapter(new PlanListAdapter());
        }
    }

    private class PlanListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            View view = layoutInflater.inflate(R.layout.actions_plan_list_item, parent, false);
            // Row clicks go to the fragment's onClick, which finds the plan through the tag set in
            // onBindViewHolder.
            view.setOnClickListener(MajiaxianPlanListFragment.this);
            return new PlanViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // onClick reads this tag back, so it is set on every bind, including recycled rows.
            holder.itemView.setTag(planInfo.getData().get(position));
            ((PlanViewHolder) holder).bind(planInfo.getData().get(position));
        }

        @Override
        public int getItemCount() {
            // This uses the same code-0 rule as showActionsPlanList. Until such a response arrives, the
            // list has no rows.
            if (planInfo != null && planInfo.getCode() == 0) {
                return planInfo.getData().size();
            }
            return 0;
        }
    }

    private class PlanViewHolder extends RecyclerView.ViewHolder {
        ImageView backgroundImageView;
        TextView titleTextView;
        TextView descTextView;

        public PlanViewHolder(View itemView) {
            super(itemView);
            backgroundImageView = (ImageView) itemView.findViewById(R.id.backgroundImageView);
            titleTextView = (TextView) itemView.findViewById(R.id.titleTextView);
            descTextView = (TextView) itemView.findViewById(R.id.descTextView);
        }

        public void bind(ActionsPlanListInfo.DataEntity dataEntity) {
            ImageLoader.loadImage(getActivity(), dataEntity.getBg_img(), backgroundImageView);
            // Duration is in seconds: 125 gives minute 2 and second 5 for the actions_plan_desc
            // format.
            int minute = dataEntity.getDuration() / 60;
            int second = dataEntity.getDuration() % 60;
            titleTextView.setText(dataEntity.getCourse_name());
            descTextView.setText(getString(R.string.actions_plan_desc, minute, second, dataEntity.getAction_count()));
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the DataEntity set in onBindViewHolder for this row.
        ActionsPlanListInfo.DataEntity planEntity = (ActionsPlanListInfo.DataEntity) v.getTag();
        MajiaxianCourseActivity.launch(getActivity(), planEntity.getCourse_id(), planEntity.getCourse_name());
    }
}
