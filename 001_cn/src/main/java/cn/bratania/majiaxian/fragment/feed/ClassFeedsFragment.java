/*
 * Shows one class's feed under a header with the class's team info and a strip of member avatars.
 * The feed request path depends on the shared lastAt cursor and an optional classId.
 * showClassIndex takes the first response: it stores team info and members for the header, then
 * fills feedEntities. appendFeeds adds later pages. Both move lastAt to the last entry's
 * updatedAt, so the next getRequestPath asks for older items. Taps on an avatar open that member's
 * feed, and the header's other click listener opens the full member list.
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
import cn.bratania.majiaxian.activity.tweet.UserFeedActivity_;
import cn.bratania.majiaxian.viewholder.ClassHeaderViewHolder;
import cn.bratania.majiaxian.viewholder.FeedItemViewHolder;
import cn.bratania.majiaxian.viewholder.FeedViewHolder;
import cn.bratania.majiaxian.model.ClassIndexFeedInfo;
import cn.bratania.majiaxian.model.FeedInfo;
import cn.bratania.majiaxian.ui.presenter.ClassFeedPresenter;
import cn.bratania.majiaxian.ui.presenter.FeedPresenter;
import cn.bratania.majiaxian.utils.ImageLoader;
import cn.bratania.view.ultimaterecyclerview.UltimateRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ClassFeedsFragment extends BaseFeedFragment {

    /**
     * Adapter whose position 0 can be the class header; every other position falls back to the
     * ordinary feed binding in FeedAdapter.
     */
    public class ClassFeedsAdapter extends FeedAdapter {

        @Override
        public RecyclerView.ViewHolder createViewHolder(View view) {
            // Every holder goes through createHeaderHolder, which picks the holder type from the
            // view's class.
            return createHeaderHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((FeedViewHolder) holder, position);
        }

        public ClassFeedsAdapter(Context context, ArrayList<FeedInfo.FeedEntity> feedItems) {
            super(context, feedItems);
        }

        @Override
        public FeedViewHolder createHeaderHolder(View view) {
            // Views of type UltimateRecyclerView.a get the class header holder; any other view
            // gets a plain feed item holder.
            if (view instanceof UltimateRecyclerView.a) {
                return new ClassHeaderViewHolder(ClassFeedsFragment.this.getActivity(), view);
            } else {
                return new FeedItemViewHolder(view);
            }
        }

        @Override
        public void bindHolder(FeedViewHolder holder, int position) {
            // The header is bound only at position 0, and only while the adapter's c() is
            // non-null. It gets a fresh MemberAvatarAdapter over the current teamUsers, so it
            // reflects the latest showClassIndex call.
            if (ClassFeedsFragment.this.adapter.c() != null && position == 0) {
                ((ClassHeaderViewHolder) holder).bind(teamInfo, new MemberAvatarAdapter(teamUsers), itemClickListener, clickListener);
            } else {
                super.bindHolder(holder, position);
            }
        }
    }

    /**
     * -1 means no team filter, so no team_id is appended to the request path.
     */
    private int classId = -1;

    /**
     * Header data, filled by showClassIndex and read when position 0 is bound and when members are
     * clicked.
     */
    private ClassIndexFeedInfo.DataEntity.TeamInfoEntity teamInfo;
    private List<ClassIndexFeedInfo.DataEntity.TeamUsersEntity> teamUsers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            classId = bundle.getInt("classId", -1);
        }
    }

    @Override
    void initViews() {

    }

    @Override
    String getRequestPath() {
        String path = "feed/newteamindex";
        // 9999999999L acts as the first-page marker. Example with classId 5: at the marker the
        // path is "feed/newteamindex?team_id=5"; with lastAt 1500 it is
        // "feed/newteam?lastAt=1500&team_id=5".
        if (lastAt != 9999999999L) {
            path = String.format("feed/newteam?lastAt=%d", lastAt);
        }

        if (classId != -1) {
            // Picks "&" or "?" depending on whether the lastAt query already added one.
            path += (path.contains("?") ? "&" : "?") + "team_id=" + classId;
        }
        return path;
    }

    @Override
    FeedPresenter createPresenter() {
        return new ClassFeedPresenter();
    }

    @Override
    String getFeedType() {
        return "classFeed";
    }

    @Override
    void onViewsReady() {
    }

    @Override
    FeedAdapter createAdapter() {
        return new ClassFeedsAdapter(getActivity(), feedEntities);
    }

    public void showClassIndex(ClassIndexFeedInfo info) {
        teamInfo = info.getData().getTeam_info();
        teamUsers = info.getData().getTeam_users();
        // Posting defers setRefreshing(false) to the view's message queue instead of calling it
        // mid-update.
        recyclerView.post(this::startRefreshing);
        if (info.getData().getFeeds() != null && info.getData().getFeeds().size() > 0) {
            // Only a first-page response replaces the list; later pages are appended.
            if (lastAt == 9999999999L) {
                feedEntities.clear();
            }
            feedEntities.addAll(info.getData().getFeeds());
            // If the feed list is empty or null, lastAt stays as it was.
            lastAt = feedEntities.get(feedEntities.size() - 1).getUpdatedAt();
        }
        adapter.notifyDataSetChanged();
        // A null list or fewer than 20 items calls g(); a full page of 20 or more calls f().
        if (info.getData().getFeeds() == null || info.getData().getFeeds().size() < 20) {
            recyclerView.g();
        } else {
            recyclerView.f();
        }
    }

    @Override
    public void onFeedsLoaded(List<FeedInfo.FeedEntity> feedItems) {

    }

    final void startRefreshing() {
        recyclerView.setRefreshing(false);
    }

    public void appendFeeds(List<FeedInfo.FeedEntity> feedItems) {
        feedEntities.addAll(feedItems);
        // Advances the cursor to the oldest loaded entry, so the next request continues from
        // there.
        lastAt = feedEntities.get(feedEntities.size() - 1).getUpdatedAt();
        adapter.notifyDataSetChanged();
        if (feedItems.size() < 20) {
            recyclerView.g();
        } else {
            recyclerView.f();
        }
    }

    /**
     * Passed to the header's avatar strip; the click position indexes teamUsers directly.
     */
    private AdapterView.OnItemClickListener itemClickListener =
        this::onMemberItemClick;

    final void onMemberItemClick(AdapterView parent, View view, int position, long id) {
        // The avatar strip shows the first six members in order, so positions 0 to 5 map straight
        // onto teamUsers.
        String uid = teamUsers.get(position).getUid();
        UserFeedActivity_.intent(this).uid(uid).start();
    }

    private void onMemberMoreClick(View view) {
        // The cast passes the member list as an ArrayList into the member activity's builder.
        MemberActivity_.intent(getActivity()).members((ArrayList) teamUsers).start();
    }

    private View.OnClickListener clickListener =
        this::onMemberMoreClick;

    /**
     * Supplies the header's avatar views, capped at six members.
     */
    public class MemberAvatarAdapter extends BaseAdapter {

        List<ClassIndexFeedInfo.DataEntity.TeamUsersEntity> members;

        private int avatarWidth;

        MemberAvatarAdapter(
            List<ClassIndexFeedInfo.DataEntity.TeamUsersEntity> members
        ) {
            this.members = members;
            // The avatar size is read once from a dimension resource and used as both width and
            // height.
            avatarWidth =
                getActivity().getResources().getDimensionPixelSize(R.dimen.class_member_head_width);
        }

        @Override
        public int getCount() {
            if (members != null) {
                int size = members.size();
                // Example: 9 members give 6 cells, 4 members give 4, and a null list gives 0.
                return size > 6 ? 6 : size;
            }
            return 0;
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
            View view = convertView;
            // A new circular view is only built when no recycled view is passed in; recycled views
            // keep their border and size.
            if (view == null) {
                view = new CircleImageView(getActivity());
                ((CircleImageView) view).setBorderColor(Color.parseColor("#f2f2f2"));
                ((CircleImageView) view).setBorderWidth(1);
                view.setLayoutParams(new ViewGroup.LayoutParams(avatarWidth, avatarWidth));
            }
            // The image is loaded on every call, so a recycled view shows the member now at this
            // position.
            ImageLoader.load(
                getActivity(),
                members.get(position).getHead_url(),
                (ImageView) view
            );

            return view;
        }
    }
}
