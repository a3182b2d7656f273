/*
 * Lists a finished workout's sections and their actions in one ListView. Each section appears as a
 * title row followed by its action rows. setupList counts sections and actions, adds a footer and
 * installs ActionListAdapter. The adapter has no backing list. For each position it walks
 * workoutInfo's sections again to decide whether the row is a title and to find the section name
 * or action to show. The counts from countItems and the walks in the adapter must agree on one
 * title row plus one row per action.
 */
package cn.bratania.majiaxian.fragment.workout;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.model.WorkoutInfo;
import cn.bratania.majiaxian.utils.ListViewUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 训练完成动作列表
 */
@EFragment(R.layout.fragment_train_finish_action_list)
public class TrainFinishActionListFragment extends Fragment {

    /**
     * Set from the fragment arguments before the view exists. countItems and the adapter's walks
     * dereference it, so it must be supplied.
     */
    @FragmentArg
    WorkoutInfo workoutInfo;

    @ViewById(R.id.listView)
    ListView listView;

    /**
     * Created in setupList before the adapter is installed, because getView inflates every row
     * with it.
     */
    private LayoutInflater inflater;
    //课程中动作的数量
    private int courseActionCount;
    //部分的数量
    private int sectionCount;

    @AfterViews
    void setupList() {
        // Counting comes first because getCount is built from these totals.
        countItems(workoutInfo);
        inflater = LayoutInflater.from(getActivity());

        // Inflated without a parent and added as a footer before setAdapter, so it sits below the
        // last action row.
        View headerView = inflater.inflate(R.layout.item_train_finish_foot, null);
        listView.addFooterView(headerView);
        listView.setAdapter(new ActionListAdapter());
        ListViewUtils.setListViewHeight(listView);
    }

    /**
     * 统计课程中部分和动作的个数
     *
     * @param workoutInfo 锻炼信息
     */
    private void countItems(WorkoutInfo workoutInfo) {
        // Reset first so a second setupList call after the view is recreated does not add to the
        // old totals. Example: sections with 2 and 3 actions give sectionCount 2 and
        // courseActionCount 5.
        sectionCount = 0;
        courseActionCount = 0;
        for (WorkoutInfo.DataEntity.ActionsEntity actionsEntity : workoutInfo.getData().getActions()) {
            sectionCount++;
            courseActionCount += actionsEntity.getCourseActions().size();
        }
    }

    class ActionListAdapter extends BaseAdapter {

        @Override
        public int getViewTypeCount() {
            // Two row kinds: 0 for a section title and 1 for an action. ListView then only offers
            // a convertView of the matching kind to getView.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Walks the sections, keeping the position of the next title row. With sections of 2
            // and 3 actions, titles sit at 0 and 3. For position 2, the first section moves the
            // mark to 3, and 2 < 3 gives 1. For position 3, the second section matches the mark
            // and gives 0.
            int sectionPositionCount = 0;
            for (WorkoutInfo.DataEntity.ActionsEntity actionsEntity : workoutInfo.getData().getActions()) {
                if (position == sectionPositionCount) {
                    return 0;
                } else {
                    sectionPositionCount += 1 + actionsEntity.getCourseActions().size();
                    if (position < sectionPositionCount) {
                        return 1;
                    }
                }
            }
            return 1;
        }

        @Override
        public int getCount() {
            // One title row per section plus one row per action: sections of 2 and 3 actions give
            // 7 rows.
            return courseActionCount + sectionCount;
        }

        @Override
        public Object getItem(int position) {
            // getView looks up its data by position itself, so no item object or id is provided.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int itemViewType = getItemViewType(position);
            if (itemViewType == 0) {
                SectionViewHolder viewHolder;
                if (convertView == null) {
                    // Inflated only when no recycled view is offered. The holder is kept in the
                    // tag, so reuse skips findViewById.
                    convertView = inflater.inflate(R.layout.item_train_finish_action_title, parent, false);
                    viewHolder = new SectionViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (SectionViewHolder) convertView.getTag();
                }
                viewHolder.titleTextView.setText(getSectionName(position));
                // The first row has nothing above it, so its upper timeline piece is hidden. Other
                // rows set it visible explicitly, because a recycled view may carry either state.
                if (position == 0) {
                    viewHolder.topTimelineView.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.topTimelineView.setVisibility(View.VISIBLE);
                }
            } else {
                ActionItemViewHolder viewHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_train_finish_action, parent, false);
                    viewHolder = new ActionItemViewHolder(convertView);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ActionItemViewHolder) convertView.getTag();
                }
                WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity courseActionsEntity = getCourseAction(position);
                viewHolder.nameTextView.setText(courseActionsEntity.getAction_name());
                // A play_type of 0 shows the getTimes value through train_action_times. Any other
                // value shows getDuration through train_action_duration.
                if (courseActionsEntity.getPlay_type() == 0) {
                    viewHolder.durationTextView.setText(getString(R.string.train_action_times, courseActionsEntity.getTimes()));
                } else {
                    viewHolder.durationTextView.setText(getString(R.string.train_action_duration, courseActionsEntity.getDuration()));
                }
            }
            return convertView;
        }

        class SectionViewHolder {
            TextView titleTextView;
            View topTimelineView;
            View bottomTimelineView;

            public SectionViewHolder(View itemView) {
                titleTextView = (TextView) itemView.findViewById(R.id.sectionTitleTextView);
                topTimelineView = itemView.findViewById(R.id.timelineTop);
                bottomTimelineView = itemView.findViewById(R.id.timelineBottom);
            }
        }

        class ActionItemViewHolder {
            TextView nameTextView;
            TextView durationTextView;

            public ActionItemViewHolder(View itemView) {
                nameTextView = (TextView) itemView.findViewById(R.id.actionNameTextView);
                durationTextView = (TextView) itemView.findViewById(R.id.actionDurationTextView);
            }
        }

        /**
         * Uses the same walk as getItemViewType and returns the name of the section whose title
         * row is at position. A position that is not a title row falls through to the literal
         * "error".
         */
        private String getSectionName(int position) {
            int sectionPositionCount = 0;
            for (WorkoutInfo.DataEntity.ActionsEntity actionsEntity : workoutInfo.getData().getActions()) {
                if (position == sectionPositionCount) {
                    return actionsEntity.getCourseName();
                } else {
                    sectionPositionCount += 1 + actionsEntity.getCourseActions().size();
                }
            }
            return "error";
        }

        /**
         * Walks rows in order and counts one extra for each title. With sections of 2 and 3
         * actions, position 4 passes the first title (1) and its actions (1, 2). The second title
         * then moves the count to 4, and the second section's first action is returned. Title
         * positions match no action and yield null, so getView calls this only for rows of type 1.
         */
        private WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity getCourseAction(int position) {
            int sectionPositionCount = 0;
            for (WorkoutInfo.DataEntity.ActionsEntity actionsEntity : workoutInfo.getData().getActions()) {
                sectionPositionCount += 1;
                for (WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity actionsEntity2 : actionsEntity.getCourseActions()) {
                    if (sectionPositionCount == position) {
                        return actionsEntity2;
                    } else {
                        sectionPositionCount += 1;
                    }
                }
            }
            return null;
        }
    }
}
