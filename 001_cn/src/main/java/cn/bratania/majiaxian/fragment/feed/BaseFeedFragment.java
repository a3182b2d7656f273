/*
 * Shows a pull-to-refresh list of feed entries loaded through a FeedPresenter, and handles the
 * actions on each entry: opening details, profiles and links, liking, commenting, collecting and
 * deleting. onCreate builds the presenter, makes sure the entry list exists and registers on the
 * EventBus; onCreateView then attaches the presenter, wires the inner FeedAdapter over the shared
 * feedEntities list and sends the first load. Clicks in the adapter's holders call back into this
 * fragment with adapter positions, which become list indexes by subtracting one whenever
 * adapter.c() is non-null. Actions change the entry in place at once and then ask the presenter,
 * whose FeedView callbacks confirm or restore that state, while EventBus events keep counts in
 * step with changes made elsewhere. onDestroy undoes both the presenter attachment and the bus
 * registration.
 */
package cn.bratania.majiaxian.fragment.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.h5.FullScreenWebViewActivity;
import cn.bratania.majiaxian.activity.tweet.FeedDetailActivity_;
import cn.bratania.majiaxian.activity.tweet.UserFeedActivity_;
import cn.bratania.majiaxian.event.PlanEvents;
import cn.bratania.majiaxian.handler.TweetActionHandler;
import cn.bratania.majiaxian.holder.DietTweetViewHolder;
import cn.bratania.majiaxian.holder.FeedItemViewHolder;
import cn.bratania.majiaxian.holder.FeedViewHolder;
import cn.bratania.majiaxian.holder.NormalTweetViewHolder;
import cn.bratania.majiaxian.holder.TweetViewHolder;
import cn.bratania.majiaxian.model.FeedInfo;
import cn.bratania.majiaxian.ui.presenter.FeedPresenter;
import cn.bratania.majiaxian.ui.view.FeedView;
import cn.bratania.majiaxian.utils.PrefUtils;
import cn.bratania.majiaxian.utils.ToastUtils;
import cn.bratania.view.ultimaterecyclerview.UltimateRecyclerView;
import cn.bratania.view.ultimaterecyclerview.UltimateViewAdapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.echo.common.view.DividerItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.bradadex.program.maopao.maopao.MaopaoAddAndCommentActivity_;

/**
 * Subclasses supply the layout setup in initViews and the request path, and may replace
 * createPresenter, createAdapter and onFeedsEmpty; everything else works on the shared
 * feedEntities list.
 */
public abstract class BaseFeedFragment extends Fragment implements FeedView {

    UltimateRecyclerView recyclerView;
    /**
     * Read directly by FeedAdapter and changed by the action handlers; list index i is adapter
     * position i + 1 when adapter.c() is non-null, otherwise i.
     */
    ArrayList<FeedInfo.FeedEntity> feedEntities;
    UltimateViewAdapter<FeedViewHolder> adapter;
    static final String TAG = "CallMeFragmentMyTeam";
    /**
     * Sentinel paging cursor meaning "start from the top"; reloadFeeds and the login event reset
     * lastAt to it, and loadMore does nothing while it is set.
     */
    protected static final long NO_LAST_AT = 9999999999L;
    private FeedPresenter presenter;

    long lastAt = NO_LAST_AT;

    /**
     * Handed to every tweet view holder built in createTweetHolder.
     */
    private TweetActionHandler actionHandler = new TweetActionHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before onCreateView attaches it and before onDestroy detaches
        // it, so it is created here once per fragment instance.
        presenter = createPresenter();
        // Only creates a list when none is set, so a list assigned earlier is kept rather than
        // replaced.
        if (feedEntities == null) {
            feedEntities = new ArrayList<FeedInfo.FeedEntity>();
        }
        // Needed for the onEventMainThread handlers to receive events; paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.call_me_feed_fragment, container, false);
        recyclerView = (UltimateRecyclerView) view.findViewById(R.id.ultimate_recycler_view);

        // Attached before the loadFeeds call below so the presenter has a view to report results
        // to.
        presenter.attachView(this);

        // Pull-to-refresh goes through reloadFeeds, which resets the paging cursor before loading.
        recyclerView.setDefaultOnRefreshListener(() -> reloadFeeds());
        adapter = createAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.a(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.divider_10));
        recyclerView.setOnLoadMoreListener((itemsCount, maxLastVisiblePosition) -> onLoadMore(itemsCount, maxLastVisiblePosition));
        ((UltimateViewAdapter) recyclerView.getAdapter()).c(LayoutInflater.from(getActivity()).inflate(R.layout.custom_bottom_progressbar, null));
        initViews();
        recyclerView.g();
        // Queued on the view's message queue, so the spinner is switched on after onCreateView has
        // returned the view.
        view.post(() -> startRefreshing());
        presenter.loadFeeds(getRequestPath());
        onFeedsEmpty();

        return view;
    }

    /**
     * Resets lastAt to NO_LAST_AT first, so the request starts from the newest entries rather than
     * continuing a page.
     */
    final void reloadFeeds() {

        lastAt = NO_LAST_AT;
        presenter.loadFeeds(getRequestPath());
    }

    /**
     * Item count and last visible position are not used; the decision to load is left to loadMore.
     */
    private void onLoadMore(final int itemsCount, final int maxLastVisiblePosition) {

        loadMore();
    }

    abstract void initViews();

    abstract String getRequestPath();

    abstract String getFeedType();

    abstract void onViewsReady();

    /**
     * Hook for subclasses, called after the first load request has been sent.
     */
    public void onFeedsEmpty(){

    }

    /**
     * Called once from onCreate; overriding it changes which presenter every load and action goes
     * through.
     */
    FeedPresenter createPresenter() {
        return new FeedPresenter();
    }

    private void startRefreshing() {
        recyclerView.setRefreshing(true);
    }

    /**
     * Same reset-and-reload as reloadFeeds, but also shows the refresh spinner since the user did
     * not pull to trigger it.
     */
    public void onEventMainThread(PlanEvents.LoginEvent2 event) {
        lastAt = NO_LAST_AT;
        recyclerView.setRefreshing(true);
        presenter.loadFeeds(getRequestPath());
    }

    /**
     * Linear search by feed id; only the first match is removed, and nothing happens when the id
     * is not in the list.
     */
    public void onEventMainThread(PlanEvents.FeedDeletedEvent event) {
        for (int i = 0; i < feedEntities.size(); i++) {
            if (feedEntities.get(i).getFeedId() == event.feedId) {
                feedEntities.remove(i);
                adapter.notifyItemRemoved(adapter.c() != null ? i + 1 : i);
                break;
            }
        }
    }

    /**
     * Adjusts the count by one in the direction of the event; for example a count of 5 with liked
     * true becomes 6 and liked. onLikeFailed and onUnlikeFailed post this event to undo the change
     * toggleLike made, e.g. 3 optimistically raised to 4, then a failed like posts false and it
     * returns to 3.
     */
    public void onEventMainThread(PlanEvents.LikeChangedEvent event) {
        for (int i = 0; i < feedEntities.size(); i++) {
            FeedInfo.FeedEntity entity = feedEntities.get(i);
            if (entity.getFeedId() == event.feedId) {
                if (event.liked) {
                    entity.setIsLiked(1);
                    entity.setLikeCount(entity.getLikeCount() + 1);
                } else {
                    entity.setIsLiked(0);
                    entity.setLikeCount(entity.getLikeCount() - 1);
                }
                adapter.notifyItemChanged(adapter.c() != null ? i + 1 : i);
                break;
            }
        }
    }

    /**
     * Only the first entry with the matching id gets its comment count raised by one.
     */
    public void onEventMainThread(PlanEvents.CommentAddedEvent event) {
        for (int i = 0; i < feedEntities.size(); i++) {
            FeedInfo.FeedEntity entity = feedEntities.get(i);
            if (entity.getFeedId() == event.feedId) {
                entity.setCommentCount(entity.getCommentCount() + 1);
                adapter.notifyItemChanged(adapter.c() != null ? i + 1 : i);
                break;
            }
        }
    }

    /**
     * Example: with adapter.c() non-null, a tap at adapter position 3 opens entry 2; otherwise it
     * opens entry 3.
     */
    public void openFeedDetail(View view, int postion) {
        if (adapter.c() != null) {
            FeedInfo.FeedEntity entity = feedEntities.get(postion - 1);

            FeedDetailActivity_.intent(getActivity())
                    .feedEntity(entity)
                    .start();
        } else {
            FeedInfo.FeedEntity entity = feedEntities.get(postion);

            FeedDetailActivity_.intent(getActivity())
                    .feedEntity(entity)
                    .start();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Called in onCreateView, after onCreate has made sure feedEntities exists.
     */
    FeedAdapter createAdapter() {
        return new FeedAdapter(getActivity(), feedEntities);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The coach uid is passed to the profile screen as a string.
     */
    private void openCoachFeed(final View view, int postion) {
        if (adapter.c() != null) {
            --postion;
        }
        FeedInfo.FeedEntity entity = feedEntities.get(postion);

        UserFeedActivity_.intent(this)
                .uid("" + entity.getCoach_uid())
                .start();

    }

    /**
     * Starts the profile screen with a plain Intent carrying the uid as a string extra.
     */
    private void openUserFeed(final View view, int postion) {
        if (adapter.c() != null) {
            --postion;
        }
        FeedInfo.FeedEntity entity = feedEntities.get(postion);

        Intent intent = new Intent(getActivity(), UserFeedActivity_.class);
        intent.putExtra("uid", "" + entity.getUid());
        startActivity(intent);
    }

    /**
     * Entries whose sign image type is 0 have no link, so a tap on them does nothing.
     */
    private void openSignUrl(final View view, int postion) {
        if (adapter.c() != null) {
            --postion;
        }
        FeedInfo.FeedEntity entity = feedEntities.get(postion);
        if (entity.getSign_img_type() != 0) {
            FullScreenWebViewActivity.start(getActivity(), entity.getSign_click_url());
        }
    }

    /**
     * Own entries, found by comparing the stored uid with the entry's uid as strings, get the
     * delete menu; other entries get the collect or uncollect menu according to isCollectioned.
     * Each menu's callback runs its one action without consulting which row was chosen.
     */
    private void showMoreMenu(final View view, int position) {
        if (adapter.c() != null) {
            --position;
        }
        // Copied to a final local because position was decremented above and so cannot be captured
        // by the lambda.
        final int index = position;
        String uid = PrefUtils.getString(getActivity(), "uid");
        final FeedInfo.FeedEntity entity = feedEntities.get(position);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        if (uid.equals("" + entity.getUid())) {
            builder.items(R.array.feed_me_item_more_options);
            builder.itemsCallback((dialog, itemView, which, text) -> onDeleteConfirmed(index, entity, dialog, itemView, which, text));
        } else {
            if (entity.getIsCollectioned() == 1) {
                builder.items(R.array.feed_other_collected_item_more_options);
                builder.itemsCallback((dialog, itemView, which, text) -> onUncollectConfirmed(entity, dialog, itemView, which, text));
            } else {
                builder.items(R.array.feed_other_un_collected_item_more_options);
                builder.itemsCallback((dialog, itemView, which, text) -> onCollectConfirmed(entity, dialog, itemView, which, text));
            }
        }
        builder.build().show();
    }

    /**
     * The entry leaves the list and the adapter before the server call; onFeedDeleted and
     * onDeleteFailed do nothing, so the list is not touched again after the request.
     */
    final void onDeleteConfirmed(int position, FeedInfo.FeedEntity entity, MaterialDialog dialog, View itemView, int position1, CharSequence text) {
        feedEntities.remove(position);
        adapter.notifyItemRemoved(adapter.c() != null ? position + 1 : position);
        presenter.deleteFeed(entity.getFeedId());
    }


    /**
     * The flag is cleared at once; onFeedUncollected sets it again and refreshes,
     * onUncollectFailed sets it back to 1.
     */
    final void onUncollectConfirmed(final FeedInfo.FeedEntity entity, MaterialDialog dialog, View itemView, int position, CharSequence text) {
        entity.setIsCollectioned(0);
        presenter.uncollectFeed(entity.getFeedId());
    }

    /**
     * The flag is set at once; onFeedCollected confirms and refreshes, onCollectFailed sets it
     * back to 0.
     */
    final void onCollectConfirmed(final FeedInfo.FeedEntity entity, MaterialDialog dialog, View itemView, int position, CharSequence text) {
        entity.setIsCollectioned(1);
        presenter.collectFeed(entity.getFeedId());
    }

    /**
     * Request code 100 is the one onActivityResult checks to raise the comment count when the
     * comment screen returns.
     */
    private void openComments(final View view, int position) {

        if (adapter.c() != null) {
            --position;
        }
        MaopaoAddAndCommentActivity_
                .intent(this)
                .commentMode(true)
                .feedId((long) feedEntities.get(position).getFeedId())
                .startForResult(100);
    }

    /**
     * Updates the icon, the count text and the entry before the request finishes, so the tap shows
     * at once; the failure callbacks post a LikeChangedEvent to reverse it. Unliking clamps at
     * zero: 0 becomes -1 and then 0, while liking turns 3 into 4.
     */
    private void toggleLike(View view, int position) {
        if (adapter.c() != null) {
            --position;
        }
        TextView starTextView = (TextView) view.findViewById(R.id.starTextView);

        FeedInfo.FeedEntity entity = feedEntities.get(position);
        int newLike; //the count befor request has been finished
        Drawable drawableStar;
        if (entity.getIsLiked() == 1) {
            drawableStar = getResources().getDrawable(R.drawable.btn_like_bottom);
            // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the
            // icon would have zero size and not show.
            drawableStar.setBounds(0, 0, drawableStar.getIntrinsicWidth(), drawableStar.getIntrinsicHeight());

            starTextView.setCompoundDrawables(drawableStar, null, null, null);
            newLike = entity.getLikeCount() - 1;
            newLike = newLike > 0 ? newLike : 0;
            entity.setIsLiked(0);

            starTextView.setText("" + newLike);

            //send cancel like request
            presenter.unlikeFeed((long) entity.getFeedId());
        } else {
            drawableStar = getResources().getDrawable(R.drawable.btn_like_selected_bottom);
            drawableStar.setBounds(0, 0, drawableStar.getIntrinsicWidth(), drawableStar.getIntrinsicHeight());

            starTextView.setCompoundDrawables(drawableStar, null, null, null);
            entity.setIsLiked(1);
            newLike = entity.getLikeCount() + 1;
            starTextView.setText("" + newLike);

            //send like request
            presenter.likeFeed((long) entity.getFeedId());
        }
        // Stored for both branches so a later rebind shows the same count as the text set above.
        entity.setLikeCount(newLike);
    }


    /**
     * Loading more waits for lastAt to hold a real cursor; while it is NO_LAST_AT, reaching the
     * list's end sends no request.
     */
    public void loadMore() {
        if (lastAt != NO_LAST_AT) {
            presenter.loadMoreFeeds(getRequestPath());
        }
    }

    @Override
    public void onFeedDeleted(long feedId) {

    }

    @Override
    public void onDeleteFailed(long feedId, String eMsg) {

    }

    /**
     * Confirms the collected flag already set by onCollectConfirmed, then redraws the whole list.
     */
    @Override
    public void onFeedCollected(long feedId) {
        ToastUtils.show(getActivity(), getString(R.string.success_collect));
        for (int i = 0; i < feedEntities.size(); i++) {
            if (feedEntities.get(i).getFeedId() == feedId) {
                feedEntities.get(i).setIsCollectioned(1);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Restores the flag for the first matching entry; the adapter is not notified here.
     */
    @Override
    public void onCollectFailed(long feedId, String eMsg) {
        ToastUtils.show(getActivity(), getString(R.string.fail_collect));
        for (int i = 0; i < feedEntities.size(); i++) {
            if (feedEntities.get(i).getFeedId() == feedId) {
                feedEntities.get(i).setIsCollectioned(0);
                break;
            }
        }
    }

    @Override
    public void onFeedLiked(long feedId) {
        ToastUtils.show(getActivity(), getString(R.string.success_star));

    }

    /**
     * Posting liked false makes every registered LikeChangedEvent handler, this fragment's
     * included, mark the entry unliked and lower its count by one.
     */
    @Override
    public void onLikeFailed(long feedId, String eMsg) {
        ToastUtils.show(getActivity(), getString(R.string.fail_star));

        EventBus.getDefault().post(new PlanEvents.LikeChangedEvent(feedId, false));
    }

    @Override
    public void onFeedUnliked(long feedId) {
        ToastUtils.show(getActivity(), getString(R.string.success_cancel_star));
    }

    /**
     * Posting liked true re-marks the entry liked and raises its count by one through the
     * LikeChangedEvent handler.
     */
    @Override
    public void onUnlikeFailed(long feedId, String eMsg) {

        ToastUtils.show(getActivity(), getString(R.string.fail_cancel_star));

        EventBus.getDefault().post(new PlanEvents.LikeChangedEvent(feedId, true));
    }

    /**
     * Confirms the cleared flag and redraws the whole list.
     */
    @Override
    public void onFeedUncollected(long feedId) {
        ToastUtils.show(getActivity(), getString(R.string.success_uncollect));
        for (int i = 0; i < feedEntities.size(); i++) {
            if (feedEntities.get(i).getFeedId() == feedId) {
                feedEntities.get(i).setIsCollectioned(0);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets the flag back to 1 for the first matching entry without notifying the adapter.
     */
    @Override
    public void onUncollectFailed(long feedId, String eMsg) {
        ToastUtils.show(getActivity(), getString(R.string.fail_uncollect));

        for (int i = 0; i < feedEntities.size(); i++) {
            if (feedEntities.get(i).getFeedId() == feedId) {
                feedEntities.get(i).setIsCollectioned(1);
                break;
            }
        }
    }

    /**
     * Only request code 100 with RESULT_OK is handled here; a missing feedId defaults to -1 and,
     * like any id of 0 or less, changes nothing. All other results go to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            long feedId = data.getLongExtra("feedId", -1);
            if (feedId > 0) {
                for (int i = 0; i < feedEntities.size(); i++) {
                    FeedInfo.FeedEntity entity = feedEntities.get(i);
                    if (entity.getFeedId() == feedId) {
                        entity.setCommentCount(entity.getCommentCount() + 1);
                        adapter.notifyItemChanged(adapter.c() != null ? i + 1 : i);
                        break;
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Reads the outer feedEntities, adapter and actionHandler fields directly; the constructor
     * keeps only the context used for inflating.
     */
    public class FeedAdapter extends UltimateViewAdapter {
        private Context context;


        public FeedAdapter(Context context, ArrayList<FeedInfo.FeedEntity> feedEntities) {
            this.context = context;
        }

        /**
         * Delegates to createHeaderHolder so subclasses can swap the holder without overriding
         * this method.
         */
        @Override
        public RecyclerView.ViewHolder b(View view) {
            return createHeaderHolder(view);
        }

        /**
         * Delegates to createFooterHolder, which returns null unless a subclass overrides it.
         */
        @Override
        public RecyclerView.ViewHolder c(ViewGroup viewGroup) {
            return createFooterHolder(viewGroup);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((FeedViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createTweetHolder(parent, viewType);
        }

        /**
         * Zero when the list is null, otherwise one per entry.
         */
        @Override
        public int a() {
            return feedEntities == null ? 0 : feedEntities.size();
        }

        @Override
        public long a(int position) {
            return -1;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public boolean b(int position) {
            return false;
        }

        @Override
        public RecyclerView.ViewHolder b(ViewGroup parent) {
            return null;
        }

        @Override
        public void a(RecyclerView.ViewHolder viewHolder, int position) {

        }

        /**
         * override this to create custom head view
         * @param view
         * @return
         */
        public FeedViewHolder createHeaderHolder(View view){
            return new FeedItemViewHolder(view);
        }

        /**
         * override this to create custom foot view
         * @param parent
         * @return
         */
        public FeedViewHolder createFooterHolder(ViewGroup parent){
            return null;
        }


        /**
         * A holder from the superclass is returned as is; only when it gives null is a row
         * inflated here. The view type is itself the layout resource id chosen in getItemViewType,
         * so it selects the layout directly.
         */
        public FeedViewHolder createTweetHolder(ViewGroup parent, int viewType) {
            FeedViewHolder viewHolder = (FeedViewHolder) super.onCreateViewHolder(parent, viewType);
            if (viewHolder == null) {
                View view = null;
                if (viewType == R.layout.adapter_coach_team_list_item_diet_tweet) {
                    view = LayoutInflater.from(context).inflate(R.layout.adapter_coach_team_list_item_diet_tweet, parent, false);
                    final DietTweetViewHolder dietHolder = new DietTweetViewHolder(getActivity(), view, true, actionHandler);
                    viewHolder = dietHolder;
                    // Diet rows also carry a coach view, which opens the coach's profile instead
                    // of the poster's.
                    dietHolder.coachView.setOnClickListener(v -> onCoachClicked(dietHolder, v));
                } else if (viewType == R.layout.adapter_coach_team_list_item_normal_tweet) {
                    view = LayoutInflater.from(context).inflate(R.layout.adapter_coach_team_list_item_normal_tweet, parent, false);
                    viewHolder = new NormalTweetViewHolder(getActivity(), view, true, actionHandler);
                    int pos = viewHolder.getAdapterPosition();
                }

                // Final copy so the click lambdas below can capture it.
                final FeedViewHolder holder = viewHolder;

                // Each listener reads the holder's adapter position at click time, so taps stay
                // correct after rows are inserted or removed above.
                view.setOnClickListener(v -> onFeedClicked(holder, v));

                ((TweetViewHolder) viewHolder).likeView.setOnClickListener(v -> onLikeClicked(holder, v));

                ((TweetViewHolder) viewHolder).commentView.setOnClickListener(v -> onCommentClicked(holder, v));

                ((TweetViewHolder) viewHolder).signView.setOnClickListener(v -> onSignClicked(holder, v));

                ((TweetViewHolder) viewHolder).moreView.setOnClickListener(v -> onMoreClicked(holder, v));

                ((TweetViewHolder) viewHolder).dividerView.setVisibility(View.GONE);


                ((TweetViewHolder) viewHolder).avatarView.setOnClickListener(v -> onAvatarClicked(holder, v));
            }
            return viewHolder;
        }

        /**
         * Each click handler passes the adapter position; the outer method converts it to a list
         * index.
         */
        final void onCoachClicked(FeedViewHolder holder, View v){
            openCoachFeed(v, holder.getAdapterPosition());
        }


        final void onFeedClicked(FeedViewHolder holder, View v){
            openFeedDetail(v, holder.getAdapterPosition());
        }

        final void onLikeClicked(FeedViewHolder holder, View v){
            toggleLike(v, holder.getAdapterPosition());

        }

        final void onCommentClicked(FeedViewHolder holder, View v){
            openComments(v, holder.getAdapterPosition());
        }

        final void onAvatarClicked(FeedViewHolder holder, View v){
            openUserFeed(v, holder.getAdapterPosition());
        }

        private void onMoreClicked(FeedViewHolder holder, View v){
            showMoreMenu(v, holder.getAdapterPosition());
        }

        private void onSignClicked(FeedViewHolder holder, View v){
            openSignUrl(v, holder.getAdapterPosition());
        }


        /**
         * binds the feed at the given adapter position, skipping the header and load-more rows
         * @param holder
         * @param position
         */
        public void bindHolder(FeedViewHolder holder, int position) {
            if (adapter.c() != null) {
                // Example with adapter.c() non-null and 5 entries: positions 1 to 5 bind entries 0
                // to 4, while position 0, and position 6 when adapter.d() is non-null, return
                // early.
                if (position == 0 || (adapter.d() != null && position > feedEntities.size())) {
                    return;
                }
                ((TweetViewHolder) holder).bind(feedEntities.get(position - 1));

            } else {
                // Example with 5 entries and adapter.d() non-null: positions 0 to 4 bind, position
                // 5 returns early.
                if (adapter.d() != null && position >= feedEntities.size()) {
                    return;
                }
                ((TweetViewHolder) holder).bind(feedEntities.get(position));
            }
        }


        @Override
        public int getItemViewType(int position) {
            // Only a super type of 0 is remapped; any other value from the superclass is returned
            // unchanged.
            int viewType = super.getItemViewType(position);
            if (viewType == 0) {
                // When c() is non-null the position is lowered by one to index the list, e.g.
                // position 1 reads entry 0.
                if (c() != null) {
                    position--;
                }
                // Content type 7 picks the diet layout and 8 the normal layout; any other content
                // type keeps the type 0.
                if (feedEntities.get(position).getContentType() == 7) {
                    viewType = R.layout.adapter_coach_team_list_item_diet_tweet;
                } else if (feedEntities.get(position).getContentType() == 8) {
                    viewType = R.layout.adapter_coach_team_list_item_normal_tweet;
                }
            }
            return viewType;
        }
    }

}
