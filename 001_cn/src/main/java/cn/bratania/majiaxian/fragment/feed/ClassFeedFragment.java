/*
 * Drives a team feed list. getRequestPath builds each request, using the index path until lastAt
 * no longer equals 9999999999L and a lastAt cursor path after that, with an optional team_id
 * filter. onClassIndexLoaded stores the team info and members, replaces or appends feeds and
 * advances lastAt, and appendFeeds extends later pages the same way; both turn load-more off when
 * a page has fewer than 20 items. ClassFeedAdapter draws position 0 as a team-info header with an
 * avatar grid from TeamMemberAdapter. The two listener fields send member and header taps back
 * here, to open a member's feed or the member list.
 */
package cn.bratania.majiaxian.fragment.feed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.MemberActivity_;
import cn.bratania.majiaxian.activity.UserFeedActivity_;
import cn.bratania.majiaxian.model.ClassIndexFeedInfo;
import cn.bratania.majiaxian.model.FeedInfo;
import cn.bratania.majiaxian.ui.presenter.WorkoutPresenter;
import cn.bratania.majiaxian.ui.presenter.FeedPresenter;
import cn.bratania.majiaxian.utils.ImageLoader;
import cn.bratania.majiaxian.viewholder.BaseViewHolder;
import cn.bratania.majiaxian.viewholder.EmptyViewHolder;
import cn.bratania.majiaxian.viewholder.TeamInfoViewHolder;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ClassFeedFragment extends FeedListFragment {
    /**
     * Team filter read from the "classId" argument; while it stays -1, no team_id parameter is
     * added to the request path.
     */
    private int classId = -1;
    private ClassIndexFeedInfo.DataEntity.TeamInfoEntity teamInfo;
    private List<ClassIndexFeedInfo.DataEntity.TeamUsersEntity> teamUsers;
    /**
     * Both listeners are built during field initialisation and call back into this fragment, so
     * every header bind reuses the same two instances.
     */
    private AdapterView.OnItemClickListener memberClickListener = MemberItemClickListener.of(this);
    private View.OnClickListener headerClickListener = HeaderClickListener.of(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key leaves classId at -1, the same as having no arguments at all.
            classId = bundle.getInt("classId", -1);
        }
    }

    @Override
    void onPrepareList() {

    }

    /**
     * While lastAt equals 9999999999L the index path is used; otherwise lastAt goes into the
     * cursor path. team_id is then joined with "&" or "?", depending on whether a query string
     * already exists. For example, lastAt 1500 with classId 7 gives
     * feed/newteam?lastAt=1500&team_id=7, and an unchanged lastAt with classId 7 gives
     * feed/newteamindex?team_id=7.
     */
    @Override
    String getRequestPath() {
        String url = "feed/newteamindex";
        if (lastAt != 9999999999L) {
            url = String.format("feed/newteam?lastAt=%d", lastAt);
        }
        if (classId != -1) {
            url = url + (url.contains("?") ? "&" : "?") + "team_id=" + classId;
        }
        return url;
    }

    @Override
    WorkoutPresenter createPresenter() {
        return new FeedPresenter();
    }

    @Override
    String getCacheKey() {
        return "classFeed";
    }

    @Override
    void onListReady() {

    }

    @Override
    FeedAdapter createAdapter() {
        return new ClassFeedAdapter(getActivity(), feedList);
    }

    /**
     * Team info and members are replaced on every call, even when no feeds come back.
     */
    public void onClassIndexLoaded(ClassIndexFeedInfo model) {
        teamInfo = model.getData().getTeam_info();
        teamUsers = model.getData().getTeam_users();
        recyclerView.setRefreshing(false);
        if (model.getData().getFeeds() != null && model.getData().getFeeds().size() > 0) {
            // While lastAt still equals 9999999999L, the list is cleared first, so this response
            // replaces the list instead of being added to it.
            if (lastAt == 9999999999L) {
                feedList.clear();
            }
            feedList.addAll(model.getData().getFeeds());
            // lastAt moves only when feeds arrived, taking the updatedAt of the new last item.
            lastAt = feedList.get(feedList.size() - 1).getUpdatedAt();
        }
        adapter.notifyDataSetChanged();
        // A null page or fewer than 20 feeds switches load-more off: 20 feeds keep it on, 12 turn
        // it off.
        if (model.getData().getFeeds() == null || model.getData().getFeeds().size() < 20) {
            recyclerView.disableLoadmore();
        } else {
            recyclerView.enableLoadmore();
        }
    }

    /**
     * Adds a later page without clearing the list, moves lastAt to the new last item's updatedAt,
     * and applies the same 20-item rule for load-more.
     */
    public void appendFeeds(List<FeedInfo.FeedEntity> feeds) {
        this.feedList.addAll(feeds);
        lastAt = feedList.get(feedList.size() - 1).getUpdatedAt();
        adapter.notifyDataSetChanged();
        if (feeds.size() < 20) {
            recyclerView.disableLoadmore();
        } else {
            recyclerView.enableLoadmore();
        }
    }

    @Override
    public void showFeeds(List<FeedInfo.FeedEntity> feeds) {

    }

    /*
       查看所点班级成员的动态
     */
    final void onMemberItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes teamUsers directly; the grid shows only the first six entries, so grid
        // positions 0 to 5 match the same members.
        String uid = teamUsers.get(position).getUid();
        UserFeedActivity_.intentBuilder(this).uid(uid).start();
    }

    /*
        跳转到班级成员列表
     */
    void onHeaderClick(View view) {
        // Passes the whole teamUsers list, not only the six avatars shown in the header.
        MemberActivity_.createIntent(getActivity()).setTeamUsers((ArrayList) teamUsers).start();
    }

    /**
     * Feed adapter whose position-0 header shows team info; every other position is drawn by the
     * base FeedAdapter.
     */
    public class ClassFeedAdapter extends FeedAdapter {

        public ClassFeedAdapter(Context context, ArrayList<FeedInfo.FeedEntity> dataArr) {
            super(context, dataArr);

        }

        @Override
        public BaseViewHolder newViewHolder(View view) {
            // Wrapper views get a TeamInfoViewHolder; any other view gets an EmptyViewHolder.
            return view instanceof UltimateRecyclerView.CustomRelativeWrapper ?
                    new TeamInfoViewHolder(getActivity(), view) : new EmptyViewHolder(view);
        }

        @Override
        public void bindItem(BaseViewHolder viewHolder, int position) {
            // The cast relies on the position-0 holder being the TeamInfoViewHolder that
            // newViewHolder creates for the wrapper view. Each bind builds a new TeamMemberAdapter
            // from the current teamUsers, so a reload shows updated avatars.
            if (adapter.getCustomHeaderView() != null && position == 0) {
                ((TeamInfoViewHolder) viewHolder).bind(teamInfo,
                        new TeamMemberAdapter(teamUsers), memberClickListener, headerClickListener);
            } else {
                super.bindItem(viewHolder, position);
            }
        }

        @Override
        public RecyclerView.ViewHolder getViewHolder(View view) {
            // Both creation paths go through newViewHolder, so they yield the same holder types.
            return newViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Routing through bindItem keeps the header case in force for every bind.
            bindItem((BaseViewHolder) holder, position);
        }
    }

    /**
     * 班级成员头像，最多显示 6 个
     */
    public class TeamMemberAdapter extends BaseAdapter {
        List<ClassIndexFeedInfo.DataEntity.TeamUsersEntity> members;
        private int headSize;

        TeamMemberAdapter(List<ClassIndexFeedInfo.DataEntity.TeamUsersEntity> members) {
            this.members = members;
            // headSize is read once and used as both width and height of each avatar;
            // getActivity() here needs the fragment to be attached when the adapter is built.
            headSize = getActivity().getResources().getDimensionPixelSize(R.dimen.class_member_head_width);
        }

        @Override
        public int getCount() {
            // At most six avatars are shown: 9 members give 6, 4 members give 4, and a null list
            // gives 0.
            return members != null ? members.size() >= 6 ? 6 : members.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return members.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View element;
            // A new view is a circular avatar with a #f2f2f2 border of width 1, sized headSize
            // square; a recycled view keeps that setup.
            if (convertView == null) {
                element = new CircleImageView(getActivity());
                ((CircleImageView) element).setBorderColor(Color.parseColor("#f2f2f2"));
                ((CircleImageView) element).setBorderWidth(1);
                element.setLayoutParams(new ViewGroup.LayoutParams(headSize, headSize));
            } else {
                element = convertView;
            }
            // The image is loaded on every call, so a recycled view is overwritten with the
            // current member's head_url.
            ImageLoader.loadImage(getActivity(), members.get(position).getHead_url(), (ImageView) element);
            return element;
        }
    }
}
