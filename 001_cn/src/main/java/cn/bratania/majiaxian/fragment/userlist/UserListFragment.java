/*
 * Shows a paged list of users, either the fans of a user or the users that user follows, chosen by
 * the isFans argument. newInstance packs the user id and mode into arguments that onCreate reads.
 * setUpViews builds the list and a FansPresenter, attaches this fragment as the presenter's view
 * and starts the first load. Each request passes lastFollowId, the follow id of the last loaded
 * user, and results come back through showFans or showError. Long-pressing a row flips its follow
 * state locally and asks the presenter to follow or unfollow.
 */
package cn.bratania.majiaxian.fragment.userlist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.UserFeedActivity_;
import cn.bratania.majiaxian.adapter.FansAdapter;
import cn.bratania.majiaxian.fragment.list.BaseRecyclerFragment;
import cn.bratania.majiaxian.gallery.OnItemActionListener;
import cn.bratania.majiaxian.model.BaseResultInfo;
import cn.bratania.majiaxian.model.UserFansInfo;
import cn.bratania.majiaxian.ui.presenter.FansPresenter;
import cn.bratania.majiaxian.ui.view.UserFansView;

import com.echo.common.view.DividerDecoration;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注与粉丝的用户列表
 *
 */
public class UserListFragment extends BaseRecyclerFragment implements OnItemActionListener, UserFansView {

    /**
     * Created and attached in setUpViews and detached in onDestroyView, so the presenter is in use
     * only while this fragment's view exists.
     */
    FansPresenter presenter;

    private UltimateViewAdapter adapter;
    private String userId;
    private boolean isFans;

    private List<UserFansInfo.DataEntity> users = new ArrayList<UserFansInfo.DataEntity>();
    /**
     * Paging cursor; 0 asks for the first page, and after each page it holds the follow id of the
     * last user in the list.
     */
    private long lastFollowId  = 0L;


    public static UserListFragment newInstance(boolean isFans, String userId) {
        Bundle args = new Bundle();
        args.putString("uid", userId);
        args.putBoolean("isFans", isFans);
        UserListFragment fragment = new UserListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments must hold these keys, so the fragment is expected to be created through
        // newInstance.
        userId = bundle.getString("uid");
        isFans = bundle.getBoolean("isFans");
    }

    @Override
    public void setUpViews() {

        // Empty view is chosen by mode, so a user with no fans and one who follows nobody see
        // different layouts.
        if (isFans) {
            recyclerView.setEmptyView(R.layout.fragment_fans_empty);
        } else {
            recyclerView.setEmptyView(R.layout.fragment_follow_empty);
        }
        // Both paging arguments are ignored; the next page is chosen by lastFollowId alone.
        recyclerView.setOnLoadMoreListener((itemsCount, maxLastVisiblePosition) -> loadMore(itemsCount, maxLastVisiblePosition));
        recyclerView.setDefaultOnRefreshListener(() -> refresh());
        recyclerView.enableDefaultSwipeRefresh(true);
        // Posted so the refresh indicator is shown after the list view has finished its current
        // setup.
        recyclerView.post(() -> showRefreshing());

        adapter = new FansAdapter(getActivity(), users, isFans, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.divider_1));

        presenter = new FansPresenter();
        presenter.attachView(this);
        loadData();
    }

    private void loadMore(int itemsCount, int maxLastVisiblePosition) {
        loadData();
    }

    final void refresh() {
        // Resetting the cursor to 0 makes the next request start again from the first page.
        lastFollowId = 0L;
        loadData();
    }

    final void showRefreshing() {
        recyclerView.setRefreshing(true);
    }

    private void loadData() {
        // Fans mode asks for fans and the other mode asks for followed users, each starting after
        // lastFollowId.
        if (isFans) {
            presenter.loadFans(userId, lastFollowId);
        } else {
            presenter.loadFollowing(userId, lastFollowId);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detached after the view is torn down so the presenter stops delivering results to this
        // fragment.
        presenter.detachView();
    }


    @Override
    public void showFans(UserFansInfo data) {
        recyclerView.enableDefaultSwipeRefresh(false);
        recyclerView.post(() -> hideRefreshing());

        List<UserFansInfo.DataEntity> userList = data.getData();
        if (userList == null)
            return;

        recyclerView.enableDefaultSwipeRefresh(false);
        // A page with fewer than 20 users is taken as the last one: a page of 12 turns off
        // load-more, while a page of 20 leaves it on for another request.
        if (userList.size() < 20) {
            recyclerView.disableLoadmore();
        }

        users.addAll(userList);
        if (users.size() > 0) {
            adapter.notifyDataSetChanged();
            // The cursor moves to the follow id of the last user in the list, so the next loadMore
            // continues after that user.
            lastFollowId = users.get(users.size() -1).getUser_follow_id();
        }
    }

    final void hideRefreshing() {
        recyclerView.setRefreshing(false);
    }

    @Override
    public void showFollowResult(BaseResultInfo resultInfo) {

    }

    @Override
    public void showUnfollowResult(BaseResultInfo resultInfo) {

    }

    final void hideRefreshingOnError() {
        recyclerView.setRefreshing(false);
    }

    @Override
    public void showError(String msg) {
        recyclerView.post(() -> hideRefreshingOnError());
        // The empty view is shown only when nothing has been loaded; an error while paging keeps
        // the rows already on screen.
        if (users.size() == 0) {
            recyclerView.showEmptyView();
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // The id opened depends on mode: the follow id in fans mode and the user id in following
        // mode, matching the id used for follow requests on long-press.
        if (isFans) {
            UserFeedActivity_.intentBuilder(this).uid(users.get(position).getFollow_id()).start();
        } else {
            UserFeedActivity_.intentBuilder(this).uid(users.get(position).getUser_id()).start();
        }
    }

    @Override
    public void onItemLongClick(View v, int position) {
        // position must be a valid index into users, since the row's entry is read directly.
        UserFansInfo.DataEntity user = users.get(position);
        String userId;
        if (isFans) {
            userId = user.getFollow_id();
        } else {
            userId = user.getUser_id();
        }

        // The flag is flipped locally and redrawn right away, before any result returns. A value
        // of 1 calls unfollowUser and sets the flag to 0.
        if (user.getIs_follow() == 1) {
            presenter.unfollowUser(userId);
            user.setIs_follow(0);
        } else {
            presenter.followUser(userId);
            user.setIs_follow(1);
        }

        // Redraws only the pressed row so its follow state shows the flipped flag.
        adapter.notifyItemChanged(position);
    }
}
