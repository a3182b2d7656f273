/*
 * Shows the tab's index screen as one RecyclerView laid out on a six-column grid and filled by a
 * TweetIndexPresenter, which the fragment attaches in initViews and detaches in onDestroyView.
 * When the presenter calls showIndex, fillItems flattens the response into the shared items list,
 * a mix of a banner list, marker strings, section-title strings and entry objects, and the adapter
 * redraws. TweetAdapter maps each item's runtime type to a layout id that serves as its view type.
 * That same id drives the span lookup (full, half or third width) and the padding chosen by
 * SpacingItemDecoration. Header and entry holders read items by position to bind and on click,
 * opening detail, list or web screens, while the options menu opens the follow, guide, notice and
 * rules screens.
 */
package cn.bratania.majiaxian.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.ClassActivity;
import cn.bratania.majiaxian.activity.h5.WebViewActivity;
import cn.bratania.majiaxian.activity.FeedDetailActivity_;
import cn.bratania.majiaxian.activity.FeedsActivity;
import cn.bratania.majiaxian.activity.tweet.FollowFeedActivity;
import cn.bratania.majiaxian.activity.tweet.SelectionTweetActivity;
import cn.bratania.majiaxian.config.ApiUrls;
import cn.bratania.majiaxian.common.image.ImageLoader;
import cn.bratania.majiaxian.common.image.transform.CircleTransform;
import cn.bratania.majiaxian.popup.PopupManager;
import cn.bratania.majiaxian.model.TabTweetIndexInfo;
import cn.bratania.majiaxian.helper.AnalyticsHelper;
import cn.bratania.majiaxian.ui.view.TweetIndexView;
import cn.bratania.majiaxian.ui.presenter.TweetIndexPresenter;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.echo.common.listener.TouchListener;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

/**
 * 励志 Tab 主页
 */
@EFragment(R.layout.fragment_tab_tweet)
public class TabTweetIndexFragment extends Fragment implements TweetIndexView {

    /**
     * Marker strings put into items. getItemViewType matches them by value to the topic and
     * divider layouts and treats any other string as a section title, so a section title equal to
     * either key would be drawn as that row instead.
     */
    private static final String TOPIC_KEY = "topic";
    private static final String DIVIDER_KEY = "divider";
    /**
     * Created in initViews. Through the TweetIndexView interface it calls back into showIndex and
     * showMessage.
     */
    private TweetIndexPresenter presenter;

    /**
     * Shared row model read by the adapter, every data holder, the span lookup and the decoration.
     * It stays null until the first fillItems call, and getItemCount reports zero rows until then.
     */
    private ArrayList<Object> items;
    private LayoutInflater inflater;
    /**
     * Also handed to SpacingItemDecoration and used by spanSizeLookup, which both ask it for view
     * types.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Kept as a field so SpacingItemDecoration can read the span count and span lookup during
     * layout.
     */
    private GridLayoutManager layoutManager;

    @ViewById(R.id.recyclerView)
    RecyclerView recyclerView;

    @AfterViews
    void initViews() {
        // Must exist before the adapter creates any holder, because createHolder inflates every
        // row through it.
        inflater = LayoutInflater.from(getActivity());
        adapter = new TweetAdapter();
        // Six spans lets a row hold one full-width item (6), two halves (3 each) or three thirds
        // (2 each); spanSizeLookup picks among these by view type.
        layoutManager = new GridLayoutManager(getActivity(), 6);
        // spanSizeLookup is a field initializer, so it is already built when this runs.
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


        // The decoration gets the adapter so it can look up each child's view type when computing
        // offsets.
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(
                (int) getResources().getDimension(R.dimen.app_tweet_edge_padding),
                (int) getResources().getDimension(R.dimen.app_tweet_item_padding),
                adapter);
        recyclerView.addItemDecoration(itemDecoration);


        // The view is attached before loadIndex so any callback to showIndex has a target, and the
        // adapter above must already be set because showIndex calls notifyDataSetChanged on it.
        presenter = new TweetIndexPresenter();
        presenter.attachView(this);
        presenter.loadIndex();
        // 设置可以添加菜单
        setHasOptionsMenu(true);

    }

    /**
     * Sets the action bar title when the tab becomes visible and forwards the visibility to the popup manager.
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A pager can call this before the fragment is attached, so the activity check guards both
        // the title change and the popup notification. The cast requires an AppCompatActivity host
        // with a support action bar.
        super.setUserVisibleHint(isVisibleToUser);
        if (getActivity() != null) {
            if (isVisibleToUser) {
                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.tab_tweet);
            }
            // Both becoming visible and becoming hidden are reported, but only while attached.
            PopupManager.getInstance().getFragmentListener().onUserVisibilityChanged(this, isVisibleToUser);
        }
    }

    /**
     * Called only because initViews sets setHasOptionsMenu(true).
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.tab_tweet, menu);

    }

    /**
     * AndroidAnnotations wires this handler to the menu item with the given id.
     */
    @OptionsItem(R.id.action_social_follow)
    void onFollowClicked() {
        startActivity(new Intent(getActivity(), FollowFeedActivity.class));

    }

    @OptionsItem(R.id.action_social_guide)
    void onGuideClicked() {
        // The guide, notice and rules pages pass a null title and differ only in the ApiUrls
        // constant they open.
        WebViewActivity.start(getActivity(), null, ApiUrls.GUIDE_URL);
    }

    @OptionsItem(R.id.action_social_notice)
    void onNoticeClicked() {
        WebViewActivity.start(getActivity(), null, ApiUrls.NOTICE_URL);
    }

    @OptionsItem(R.id.action_social_rules)
    void onRulesClicked() {
        WebViewActivity.start(getActivity(), null, ApiUrls.RULES_URL);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is tied to the view. A later initViews builds and attaches a new
        // presenter, so this one is only detached and not reused.
        presenter.detachView();
        PopupManager.getInstance().getFragmentListener().onFragmentDestroyed(this);
    }

    /**
     * Builds the flat row list in display order: the banner (when present), the topic card and a
     * divider. Then each non-empty section adds its title string, its entries and a divider. Rows
     * replace the existing list contents. Null data adds nothing.
     */
    private void fillItems(TabTweetIndexInfo data) {
        // The list object is created once and kept across reloads, and only its contents are
        // replaced, so the adapter keeps reading the same reference.
        if (items == null) {
            items = new ArrayList<>();
        }
        // Null data leaves the previous rows untouched.
        if (data != null) {
            items.clear();
            TabTweetIndexInfo.DataEntity entity = data.getData();
            // The whole banner list becomes a single row. It is added only when non-empty because
            // getItemViewType inspects its first element. Example with one banner list, two best
            // entries, no live entries and three choices: [bannerList, topic, divider, bestTitle,
            // b1, b2, divider, selectionTitle, c1, c2, c3, divider], which is twelve rows.
            if (entity.getBanner() != null && entity.getBanner().size() > 0) {
                items.add(entity.getBanner());
            }
            // The topic card and its divider are added even when every section is empty.
            items.add(TOPIC_KEY);
            items.add(DIVIDER_KEY);
            if (entity.getBest() != null && entity.getBest().size() > 0) {
                // The localized title string itself is the header row. SectionHeaderViewHolder
                // compares it with the same resource strings to choose its icon and click target.
                items.add(getString(R.string.current_week_best));
                items.addAll(entity.getBest());
                items.add(DIVIDER_KEY);
            }
            if (entity.getDirect_seeding() != null && entity.getDirect_seeding().size() > 0) {
                items.add(getString(R.string.live));
                items.addAll(entity.getDirect_seeding());
                items.add(DIVIDER_KEY);
            }

            if (entity.getChoices() != null && entity.getChoices().size() > 0) {
                items.add(getString(R.string.selection));
                items.addAll(entity.getChoices());
                items.add(DIVIDER_KEY);
            }
        }
    }

    @Override
    public void showIndex(TabTweetIndexInfo info) {
        // The list is rebuilt wholesale, so a full dataset change is reported rather than item
        // ranges.
        fillItems(info);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
    }

    /**
     * Puts the given icon at the start and a right arrow at the end of the text. From Lollipop on,
     * the theme-aware getDrawable overload is used; older releases fall back to the
     * single-argument form.
     */
    private void setDrawableLeft(TextView textView, int drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(drawable, getActivity().getTheme()), null,
                    getResources().getDrawable(R.drawable.arrow_right, getActivity()
                            .getTheme()), null);

        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(drawable), null,
                    getResources().getDrawable(R.drawable.arrow_right), null);
        }

    }

    /**
     * Holds the divider layout only and keeps the empty inherited bind.
     */
    private class DividerViewHolder extends BaseViewHolder {
        public DividerViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Shows two fixed cards that take no data from items, so it has no bind override.
     */
    private class TopicViewHolder extends BaseViewHolder {

        private CardView topicCardView;
        private CardView classCardView;

        public TopicViewHolder(View itemView) {
            super(itemView);
            topicCardView = (CardView) itemView.findViewById(R.id.topicCardView);
            classCardView = (CardView) itemView.findViewById(R.id.classCardView);
            topicCardView.setOnClickListener(this::onTopicClicked);
            classCardView.setOnClickListener(this::onClassClicked);
        }

        /**
         * Logs an analytics event before opening the feeds screen; the class card below does the
         * same for the class screen.
         */
        final void onTopicClicked(View view) {
            AnalyticsHelper.onEvent("广场");
            Intent intent = new Intent(getActivity(), FeedsActivity.class);
            startActivity(intent);

        }

        private void onClassClicked(View view) {
            AnalyticsHelper.onEvent("班级");
            Intent intent = new Intent(getActivity(), ClassActivity.class);
            startActivity(intent);

        }
    }

    /**
     * One full-width row per best entry.
     */
    private class BestViewHolder extends BaseViewHolder {

        private ImageView avatarView;
        private TextView nameView;
        private TextView contentView;

        public BestViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.userHeadIconImageView);
            nameView = (TextView) itemView.findViewById(R.id.name_textView);
            contentView = (TextView) itemView.findViewById(R.id.content_textView);
            itemView.setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(View view) {
            // The row is read at click time by getAdapterPosition, so it matches the current list.
            // feed_id must hold a decimal long, or Long.parseLong throws NumberFormatException.
            TabTweetIndexInfo.DataEntity.BestEntity entity = (TabTweetIndexInfo.DataEntity.BestEntity) items.get(getAdapterPosition());
            FeedDetailActivity_.intentBuilder(getActivity()).feedId(Long.parseLong(entity.getFeed_id())).start();
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            TabTweetIndexInfo.DataEntity.BestEntity entity = (TabTweetIndexInfo.DataEntity.BestEntity) items.get(position);
            nameView.setText(entity.getTitle());
            contentView.setText(entity.getContent());

            // The image is cropped and then made circular by CircleTransform, since it is shown as
            // an avatar.
            ImageLoader.with(getActivity())
                    .load(entity.getBanner_img())
                    .centerCrop()
                    .crossFade()
                    .transform(new CircleTransform())
                    .into(avatarView);

        }
    }

    /**
     * Half-width row (three of six spans), so live entries sit two to a row.
     */
    private class LiveViewHolder extends BaseViewHolder {

        private ImageView imageView;
        private TextView titleView;

        public LiveViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            titleView = (TextView) itemView.findViewById(R.id.content_textView);
            itemView.setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(View view) {
            TabTweetIndexInfo.DataEntity.DirectSeedingEntity entity = (TabTweetIndexInfo.DataEntity.DirectSeedingEntity) items.get(getAdapterPosition());
            // Opens the entry's own URL in the web view without a title.
            WebViewActivity.start(getActivity(), null, entity.getDirect_seeding_url());
        }

        @Override
        public void bind(int position) {
            TabTweetIndexInfo.DataEntity.DirectSeedingEntity entity = (TabTweetIndexInfo.DataEntity.DirectSeedingEntity) items.get(position);
            titleView.setText(entity.getName());
            ImageLoader.with(getActivity())
                    .load(entity.getDirect_seeding_img_url())
                    .centerCrop()
                    .crossFade()
                    .into(imageView);
        }

    }

    /**
     * Third-width row (the default span of two), so selections sit three to a row.
     */
    private class SelectionViewHolder extends BaseViewHolder {

        private ImageView imageView;
        private TextView titleView;

        public SelectionViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            titleView = (TextView) itemView.findViewById(R.id.content_textView);
            itemView.setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(View view) {
            TabTweetIndexInfo.DataEntity.ChoicesEntity entity = (TabTweetIndexInfo.DataEntity.ChoicesEntity) items.get(getAdapterPosition());
            FeedDetailActivity_.intentBuilder(getActivity()).feedId(Long.parseLong(entity.getFeed_id())).start();
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            TabTweetIndexInfo.DataEntity.ChoicesEntity entity = (TabTweetIndexInfo.DataEntity.ChoicesEntity) items.get(position);
            titleView.setText(entity.getTitle());

            ImageLoader.with(getActivity())
                    .load(entity.getBanner_img())
                    .centerCrop()
                    .crossFade()
                    .into(imageView);
        }

    }

    /**
     * The header text is both shown and matched against the three section titles to pick its icon
     * and click target.
     */
    private class SectionHeaderViewHolder extends BaseViewHolder {

        private TextView titleView;

        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.headerTitleTextView);
            titleView.setOnTouchListener(new TouchListener(R.id.sectionHeaderCardView));
            titleView.setOnClickListener(this::onHeaderClicked);


        }

        /**
         * Selection and week-best headers open the same list screen, with the boolean set to false
         * and true respectively. The live header opens the history page in a web view with its own
         * title. Any other title does nothing.
         */
        private void onHeaderClicked(View v) {
            String title = (String) items.get(getAdapterPosition());
            if (title.equals(getString(R.string.selection))) {
                AnalyticsHelper.onEvent("励志精选");
                SelectionTweetActivity.start(getActivity(), false);
            } else if (title.equals(getString(R.string.current_week_best))) {
                AnalyticsHelper.onEvent("本周最佳");
                SelectionTweetActivity.start(getActivity(), true);
            } else if (title.equals(getString(R.string.live))) {
                AnalyticsHelper.onEvent("视频直播");
                WebViewActivity.start(getActivity(), "历史直播", ApiUrls.LIVE_HISTORY_URL);
            }
        }


        @Override
        public void bind(int position) {
            // The text comes from the bind position, and the icon from a comparison with the same
            // three resource strings used on click.
            titleView.setText((String) items.get(position));

            String title = (String) items.get(getAdapterPosition());
            if (title.equals(getString(R.string.selection))) {
                setDrawableLeft(titleView, R.drawable.icon_best_selection);
            } else if (title.equals(getString(R.string.current_week_best))) {
                setDrawableLeft(titleView, R.drawable.icon_best_week);
            } else if (title.equals(getString(R.string.live))) {
                setDrawableLeft(titleView, R.drawable.icon_video_live);
            }

        }
    }

    /**
     * Hosts the auto-scrolling banner carousel built from the banner list row.
     */
    private class BannerViewHolder extends BaseViewHolder {

        private ConvenientBanner banner;
        private List<TabTweetIndexInfo.DataEntity.BannerEntity> banners;

        public BannerViewHolder(final View itemView) {
            super(itemView);
            banner = (ConvenientBanner) itemView.findViewById(R.id.convenientBanner);
        }

        @Override
        public void bind(int position) {

            // A missing pager adapter means the carousel has not been set up, so setup runs only
            // on this holder's first bind. Rebinding the same holder after a reload leaves the
            // pages and banners from that first bind in place.
            if (banner.getViewPager().getAdapter() == null) {

                banners = (List<TabTweetIndexInfo.DataEntity.BannerEntity>) items.get(position);
                // Each page gets a BannerPageHolder from createPageHolder. The indicator uses two
                // drawables (normal and focused), pages turn every 2500 ms, and looping is
                // enabled.
                banner
                        .setPages(this::createPageHolder, banners)
                        .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .startTurning(2500)
                        .setOnItemClickListener(this::onBannerClicked)
                        .setCanLoop(true);
            }


        }

        /**
         * Called by the banner for each page, so every page gets its own holder and ImageView.
         */
        final Object createPageHolder() {

            return new BannerPageHolder();
        }

        /**
         * 处理banner的点击事件
         *
         * @param position
         */
        final void onBannerClicked(int position) {
            // position indexes the banners list captured at bind time. The analytics label ends
            // with that index, so the third page logs " 2".
            AnalyticsHelper.onEvent("社群banner " + position);
            WebViewActivity.start(getActivity(), null, banners.get(position).getBanner_click_url());

        }

        /**
         * createView builds a bare ImageView and keeps it, and UpdateUI then loads that page's
         * image into it. UpdateUI therefore relies on createView having run first on the same
         * holder.
         */
        public class BannerPageHolder implements Holder<TabTweetIndexInfo.DataEntity.BannerEntity> {

            private ImageView imageView;

            @Override
            public View createView(Context context) {
                imageView = new ImageView(context);
                return imageView;
            }

            @Override
            public void UpdateUI(Context context, int position, TabTweetIndexInfo.DataEntity.BannerEntity data) {
                ImageLoader.with(context)
                        .load(data.getBanner_img_url())
                        .centerCrop()
                        .crossFade()
                        .into(imageView);
            }
        }
    }

    /**
     * Common base so the adapter can call bind on any holder. The default bind does nothing, which
     * suits static rows such as the divider.
     */
    private abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(int position) {

        }

    }

    /**
     * Sets per-row padding by view type. Full-width rows get none, selection rows get grid gutters
     * with a bottom gap on later rows, and live rows get a two-column gutter.
     */
    private class SpacingItemDecoration extends RecyclerView.ItemDecoration {


        private int edgePadding;
        private RecyclerView.Adapter adapter;


        public SpacingItemDecoration(int edgePadding, int itemPadding, RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            this.edgePadding = edgePadding;
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // The adapter position is used both for the view-type lookup and for finding grid rows
            // through getSpanGroupIndex.
            int position = parent.getChildAdapterPosition(view);
            int viewType = adapter.getItemViewType(position);
            GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();

            int spanCount = layoutManager.getSpanCount();
            // Full-width rows get no offsets at all.
            switch (viewType) {
                case R.layout.adapter_item_tab_tweet_banner:
                case R.layout.adapter_item_tab_tweet_section_header:
                case R.layout.adapter_item_tab_tweet_topic:
                case R.layout.adapter_item_tab_tweet_week_best:
                case R.layout.divider_10:
                    outRect.setEmpty();
                    break;

                case R.layout.adapter_item_tab_tweet_selection:
                    // Uses the grid row of the item five from the end. The fixed topic, divider,
                    // section title and trailing divider, plus at least one selection, keep this
                    // index at zero or above. Example: with six choices followed by one divider,
                    // itemCount − 5 is the third choice, so the first choice row gets no bottom
                    // gap and the second row gets edgePadding below it.
                    int startSpanGroupIndex = spanSizeLookup.getSpanGroupIndex(adapter.getItemCount() - 5, spanCount);
                    if (position != 0) { // not first position
                        // If the previous item shares this grid row, this item is not in the first
                        // column. It is then either the middle cell (the next item shares the row
                        // too) or the last cell in its row.
                        if (spanSizeLookup.getSpanGroupIndex(position - 1, spanCount)
                                == spanSizeLookup.getSpanGroupIndex(position, spanCount)) { // middle position
                            // Middle column of three: half the edge padding on each side, with a
                            // bottom gap only after the reference row. The next-item check is
                            // skipped for the final position so position + 1 stays in range.
                            if (spanSizeLookup.getSpanGroupIndex(position - 1, spanCount) // middle first position
                                    == spanSizeLookup.getSpanGroupIndex(position, spanCount) &&
                                    position < adapter.getItemCount() - 1 && // not last position
                                    spanSizeLookup.getSpanGroupIndex(position, spanCount) // middle last position
                                            == spanSizeLookup.getSpanGroupIndex(position + 1, spanCount)) {

                                if (spanSizeLookup.getSpanGroupIndex(position, spanCount) > startSpanGroupIndex) {
                                    outRect.set(edgePadding / 2, 0, edgePadding / 2, edgePadding);
                                } else {
                                    outRect.set(edgePadding / 2, 0, edgePadding / 2, 0);
                                }
                            } else {

                                // Last column: padding on the right edge only, plus the same
                                // bottom-gap rule.
                                if (spanSizeLookup.getSpanGroupIndex(position, spanCount) > startSpanGroupIndex) {
                                    outRect.set(0, 0, edgePadding, edgePadding);
                                } else {
                                    outRect.set(0, 0, edgePadding, 0);
                                }
                            }
                        } else { // normal or first position
                            // First column of a row: padding on the left edge only.
                            if (spanSizeLookup.getSpanGroupIndex(position, spanCount) > startSpanGroupIndex) {
                                outRect.set(edgePadding, 0, 0, edgePadding);
                            } else {
                                outRect.set(edgePadding, 0, 0, 0);
                            }
                        }
                    } else { // first position
                        // Position 0 has no previous item to compare, so it is treated as a
                        // first-column cell.
                        if (spanSizeLookup.getSpanGroupIndex(position, spanCount) > startSpanGroupIndex) {
                            outRect.set(edgePadding, 0, 0, edgePadding);
                        } else {
                            outRect.set(edgePadding, 0, 0, 0);

                        }
                    }
                    break;
                case R.layout.adapter_item_tab_tweet_live:
                    // Live rows hold two cells. A cell sharing its grid row with the previous item
                    // is the right one, and gets a quarter gutter on the left and full padding on
                    // the right. Otherwise it is the left cell, mirrored. With edgePadding 16, the
                    // left cell gets 16 left, 4 right and 8 bottom.
                    if (position != 0) { // not first position

                        if (spanSizeLookup.getSpanGroupIndex(position - 1, spanCount)
                                == spanSizeLookup.getSpanGroupIndex(position, spanCount)) { // must second position
                            outRect.set(edgePadding / 4, 0, edgePadding, edgePadding / 2);
                        } else {
                            outRect.set(edgePadding, 0, edgePadding / 4, edgePadding / 2);
                        }

                    } else { // first position
                        outRect.set(edgePadding, 0, edgePadding / 4, edgePadding / 2);

                    }
                    break;
            }

        }


    }

    /**
     * Uses layout resource ids as view types, so createHolder can inflate the view type directly
     * and the decoration and span lookup can switch on the same ids.
     */
    private class TweetAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((BaseViewHolder) holder, position);
        }

        /**
         * Each case inflates the layout whose id is the view type and wraps it in the matching
         * holder. A view type not listed here leaves holder null.
         */
        public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder = null;
            View view;
            switch (viewType) {
                case R.layout.adapter_item_tab_tweet_topic:
                    view = inflater.inflate(viewType, parent, false);
                    holder = new TopicViewHolder(view);
                    break;
                case R.layout.adapter_item_tab_tweet_week_best:
                    view = inflater.inflate(viewType, parent, false);
                    holder = new BestViewHolder(view);
                    break;
                case R.layout.adapter_item_tab_tweet_live:
                    view = inflater.inflate(viewType, parent, false);
                    holder = new LiveViewHolder(view);
                    break;
                case R.layout.adapter_item_tab_tweet_selection:
                    view = inflater.inflate(viewType, parent, false);
                    holder = new SelectionViewHolder(view);
                    break;
                case R.layout.adapter_item_tab_tweet_section_header:
                    view = inflater.inflate(viewType, parent, false);
                    holder = new SectionHeaderViewHolder(view);
                    break;
                case R.layout.adapter_item_tab_tweet_banner:
                    view = inflater.inflate(viewType, parent, false);
                    holder = new BannerViewHolder(view);
                    break;

                case R.layout.divider_10:
                    view = inflater.inflate(viewType, parent, false);
                    holder = new DividerViewHolder(view);
            }


            return holder;
        }

        /**
         * All binding is delegated to each holder's own bind, which reads items by position.
         */
        public void bindViewHolder(BaseViewHolder holder, int position) {

            holder.bind(position);

        }

        @Override
        public int getItemCount() {
            // Reports zero rows before the first load, when items is still null, so the list can
            // be attached before data arrives.
            return items != null ? items.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {

            // Strings are told apart by value, and other rows by their runtime class.
            Object item = items.get(position);

            int viewType;
            if (item instanceof String) {
                // First maps the string to a small code, then the code to a layout. Code -1 (any
                // string that is neither key) means a section header.
                int identify = -1;
                switch ((String) item) {
                    case TOPIC_KEY:
                        identify = 0;
                        break;
                    case DIVIDER_KEY:
                        identify = 1;
                        break;
                }
                switch (identify) {
                    case 0:
                        viewType = R.layout.adapter_item_tab_tweet_topic;
                        break;
                    case 1:
                        viewType = R.layout.divider_10;
                        break;
                    default:
                        viewType = R.layout.adapter_item_tab_tweet_section_header;
                        break;

                }
            } else {
                // A list is recognized as the banner row by its first element, which is present
                // because fillItems adds only non-empty banner lists.
                if (item instanceof List && ((List) item).get(0) instanceof TabTweetIndexInfo.DataEntity.BannerEntity) {
                    viewType = R.layout.adapter_item_tab_tweet_banner;
                } else if (item instanceof TabTweetIndexInfo.DataEntity.BestEntity) {
                    viewType = R.layout.adapter_item_tab_tweet_week_best;
                } else if (item instanceof TabTweetIndexInfo.DataEntity.DirectSeedingEntity) {
                    viewType = R.layout.adapter_item_tab_tweet_live;
                } else if (item instanceof TabTweetIndexInfo.DataEntity.ChoicesEntity) {
                    viewType = R.layout.adapter_item_tab_tweet_selection;
                } else {
                    // Items of any other type get -1, which matches no case in createHolder or the
                    // decoration.
                    viewType = -1;
                }
            }


            return viewType;
        }
    }

    /**
     * Returns how many of the six spans a row takes. Full-width types take 6 and live rows 3.
     * Everything else, including selections, keeps the default 2, giving three per row.
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            int size = 2;

            // Depends on adapter and items, so it is valid only after initViews has set the
            // adapter; layout calls it only after that.
            switch (adapter.getItemViewType(position)) {
                case R.layout.adapter_item_tab_tweet_topic:
                case R.layout.adapter_item_tab_tweet_week_best:
                case R.layout.adapter_item_tab_tweet_section_header:
                case R.layout.adapter_item_tab_tweet_banner:
                case R.layout.divider_10:
                    size = 6;
                    break;
                case R.layout.adapter_item_tab_tweet_live:
                    size = 3;
                    break;
                default:
                    break;
            }
            return size;
        }
    };
}
