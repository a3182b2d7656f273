/*
 * Shows a finished workout's actions as one flat list in which each course's title row is followed
 * by that course's action rows. After the views are bound, setUpList counts sections and actions
 * from workoutInfo, takes an inflater and installs the adapter. The adapter keeps no index: every
 * position lookup walks workoutInfo's actions from the start, in order. getCount depends on the
 * counts taken in setUpList, so workoutInfo must not change afterwards unless the counts are
 * redone.
 */
package cn.bratania.majiaxian.fragment.trainresult;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.model.WorkoutInfo;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

/**
 * workoutInfo has to arrive as a fragment argument before the view is created, because setUpList
 * dereferences it at once.
 */
@EFragment(R.layout.fragment_train_finish_action_list)
public class TrainFinishActionFragment extends Fragment {

    @ViewById(R.id.listView)
    ListView actionList;

    @FragmentArg
    WorkoutInfo workoutInfo;

    /**
     * Number of courses; added to courseActionCount, it gives the row count.
     */
    private int sectionCount;

    private int courseActionCount;

    /**
     * Assigned in setUpList, before the adapter exists, so getView can always inflate.
     */
    private LayoutInflater inflater;

    @org.androidannotations.annotations.AfterViews
    void setUpList() {
        // Counted before the adapter is set, so getCount is correct the first time the list asks.
        countItems(workoutInfo);
        inflater = LayoutInflater.from(getActivity());
        actionList.setAdapter(new TrainFinishActionAdapter());
    }

    /**
     * Example: two courses with 3 and 2 actions give sectionCount 2 and courseActionCount 5, which
     * makes 7 rows.
     */
    private void countItems(WorkoutInfo info) {
        sectionCount = 0;
        courseActionCount = 0;
        for (WorkoutInfo.DataEntity.ActionsEntity action : info.getData().getActions()) {
            sectionCount++;
            courseActionCount += action.getCourseActions().size();
        }
    }

    /**
     * Flattened list: each section title row is followed by its course action rows.
     */
    class TrainFinishActionAdapter extends BaseAdapter {

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // The walk advances i to each title index in turn. With sizes 3 and 2, position 0
            // gives 0, positions 1–3 give 1, position 4 matches the second title and gives 0, and
            // positions 5–6 give 1.
            int i = 0;
            for (WorkoutInfo.DataEntity.ActionsEntity action : workoutInfo.getData().getActions()) {
                if (position == i) {
                    return 0;
                }
                i++;

                i += action.getCourseActions().size();
                if (position < i) {
                    return 1;
                }
            }
            // Any position beyond every section is treated as an action row.
            return 1;
        }

        @Override
        public int getCount() {
            return courseActionCount + sectionCount;
        }

        @Override
        public Object getItem(int position) {
            // No item objects are provided; getView looks up the data by position itself.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        private String getSectionTitle(int position) {
            // The result stays this placeholder only when no course title starts at the given
            // position.
            String title = "error";
            int i = 0;
            for (WorkoutInfo.DataEntity.ActionsEntity actionsEntity : workoutInfo.getData().getActions()) {
                if (position == i) {
                    title = actionsEntity.getCourseName();
                    break;
                }
                // Skips the title row and all its actions to land on the next title's index.
                i++;
                i += actionsEntity.getCourseActions().size();
            }
            return title;
        }

        private WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity getCourseAction(int position) {
            int i = 0;
            for (WorkoutInfo.DataEntity.ActionsEntity actionsEntity : workoutInfo.getData().getActions()) {
                // The counter steps past the title row before actions are checked. With sizes 3
                // and 2, position 5 reaches i=5 at the second course's first action and returns
                // it.
                i++;
                for (WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity courseActionsEntity : actionsEntity.getCourseActions()) {
                    if (i == position) {
                        return courseActionsEntity;
                    }
                    i++;
                }
            }
            // Title positions and out-of-range positions fall through to null; getView calls this
            // only for type 1 rows.
            return null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            // Since two view types are declared, ListView recycles only views of the same type, so
            // the tag always holds the matching holder class.
            if (type == 0) {
                SectionViewHolder sectionViewHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_train_finish_action_title, parent, false);
                    sectionViewHolder = new SectionViewHolder(convertView);
                    convertView.setTag(sectionViewHolder);
                } else {
                    sectionViewHolder = (SectionViewHolder) convertView.getTag();
                }
                sectionViewHolder.titleText.setText(getSectionTitle(position));
            } else {
                ActionViewHolder actionViewHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_train_finish_action, parent, false);
                    actionViewHolder = new ActionViewHolder(convertView);
                    convertView.setTag(actionViewHolder);
                } else {
                    actionViewHolder = (ActionViewHolder) convertView.getTag();
                }
                WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity courseAction = getCourseAction(position);
                actionViewHolder.nameText.setText(courseAction.getAction_name());
                // A play_type of 0 shows the repetition count; every other value shows the
                // duration.
                if (courseAction.getPlay_type() == 0) {
                    actionViewHolder.durationText.setText(getString(R.string.train_action_times, courseAction.getTimes()));
                } else {
                    actionViewHolder.durationText.setText(getString(R.string.train_action_duration, courseAction.getDuration()));
                }
            }
            return convertView;
        }

        /**
         * Keeps the title TextView so recycled rows skip findViewById.
         */
        class SectionViewHolder {

            TextView titleText;

            public SectionViewHolder(View view) {
                titleText = (TextView) view.findViewById(R.id.sectionTitleTextView);
            }
        }

        /**
         * Keeps the name and duration TextViews of a recycled action row.
         */
        class ActionViewHolder {

            TextView nameText;
            TextView durationText;

            public ActionViewHolder(View view) {
                nameText = (TextView) view.findViewById(R.id.actionNameTextView);
                durationText = (TextView) view.findViewById(R.id.actionDurationTextView);
            }
        }
    }
}
