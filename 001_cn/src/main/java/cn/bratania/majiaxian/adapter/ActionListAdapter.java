/*
 * Flattens grouped workout actions into one sticky-header list, where each group's course actions
 * become consecutive rows headed by the group's course name. getCount sums the group sizes, and
 * getItem and getView turn a flat position back into a group and an offset through findGroupIndex
 * and getOffsetInGroup. getHeaderId returns the group index, so rows of one group share one
 * header. All of these read the same actions list, so it must not change between a count and the
 * lookups that follow.
 */
package cn.bratania.majiaxian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.model.WorkoutInfo.DataEntity.ActionsEntity;
import cn.bratania.majiaxian.model.WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity;
import cn.bratania.majiaxian.utils.ImageLoader;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import java.util.List;

public class ActionListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private List<ActionsEntity> actions;
    private LayoutInflater inflater;
    private Context context;

    public ActionListAdapter(Context context, List<ActionsEntity> actions) {
        this.context = context;
        this.actions = actions;
        inflater = LayoutInflater.from(context);
    }



    /**
     * Swaps the backing list without notifying observers; the list refreshes only once
     * notifyDataSetChanged is called.
     */
    public void setActions(List<ActionsEntity> actions) {
        this.actions = actions;
    }

    @Override
    public int getCount() {
        // A null list, or a group whose course actions are null, counts as zero rows; e.g. groups
        // of sizes 3, null and 2 give 5.
        int totalCount = 0;
        if (this.actions != null) {
            final int groupCount = actions.size();
            for (int i = 0; i < groupCount; i++) {
                final List<CourseActionsEntity> courseActions = actions.get(i).getCourseActions();
                if (courseActions != null) {
                    totalCount += courseActions.size();
                }
            }
        }
        return totalCount;
    }

    @Override
    public Object getItem(int position) {
        // Flat position 4 with group sizes 3, 0, 2 resolves to group 2 and offset 1.
        final int i = findGroupIndex(actions, position);
        final int offset = getOffsetInGroup(actions, position);
        return actions.get(i).getCourseActions().get(offset);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActionViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_action_list_item, parent, false);
            holder = new ActionViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ActionViewHolder) convertView.getTag();
        }
        final CourseActionsEntity actionsEntity = (CourseActionsEntity) getItem(position);
        holder.bind(actionsEntity);
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; a fresh header is inflated on each call, with no parent.
        final TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.action_stick_header, null, false);
        final int i = (int) getHeaderId(position);
        textView.setText(actions.get(i).getCourseName());
        return textView;
    }

    @Override
    public long getHeaderId(int position) {
        return findGroupIndex(actions, position);
    }

    class ActionViewHolder {
        ImageView icon;
        TextView name, duration;
        ActionViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.icon);
            name = (TextView) view.findViewById(R.id.name);
            duration = (TextView) view.findViewById(R.id.duration);
        }

        void bind(CourseActionsEntity actionsEntity) {
            name.setText(actionsEntity.getAction_name());
            int playType = actionsEntity.getPlay_type();
            // Play type 0 shows a repetition count with the 次 suffix; any other play type shows a
            // duration with the 秒 suffix.
            if (playType == 0) {
                final int times = actionsEntity.getTimes();
                duration.setText(times + "次");
            } else {
                final int duration = actionsEntity.getDuration();
                this.duration.setText(duration + "秒");
            }
            String coacht_icon = actionsEntity.getCoacht_icon();
            // Appends a fixed query naming width and height 128 to the coach icon URL before
            // loading.
            ImageLoader.loadImage(context, coacht_icon + "?imageView2/0/w/128/h/128", icon);
        }
    }

    /**
     * Walks groups keeping a running row total and returns the first group whose total exceeds the
     * position; empty or null groups never match, since the total does not grow at them. With
     * sizes 3, 0, 2, positions 0–2 give 0 and 3–4 give 2; a position of 5 or more falls through
     * and yields 0.
     */
    public static int findGroupIndex(List<ActionsEntity> actions, int realPosition) {
        final int size = actions.size();
        int index = 0, count = 0;;
        for (int i = index; i < size; i++) {
            final List<CourseActionsEntity> actionsEntity = actions.get(i).getCourseActions();
            if (actionsEntity != null) {
                count += actionsEntity.size();
            }
            if (realPosition < count) {
                return i;
            }
        }
        return index;
    }

    /**
     * Subtracts the row counts of all groups before the resolved group; e.g. position 4 with sizes
     * 3, 0, 2 gives 4 − 3 = 1.
     */
    public static int getOffsetInGroup(List<ActionsEntity> actions, int realPosition) {
        final int headerIndex = findGroupIndex(actions, realPosition);
        int count = 0;
        for (int i = 0; i < headerIndex; i++) {
            final List<CourseActionsEntity> courseActions = actions.get(i).getCourseActions();
            if (courseActions != null) {
                count += courseActions.size();
            }
        }
        return realPosition - count;
    }

}
