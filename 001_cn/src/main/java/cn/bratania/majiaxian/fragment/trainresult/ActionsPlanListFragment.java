/*
 * Lists the available action plans and opens a course when one is tapped. An ActionsPlanPresenter
 * is created in onViewCreated, and the @AfterViews method asks it to load the plans.
 * showActionsPlanList keeps a successful result and installs ActionsPlanAdapter, which reads every
 * row from that stored list. Each row carries its plan entity as a view tag, and the fragment's
 * own onClick reads that tag to launch the course screen.
 */
package cn.bratania.majiaxian.fragment.trainresult;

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
import cn.bratania.majiaxian.ui.presenter.ActionsPlanPresenter;
import cn.bratania.majiaxian.ui.view.ActionsPlanListView;
import cn.bratania.majiaxian.utils.ImageLoader;

import com.pnikosis.materialishprogress.ProgressWheel;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_actions_plan_list)
public class ActionsPlanListFragment extends Fragment implements View.OnClickListener, ActionsPlanListView {

    @ViewById(R.id.recycleView)
    RecyclerView recyclerView;

    @ViewById(R.id.progress_wheel)
    ProgressWheel progressWheel;

    private ActionsPlanPresenter presenter;
    /**
     * Last successful result; the adapter reads all its rows from here, so it is set before the
     * adapter is attached.
     */
    private ActionsPlanListInfo planList;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new ActionsPlanPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    /**
     * AndroidAnnotations calls this after view injection, which follows super.onViewCreated, so
     * the presenter already exists.
     */
    @AfterViews
    void loadPlans() {
        presenter.loadActionsPlan();
    }

    @Override
    public void showActionsPlanList(ActionsPlanListInfo info) {
        // A null result or a nonzero code leaves the progress wheel showing and the list hidden.
        if (info != null && info.getCode() == 0) {
            this.planList = info;
            progressWheel.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(new ActionsPlanAdapter());
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the plan entity stored in onBindViewHolder, so each row click yields its own
        // plan.
        ActionsPlanListInfo.DataEntity plan = (ActionsPlanListInfo.DataEntity) v.getTag();
        MajiaxianCourseActivity.launch(getActivity(), plan.getCourse_id(), plan.getCourse_name());
    }

    /**
     * Holds the row's image and two text views, looked up once per inflated row.
     */
    private class ActionsPlanViewHolder extends RecyclerView.ViewHolder {

        ImageView backgroundImageView;
        TextView descTextView;
        TextView titleTextView;


        public ActionsPlanViewHolder(View itemView) {
            super(itemView);
            backgroundImageView = (ImageView) itemView.findViewById(R.id.backgroundImageView);
            titleTextView = (TextView) itemView.findViewById(R.id.titleTextView);
            descTextView = (TextView) itemView.findViewById(R.id.descTextView);
        }

        public void bind(ActionsPlanListInfo.DataEntity dataEntity) {
            ImageLoader.loadImage(getActivity(), dataEntity.getBg_img(), backgroundImageView);

            // Splits the duration into whole minutes and leftover seconds: 125 gives 2 and 5.
            int minute = dataEntity.getDuration() / 60;
            int second = dataEntity.getDuration() % 60;

            titleTextView.setText(dataEntity.getCourse_name());
            descTextView.setText(getString(R.string.actions_plan_desc, minute, second, dataEntity.getAction_count()));
        }
    }

    private class ActionsPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.actions_plan_list_item, parent, false);
            // Every row shares the fragment as its click listener.
            view.setOnClickListener(ActionsPlanListFragment.this);
            return new ActionsPlanViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Stores the entity on the row so that onClick can read it back.
            holder.itemView.setTag(planList.getData().get(position));
            ((ActionsPlanViewHolder) holder).bind(planList.getData().get(position));
        }

        @Override
        public int getItemCount() {
            // No rows until a successful result is stored.
            if (planList == null || planList.getCode() != 0) {
                return 0;
            }
            return planList.getData().size();
        }
    }
}
