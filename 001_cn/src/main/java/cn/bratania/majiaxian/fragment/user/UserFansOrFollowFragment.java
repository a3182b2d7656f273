/*
 * Shows a paged list of a user's fans or of the users they follow, picked by the isFans argument.
 * newInstance packs the uid and flag into the arguments, onCreate reads them back, and
 * initRecyclerView sets up the list and the presenter, then asks for the first page. The presenter
 * answers through onInfoLoaded or onError. lastFollowId is the paging cursor: each page appends to
 * fansList, and the cursor moves to the last entry's user_follow_id. Row taps open a user's feed,
 * and the toggle button flips the follow state of that row.
 */
package cn.bratania.majiaxian.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.adapter.FansFollowAdapter;
import cn.bratania.majiaxian.activity.tweet.UserFeedActivity_;
import cn.bratania.majiaxian.fragment.base.RecyclerViewFragment;
import cn.bratania.majiaxian.listener.FeedItemListener;
import cn.bratania.majiaxian.model.BaseResultInfo;
import cn.bratania.majiaxian.model.UserFansInfo;
import cn.bratania.majiaxian.ui.presenter.FansFollowPresenter;
import cn.bratania.majiaxian.ui.view.FansFollowView;
import cn.bratania.view.ultimaterecyclerview.UltimateViewAdapter;

import com.echo.common.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class UserFansOrFollowFragment extends RecyclerViewFragment implements FeedItemListener, FansFollowView {

    FansFollowPresenter presenter;
    private boolean isFans; // true 为粉丝列表，否则为关注列表
    private String userId;
    private List<UserFansInfo.DataEntity> fansList = new ArrayList<>();
    private UltimateViewAdapter adapter;
    /**
     * Paging cursor. 0 asks for the first page, and reloadFromStart sets it back to 0.
     */
    private long lastFollowId = 0;

    public static UserFansOrFollowFragment newInstance(boolean isFans, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", userId);
        bundle.putBoolean("isFans", isFans);
        UserFansOrFollowFragment fragment = new UserFansOrFollowFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        userId = bundle.getString("uid");
        isFans = bundle.getBoolean("isFans");
    }

    @Override
    public void initRecyclerView() {
        if (isFans) {
            recyclerView.setEmptyView(R.layout.fragment_fans_empty);
        } else {
            recyclerView.setEmptyView(R.layout.fragment_follow_empty);
        }
        // Ignores both arguments. loadData always continues from lastFollowId.
        recyclerView.setOnLoadMoreListener((itemsCount, maxLastVisiblePosition) -> reload(itemsCount, maxLastVisiblePosition));

        recyclerView.setDefaultOnRefreshListener(()->{
            reloadFromStart();
        });
        recyclerView.setLoadingMore(true);
        // Posted so the spinner is turned on after the view is laid out, not during setup.
        recyclerView.post(()-> showRefreshing());

        adapter = new FansFollowAdapter(getActivity(), fansList, isFans, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
                1, R.drawable.divider_1));

        // The presenter must be attached before loadData, because loadData calls it straight away.
        presenter = new FansFollowPresenter();
        presenter.attachView(this);

        loadData();
    }
    private void reload(int itemsCount, int maxLastVisiblePosition) {
            loadData();
    }

    private void reloadFromStart() {
        // The cursor is reset and the list cleared before loading, so the first page is not
        // appended after old rows. Load-more is enabled again because a short last page may have
        // turned it off.
        lastFollowId = 0;
        recyclerView.enableLoadmore();
        fansList.clear();
        adapter.notifyDataSetChanged();
        loadData();
    }

    private void showRefreshing() {
        recyclerView.setRefreshing(true);
    }




    private void loadData() {
        if(isFans){
            presenter.loadFans(userId, lastFollowId);
        }
        else{
            presenter.loadFollows(userId, lastFollowId);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches so presenter callbacks stop reaching this fragment once its views are gone.
        presenter.detachView();
    }

    @Override
    public void onInfoLoaded(UserFansInfo info) {
        recyclerView.setLoadingMore(false);
        recyclerView.post(()->{ stopRefreshing(); });

        List<UserFansInfo.DataEntity> entities = info.getData();
        if (entities != null) {
            recyclerView.setLoadingMore(false);
            // Pages are taken as 20 entries long. A 12-entry page, or an empty one, turns off
            // load-more. A full 20-entry page keeps it on for one more request.
            if(entities.size()<20){
                recyclerView.disableLoadMore();
            }
            fansList.addAll(entities);
            if (fansList.size() > 0) {
                adapter.notifyDataSetChanged();
                // The cursor moves only while the list has rows, so an empty first page leaves it
                // at 0.
                lastFollowId = fansList.get(fansList.size()-1).getUser_follow_id();

            }
        }
    }
    private void stopRefreshing() {
        recyclerView.setRefreshing(false);
    }

    @Override
    public void onFollowSuccess(BaseResultInfo feed) {

    }

    @Override
    public void onUnfollowSuccess(BaseResultInfo feed) {

    }

    private void finishRefreshing() {
        recyclerView.setRefreshing( false);
    }


    @Override
    public void onError(String msg) {
        // Stops the spinner and shows the empty layout picked in initRecyclerView.
        recyclerView.post(()-> finishRefreshing());
        recyclerView.showEmptyView();
    }


    @Override
    public void openFeed(View convertView, int position) {
        if(isFans){
            // In the fans list the other user's id is follow_id, and in the follow list it is
            // user_id. toggleFollow uses the same rule.
            UserFeedActivity_.intent(this).userId(fansList.get(position).getFollow_id()).start();
        } else {
            UserFeedActivity_.intent(this).userId(fansList.get(position).getUser_id()).start();
        }
    }

    @Override
    public void toggleFollow(View convertView, int position) {
        UserFansInfo.DataEntity entity = fansList.get(position);
        String followId = "";
        if(isFans){
            followId = entity.getFollow_id();
        }else{
            followId = entity.getUser_id();
        }

        // The local flag is flipped and the row redrawn as soon as the request is sent. The empty
        // success callbacks leave the flag as it is.
        if (entity.getIs_follow() == 1) {
            presenter.unfollow(followId);
            entity.setIs_follow(0);
        } else {
            presenter.follow(followId);
            entity.setIs_follow(1);
        }
        adapter.notifyItemChanged(position);
     }
}
