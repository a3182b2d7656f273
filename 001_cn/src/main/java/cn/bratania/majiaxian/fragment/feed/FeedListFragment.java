/*
 * Base fragment for a pageable feed list built on an UltimateRecyclerView and a WorkoutPresenter.
 * onCreateView wires the view to FeedAdapter and requests the first page, using the path and hooks
 * that subclasses supply. Subclasses share the lastAt cursor: a subclass's showFeeds clears the
 * list while it equals INITIAL_LAST_AT and advances it after each page, and pull-to-refresh and
 * purchase events reset it. Like, collect and delete change the local entity first and then call
 * the presenter, whose success and failure callbacks show a toast and adjust flags. EventBus
 * events update, remove or reload rows by feed id.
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
import cn.bratania.majiaxian.activity.FeedDetailActivity_;
import cn.bratania.majiaxian.activity.UserFeedActivity_;
import cn.bratania.majiaxian.d.Events;
import cn.bratania.majiaxian.gallery.ImageClickListener;
import cn.bratania.majiaxian.model.TeamFeedInfo;
import cn.bratania.majiaxian.model.FeedInfo;
import cn.bratania.majiaxian.model.FeedInfo.FeedEntity;
import cn.bratania.majiaxian.ui.presenter.WorkoutPresenter;
import cn.bratania.majiaxian.ui.view.FeedListView;
import cn.bratania.majiaxian.utils.PreferenceUtil;
import cn.bratania.majiaxian.utils.ToastUtil;
import cn.bratania.majiaxian.viewholder.BaseViewHolder;
import cn.bratania.majiaxian.viewholder.EmptyViewHolder;
import cn.bratania.majiaxian.viewholder.FeedViewHolder;
import cn.bratania.majiaxian.viewholder.ImageFeedViewHolder;
import cn.bratania.majiaxian.viewholder.TweetFeedViewHolder;
import cn.bratania.majiaxian.viewholder.WorkoutFeedViewHolder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.bradadex.program.maopao.maopao.MaopaoAddAndCommentActivity_;

public abstract class FeedListFragment extends Fragment implements FeedListView {
  static final String LOG_TAG = "CallMeFragmentMyTeam";

  /**
   * Sentinel cursor meaning no page has been shown yet. showFeeds treats it as a fresh load and
   * clears the list, and loadNextPage refuses to page while lastAt still holds it.
   */
  protected static final long INITIAL_LAST_AT = 9999999999L;

  UltimateRecyclerView recyclerView;

  /**
   * Backing list shared by the adapter and every click handler. When a custom header view is set,
   * a list index is the adapter position minus one.
   */
  ArrayList<FeedInfo.FeedEntity> feedList;
  UltimateViewAdapter<BaseViewHolder> adapter;

  /**
   * Image-click handler shared by the image and tweet row holders.
   */
  private ImageClickListener viewCallback = new ImageClickListener(this);

  private WorkoutPresenter presenter;

  /**
   * Paging cursor placed into the request path by getRequestPath and moved by the subclass after
   * each page arrives.
   */
  long lastAt = INITIAL_LAST_AT;


  /**
   * onPrepareList runs inside onCreateView after the adapter is set and before the first request.
   * getRequestPath is called for every load, so it always sees the current lastAt.
   */
  abstract void onPrepareList();

  abstract String getRequestPath();

  abstract String getCacheKey();

  abstract void onListReady();


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The presenter must exist before onCreateView, which attaches this view to it and sends the
    // first request.
    presenter = createPresenter();
    if (feedList == null) {
      feedList = new ArrayList<>();
    }

    // Registration lets the onEventMainThread handlers below receive events; onDestroy undoes it.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Undoes the attachView made in onCreateView and the registration made in onCreate.
    presenter.detachView();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.call_me_feed_fragment, container, false);

    recyclerView = (UltimateRecyclerView) view.findViewById(R.id.ultimate_recycler_view);
    // Attached before the first loadCourseByCode call further down.
    presenter.attachView(this);
    // Pull-to-refresh resets the cursor and reloads, so the incoming page replaces the list
    // instead of being appended.
    recyclerView.setDefaultOnRefreshListener(() -> {
      FeedListFragment.this.reloadFromStart();
    });

    // 自定义Adapter
    adapter = createAdapter();

    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // The adapter must be set here, because the custom load-more view below is installed through
    // recyclerView.getAdapter().
    recyclerView.setAdapter(adapter);

    //数据界面的分割线
    recyclerView.addItemDecoration(new com.echo.common.view.DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL,
            R.drawable.divider_10));

    // Reaching the end of the list calls loadNextPage; the item counts passed in are not used.
    recyclerView.setOnLoadMoreListener((int itemsCount, int maxLastVisiblePosition) -> {
      FeedListFragment.this.onLoadMore(itemsCount, maxLastVisiblePosition);
    });

    //自定义加载更多界面样式---在默认的recyclerview中添加一项。
    ((UltimateViewAdapter) recyclerView.getAdapter()).setCustomLoadMoreView
            (LayoutInflater.from(getActivity()).inflate(R.layout.custom_bottom_progressbar, null));

    // Subclass setup runs once the adapter exists, before load-more is disabled and the first
    // request goes out.
    onPrepareList();

    // Load-more stays off until the first page arrives; a subclass's showFeeds decides whether to
    // turn it on.
    recyclerView.disableLoadmore();

    // Posted to the view's queue, so the refresh spinner starts after inflation rather than during
    // it.
    view.post(() -> {
      FeedListFragment.this.showRefreshing();
    });

    // First page request; lastAt still holds INITIAL_LAST_AT on a fresh fragment.
    presenter.loadCourseByCode(getRequestPath());


    //View工作的就绪位置。子类的初始化可以写在这里。
    onViewReady();

    return view;
  }

  /**
   * The cursor is reset before the path is built, so the request asks for the first page and
   * showFeeds clears the old rows when it arrives.
   */
  final void reloadFromStart() {
    lastAt = INITIAL_LAST_AT;
    presenter.loadCourseByCode(getRequestPath());
  }

  private void onLoadMore(int itemsCount, int maxLastVisiblePosition) {
    loadNextPage();
  }

  final void showRefreshing() {
    recyclerView.setRefreshing(true);
  }

  /**
   * A purchase event reloads the whole list from the first page and shows the spinner meanwhile.
   */
  public void onEventMainThread(Events.PurchaseEvent event) {
    lastAt = INITIAL_LAST_AT;
    recyclerView.setRefreshing(true);
    presenter.loadCourseByCode(getRequestPath());
  }

  /**
   * Removes the first entry whose feed id equals the event's timestamp field. The notified
   * position adds one for a header; for example, list index 2 becomes adapter position 3.
   */
  public void onEventMainThread(Events.TimestampEvent event) {
    for (int i = 0; i < feedList.size(); i += 1) {
      if (feedList.get(i).getFeedId() == event.timestamp) {
        feedList.remove(i);
        adapter.notifyItemRemoved(adapter.getCustomHeaderView() != null ? i + 1 : i);
        break;
      }
    }
  }

  /**
   * Applies a like change made elsewhere. enabled sets isLiked to 1 and adds one to likeCount;
   * otherwise isLiked becomes 0 and likeCount drops by one, with no lower bound here, unlike
   * onLikeClick. Only the matching row is redrawn.
   */
  public void onEventMainThread(Events.ToggleEvent event) {
    for (int i = 0; i < feedList.size(); i += 1) {
      FeedEntity feedEntity = feedList.get(i);
      if (feedEntity.getFeedId() == event.sequence) {
        if (event.enabled) {
          feedEntity.setIsLiked(1);
          feedEntity.setLikeCount(feedEntity.getLikeCount() + 1);
        } else {
          feedEntity.setIsLiked(0);
          feedEntity.setLikeCount(feedEntity.getLikeCount() - 1);
        }
        adapter.notifyItemChanged(adapter.getCustomHeaderView() != null ? i + 1 : i);
        break;
      }
    }

  }

  /**
   * Adds one to the comment count of the entry whose id equals the event's durationMillis field,
   * then redraws only that row.
   */
  public void onEventMainThread(Events.DurationEvent event) {
    for (int i = 0; i < feedList.size(); i += 1) {
      FeedInfo.FeedEntity entity = feedList.get(i);

      if (entity.getFeedId() == event.durationMillis) {
        entity.setCommentCount(entity.getCommentCount() + 1);
        adapter.notifyItemChanged(adapter.getCustomHeaderView() != null ? i + 1 : i);
        break;
      }
    }
  }

  /**
   * position is an adapter position: with a header, position 1 maps to feedList index 0; without
   * one, the two are equal.
   */
  public void onItemClick(View view, int position) {
    if (adapter.getCustomHeaderView() != null) {
      FeedEntity feedEntity = feedList.get(position - 1);
      FeedDetailActivity_.intentBuilder(getActivity()).feedEntity(feedEntity).start();


    } else {
      FeedEntity feedEntity = feedList.get(position);
      FeedDetailActivity_.intentBuilder(getActivity()).feedEntity(feedEntity).start();


    }

  }


  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

  }

  /**
   * 多种类型Item时，可重写 FeedAdapter
   */
  FeedAdapter createAdapter() {
    return new FeedAdapter(getActivity(), feedList);
  }

  @Override
  public void onResume() {
    super.onResume();
  }


  /**
   * Opens the feed of the entry's coach uid. onUserNameClick instead uses the entry's own uid.
   */
  private void onAvatarClick(View v, int position) {
    if (adapter.getCustomHeaderView() != null) {
      position -= 1;
    }

    FeedEntity feedEntity = feedList.get(position);

    UserFeedActivity_.intentBuilder(this).uid("" + feedEntity.getCoach_uid()).start();

  }

  /**
   * Wired to the row's user head image; the uid is passed as a string extra named "uid".
   */
  private void onUserNameClick(View v, int position) {
    if (adapter.getCustomHeaderView() != null) {
      position -= 1;
    }

    FeedEntity feedEntity = feedList.get(position);

    Intent intent = new Intent(getActivity(), UserFeedActivity_.class);
    intent.putExtra("uid", feedEntity.getUid() + "");

    startActivity(intent);
  }

  /**
   * 更多按钮：可以取消收藏
   */
  private void onMoreClick(View v, int position) {
    if (adapter.getCustomHeaderView() != null) {
      position -= 1;
    }

    // The stored uid is compared as a string with the entry's uid to decide whether the feed
    // belongs to the current user.
    String myUid = PreferenceUtil.getString(getActivity(), "uid");

    FeedEntity feedEntity = feedList.get(position);
    MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());

    // Own feeds get the delete menu. Other feeds get a collected or uncollected menu, chosen by
    // isCollectioned, with a listener built from this fragment and the entity.
    if (myUid.equals(feedEntity.getUid() + "")) {
      builder.items(R.array.feed_me_item_more_options);
      // position was reassigned above, so a final copy is needed for the lambda to capture it.
      int finalPosition = position;
      builder.itemsCallback((dialog, view, which, text) -> {
        FeedListFragment.this.onDeleteSelected(finalPosition, feedEntity, dialog, view, which, text);
      });

    } else {
      if (feedEntity.getIsCollectioned() == 1) {
        builder.items(R.array.feed_other_collected_item_more_options);
        builder.itemsCallback(FeedOptionListener.of(this, feedEntity));
      } else {
        builder.items(R.array.feed_other_un_collected_item_more_options);
        builder.itemsCallback(FeedMenuListener.of(this, feedEntity));
      }
    }
    builder.build().show();

  }

  /**
   * Removes the row locally and notifies with the header offset before asking the presenter to
   * delete the feed. position here is already a list index.
   */
  final void onDeleteSelected(int position, FeedEntity feedEntity, MaterialDialog dialog, View itemView, int which, CharSequence text) {
    feedList.remove(position);
    adapter.notifyItemRemoved(adapter.getCustomHeaderView() != null ? position + 1 : position);

    presenter.deleteFeed(feedEntity.getFeedId());
  }

  /**
   * The local collection flag is set straight away, and the presenter is asked afterwards;
   * onCollectSelected does the same with the value 1.
   */
  final void onUncollectSelected(FeedEntity feedEntity, MaterialDialog dialog, View itemView, int which, CharSequence text) {
    feedEntity.setIsCollectioned(0);

    presenter.uncollectFeed(feedEntity.getFeedId());
  }

  final void onCollectSelected(FeedEntity feedEntity, MaterialDialog dialog, View itemView, int which, CharSequence charSequence) {
    feedEntity.setIsCollectioned(1);

    presenter.collectFeed(feedEntity.getFeedId());
  }

  /**
   * Opens the comment editor with request code 100. onActivityResult matches that code to raise
   * the comment count.
   */
  private void onCommentClick(View v, int position) {
    if (adapter.getCustomHeaderView() != null) {
      position -= 1;
    }

    FeedEntity feedEntity = feedList.get(position);

    MaopaoAddAndCommentActivity_.createIntentBuilder(this)
            .isComment(true)
            .tweetId(feedEntity.getFeedId())
            .startForResult(100);
  }

  /**
   * 收藏按钮：若已收藏，则取消收藏
   */
  private void onCollectClick(View v, int position) {
    if (adapter.getCustomHeaderView() != null) {
      position -= 1;
    }

    String myUid = PreferenceUtil.getString(getActivity(), "uid");
    FeedEntity feedEntity = feedList.get(position);
    MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());

    // Own feeds again get the delete menu, here with a listener that also receives the list index.
    // For other feeds the click toggles collection without a dialog.
    if (myUid.equals(feedEntity.getUid() + "")) {
      builder.items(R.array.feed_me_item_more_options);
      builder.itemsCallback(FeedIndexedOptionListener.of(this, position, feedEntity));
      builder.build().show();
    } else {
      // When already collected, only the presenter is called and the local flag waits for a
      // callback; otherwise the flag is set to 1 before the call.
      if (feedEntity.getIsCollectioned() == 1) {
        presenter.uncollectFeed(feedEntity.getFeedId());
      } else {
        feedEntity.setIsCollectioned(1);
        presenter.collectFeed(feedEntity.getFeedId());
      }
    }


  }

  /**
   * Same steps as onDeleteSelected: local removal and a header-adjusted notify, then the
   * presenter's deleteFeed.
   */
  final void onDeleteOwnFeed(int position, FeedEntity feedEntity, MaterialDialog dialog, View itemView, int which, CharSequence text) {
    feedList.remove(position);
    adapter.notifyItemRemoved(adapter.getCustomHeaderView() != null ? position + 1 : position);

    presenter.deleteFeed(feedEntity.getFeedId());
  }

  /**
   * 点赞按钮
   */
  private void onLikeClick(View v, int position) {
    if (adapter.getCustomHeaderView() != null) {
      position -= 1;
    }

    // The count and icon are written straight to the like text view, so the row changes without
    // being rebound.
    TextView likeTextView = (TextView) v.findViewById(R.id.starTextView);
    FeedEntity feedEntity = feedList.get(position);
    Drawable drawable;
    int likeCount;

    // 点赞开关
    if (feedEntity.getIsLiked() == 1) {
      drawable = getResources().getDrawable(R.drawable.btn_like_bottom);
      // setCompoundDrawables uses the drawable's own bounds, so they are set to its intrinsic size
      // first or the icon would not show.
      drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      likeTextView.setCompoundDrawables(drawable, null, null, null);
      // Unliking never shows a negative count: 1 becomes 0, and a stale 0 would become -1 and is
      // clamped to 0.
      likeCount = feedEntity.getLikeCount() - 1;
      if (likeCount <= 0)
        likeCount = 0;

      feedEntity.setIsLiked(0);
      likeTextView.setText(likeCount + "");

      presenter.unlikeFeed(feedEntity.getFeedId());
    } else {
      drawable = getResources().getDrawable(R.drawable.btn_like_selected_bottom);
      drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      likeTextView.setCompoundDrawables(drawable, null, null, null);
      feedEntity.setIsLiked(1);
      // Liking adds one; for example, 4 becomes 5 on screen and in the entity.
      likeCount = feedEntity.getLikeCount() + 1;
      likeTextView.setText(likeCount + "");

      presenter.likeFeed(feedEntity.getFeedId());
    }

    // The entity keeps the displayed count, so a later rebind shows the same number.
    feedEntity.setLikeCount(likeCount);
  }

  public void onViewReady() {


  }

  /**
   * Overridable factory, called from onCreate before any view exists.
   */
  WorkoutPresenter createPresenter() {
    return new WorkoutPresenter();
  }

  /**
   * Adapter that reads directly from the fragment's feedList and adapter fields and maps rows to
   * holder classes by content type.
   */
  public class FeedAdapter extends UltimateViewAdapter {
    private Context context;

    public FeedAdapter(Context context, ArrayList<FeedEntity> metaData) {
      this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
      return newViewHolder(view);
    }

    public BaseViewHolder newViewHolder(View view) {
      return new EmptyViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
      return createEmptyHolder(parent);
    }

    public BaseViewHolder createEmptyHolder(ViewGroup parent) {
      return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return createItemViewHolder(parent, viewType);
    }

    /**
     * The base class is asked first. Only when it returns null is a feed row built, choosing the
     * holder from the layout id that getItemViewType returned.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
      BaseViewHolder baseViewHolder = (BaseViewHolder) super.onCreateViewHolder(parent, viewType);

      if (baseViewHolder == null) {

        View v = null;
        if (viewType == R.layout.adapter_coach_team_list_item_1) {
          v = LayoutInflater.from(context).inflate(R.layout.adapter_coach_team_list_item_1, parent, false);
          ImageFeedViewHolder imageFeedViewHolder = new ImageFeedViewHolder(FeedListFragment.this.getActivity(), v, true, viewCallback);
          baseViewHolder = imageFeedViewHolder;
          // Only image rows get an avatar listener, which leads to the coach's feed.
          imageFeedViewHolder.coachHeadImageView.setOnClickListener(view -> onAvatarClicked(imageFeedViewHolder, view));
        } else if (viewType == R.layout.adapter_coach_team_list_item_2) {
          v = LayoutInflater.from(context).inflate(R.layout.adapter_coach_team_list_item_2, parent, false);
          baseViewHolder = new WorkoutFeedViewHolder(FeedListFragment.this.getActivity(), v, true);
        } else if (viewType == R.layout.adapter_coach_team_list_item_3) {
          v = LayoutInflater.from(context).inflate(R.layout.adapter_coach_team_list_item_3, parent, false);
          baseViewHolder = new TweetFeedViewHolder(FeedListFragment.this.getActivity(), v, true, viewCallback);
          baseViewHolder.getAdapterPosition();
        }

        // 各条目的点击事件
        final BaseViewHolder holder = baseViewHolder;
        // Each listener reads holder.getAdapterPosition at click time, so the index stays right
        // after rows are inserted or removed. The final holder copy exists so the lambdas can
        // capture it.
        v.setOnClickListener(view -> onItemClicked(holder, view));

        ((FeedViewHolder) baseViewHolder).starTextView.setOnClickListener(view -> onLikeClicked(holder, view));

        ((FeedViewHolder) baseViewHolder).commentTextView.setOnClickListener(view -> onCommentClicked(holder, view));

        ((FeedViewHolder) baseViewHolder).userHeadImage.setOnClickListener(view -> onUserNameClicked(holder, view));

        ((FeedViewHolder) baseViewHolder).moreImageButton.setOnClickListener(view -> onMoreClicked(holder, view));

        ((FeedViewHolder) baseViewHolder).isCollectedImageView.setOnClickListener(view -> onCollectClicked(holder, view));
      }
      return baseViewHolder;
    }

    final void onLikeClicked(BaseViewHolder holder, View v) {
      FeedListFragment.this.onLikeClick(v, holder.getAdapterPosition());
    }

    final void onItemClicked(BaseViewHolder holder, View v) {
      FeedListFragment.this.onItemClick(v, holder.getAdapterPosition());
    }

    final void onCommentClicked(BaseViewHolder holder, View v) {
      FeedListFragment.this.onCommentClick(v, holder.getAdapterPosition());
    }

    final void onMoreClicked(BaseViewHolder holder, View v) {
      FeedListFragment.this.onMoreClick(v, holder.getAdapterPosition());
    }

    final void onUserNameClicked(BaseViewHolder holder, View v) {
      FeedListFragment.this.onUserNameClick(v, holder.getAdapterPosition());
    }

    final void onAvatarClicked(BaseViewHolder holder, View v) {
      FeedListFragment.this.onAvatarClick(v, holder.getAdapterPosition());
    }

    private void onCollectClicked(BaseViewHolder holder, View v) {
      FeedListFragment.this.onCollectClick(v, holder.getAdapterPosition());
    }

    /**
     * Rows that are not feed entries are skipped. With a header and 3 entries, position 0 is the
     * header, positions 1 to 3 bind indexes 0 to 2, and position 4 (above 3) is the load-more
     * footer. Without a header, position 3 (not below 3) is the footer.
     */
    public void bindItem(BaseViewHolder baseViewHolder, int position) {
      if (adapter.getCustomHeaderView() != null) {
        if (position == 0)
          return;
        if (adapter.getCustomLoadMoreView() != null && position > feedList.size()) {
          return;
        }
        position -= 1;


        ((FeedViewHolder) baseViewHolder).bind(feedList.get(position));

      } else {

        if (adapter.getCustomLoadMoreView() != null &&
                position >= feedList.size()) {
          return;
        }

        ((FeedViewHolder) baseViewHolder).bind(feedList.get(position));

      }

    }

    @Override
    public int getItemViewType(int position) {
      int itemViewType = super.getItemViewType(position);
      // 仅普通条目（类型 0）按内容类型选择布局
      if (itemViewType != 0)
        return itemViewType;

      // The header takes position 0, so position 1 maps to feedList index 0.
      if (this.getCustomHeaderView() != null)
        position -= 1;

      // Layout ids double as view types so createItemViewHolder can inflate by viewType: diet
      // content uses item_1, tweets use item_3, and every other content type uses item_2.
      if (feedList.get(position).getContentType() == TeamFeedInfo.TYPE_DIET) {
        return R.layout.adapter_coach_team_list_item_1;
      } else if (feedList.get(position).getContentType() == TeamFeedInfo.TYPE_TWEET) {
        return R.layout.adapter_coach_team_list_item_3;
      } else {
        return R.layout.adapter_coach_team_list_item_2;
      }

    }


    @Override
    public int getAdapterItemCount() {
      return feedList == null ? 0 : feedList.size();
    }

    /**
     * These overrides turn off sticky headers: header id -1, item id 0 for every row, and no
     * header offset.
     */
    @Override
    public long generateHeaderId(int position) {
      return -1;
    }

    @Override
    public long getItemId(int position) {
      return 0;
    }

    @Override
    public boolean shouldOffsetForHeader(int position) {
      return false;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
      return null;
    }
  }

  /**
   * Pages only after a first page has moved lastAt off the sentinel, using reloadByCode with the
   * current cursor in the path.
   */
  public void loadNextPage() {
    if (lastAt != INITIAL_LAST_AT)
      presenter.reloadByCode(getRequestPath());
  }

  @Override
  public void onPraiseSuccess(long feedId) {
  }

  @Override
  public void onPraiseFailed(long feedId, String errorMessage) {
  }

  /**
   * Marks the matching entry as collected and redraws the whole list. The failure callback sets
   * the flag back to 0 without a redraw.
   */
  @Override
  public void onCancelPraiseSuccess(long feedId) {
    ToastUtil.show(getActivity(), getString(R.string.success_collect));

    for (int i = 0; i < feedList.size(); i += 1) {
      if (feedList.get(i).getFeedId() == feedId) {
        feedList.get(i).setIsCollectioned(1);
        break;
      }
    }
    adapter.notifyDataSetChanged();

  }

  @Override
  public void onCancelPraiseFailed(long feedId, String errorMessage) {
    ToastUtil.show(getActivity(), getString(R.string.fail_collect));

    for (int i = 0; i < feedList.size(); i += 1) {
      if (feedList.get(i).getFeedId() == feedId) {
        feedList.get(i).setIsCollectioned(0);
        break;
      }
    }
  }

  @Override
  public void onCollectSuccess(long feedId) {
    ToastUtil.show(getActivity(), getString(R.string.success_star));
  }

  /**
   * Posts a ToggleEvent with enabled false. This fragment's ToggleEvent handler, like any other
   * subscriber, then sets isLiked to 0 and lowers likeCount by one for that feed.
   */
  @Override
  public void onCollectFailed(long feedId, String errorMessage) {
    ToastUtil.show(getActivity(), getString(R.string.fail_star));
    EventBus.getDefault().post(new Events.ToggleEvent(feedId, false));
  }

  @Override
  public void onCancelCollectSuccess(long feedId) {
    ToastUtil.show(getActivity(), getString(R.string.success_cancel_star));
  }

  /**
   * Posts a ToggleEvent with enabled true, so the ToggleEvent handler sets isLiked to 1 and raises
   * likeCount by one.
   */
  @Override
  public void onCancelCollectFailed(long feedId, String errorMessage) {
    ToastUtil.show(getActivity(), getString(R.string.fail_cancel_star));


    EventBus.getDefault().post(new Events.ToggleEvent(feedId, true));
  }

  /**
   * Clears the collection flag of the matching entry and redraws. The failure callback sets it to
   * 1 without a redraw.
   */
  @Override
  public void onDeleteSuccess(long feedId) {
    ToastUtil.show(getActivity(), getString(R.string.success_uncollect));

    for (int i = 0; i < feedList.size(); i += 1) {
      if (feedList.get(i).getFeedId() == feedId) {
        feedList.get(i).setIsCollectioned(0);
        break;
      }
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onDeleteFailed(long feedId, String errorMessage) {
    ToastUtil.show(getActivity(), getString(R.string.fail_uncollect));

    for (int i = 0; i < feedList.size(); i += 1) {
      if (feedList.get(i).getFeedId() == feedId) {
        feedList.get(i).setIsCollectioned(1);
        break;
      }
    }
  }

  /**
   * Only request 100 with RESULT_OK is handled here. A missing feedId extra defaults to -1 and
   * fails the feedId > 0 test, so nothing changes. Every other result goes to the base fragment.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 100
            && resultCode == Activity.RESULT_OK) {
      long feedId = data.getLongExtra("feedId", -1);
      if (feedId > 0) {
        for (int i = 0; i < feedList.size(); i += 1) {
          FeedEntity entity = feedList.get(i);

          if (entity.getFeedId() == feedId) {
            entity.setCommentCount(entity.getCommentCount() + 1);
            adapter.notifyItemChanged(adapter.getCustomHeaderView() != null ? i + 1 : i);
            break;
          }
        }
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

}
