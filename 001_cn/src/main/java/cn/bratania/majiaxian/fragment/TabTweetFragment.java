/*
 * Shows the tweet tab as a RecyclerView on a six-span grid, filled by a TabTweetPresenter that
 * initViews attaches and asks to load, with results arriving through showTabTweetIndex. buildItems
 * flattens a result into the shared items list, where marker strings, section-title strings, one
 * banner list and entity objects sit in display order. TweetAdapter turns each entry into a layout
 * resource id used as its view type, and TweetSpanSizeLookup and SpacingItemDecoration switch on
 * the same ids, so all three must agree. Holders read items when they bind or are clicked, and the
 * options menu opens follow-feed and web pages.
 */
package cn.bratania.majiaxian.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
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
import cn.bratania.majiaxian.model.TabTweetIndexInfo;
import cn.bratania.majiaxian.model.TabTweetIndexInfo.DataEntity;
import cn.bratania.majiaxian.model.TabTweetIndexInfo.DataEntity.BestEntity;
import cn.bratania.majiaxian.model.TabTweetIndexInfo.DataEntity.ChoicesEntity;
import cn.bratania.majiaxian.model.TabTweetIndexInfo.DataEntity.DirectSeedingEntity;
import cn.bratania.majiaxian.ui.presenter.TabTweetPresenter;
import cn.bratania.majiaxian.ui.view.TabTweetIndexView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.echo.common.touch.ViewPressStateListener;
import com.squareup.picasso.Picasso;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EFragment(R.layout.fragment_tab_tweet)
public class TabTweetFragment extends Fragment implements TabTweetIndexView {
    /**
     * Marker entries in items. getItemViewType maps this one to the topic row and DIVIDER_TYPE to
     * the divider row, and every other String becomes a section header, so section titles must
     * differ from both markers.
     */
    private static final String TOPIC_TYPE = "topic";
    private static final String DIVIDER_TYPE = "divider";

    @ViewById(R.id.recyclerView)
    RecyclerView recyclerView;

    private TabTweetPresenter presenter;
    /**
     * Flat display list read by the adapter, every holder and the decoration. It stays null until
     * the first buildItems call, and getItemCount reports zero until then.
     */
    private ArrayList<Object> items;
    private LayoutInflater inflater;
    /**
     * Package-private because TweetSpanSizeLookup reads it. It must be assigned before the grid
     * first asks for span sizes.
     */
    RecyclerView.Adapter adapter;
    /**
     * Kept as a field so SpacingItemDecoration can read its span count and span lookup.
     */
    private GridLayoutManager layoutManager;
    /**
     * Built with this fragment at construction, but it only reaches adapter once the grid lays
     * out.
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLookup = new TweetSpanSizeLookup(this);

    @AfterViews
    void initViews() {
        inflater = LayoutInflater.from(getActivity());
        adapter = new TweetAdapter();

        // Six spans let a row hold one full-width entry (6), two live entries (3 + 3) or three
        // selection entries (2 + 2 + 2).
        layoutManager = new GridLayoutManager(getActivity(), 6);
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The decoration gets the adapter so it can look up view types; its base inset comes from
        // the edge padding dimension.
        recyclerView.addItemDecoration(new SpacingItemDecoration((int) getResources().getDimension(R.dimen.app_tweet_edge_padding), (int) getResources().getDimension(R.dimen.app_tweet_item_padding), adapter));

        presenter = new TabTweetPresenter();
        presenter.attachView(this);
        presenter.loadTabTweets();

        // onCreateOptionsMenu is called only when this is set, so the menu and its @OptionsItem
        // handlers depend on it.
        setHasOptionsMenu(true);
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Sets the action bar title only when this tab becomes visible. The host must be an
        // AppCompatActivity that has a support action bar.
        if (isVisibleToUser) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.tab_tweet);
        }
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.tab_tweet, menu);
    }

    @OptionsItem(R.id.menu_follow_feed)
    void openFollowFeed() {
        startActivity(new Intent(getActivity(), FollowFeedActivity.class));
    }

    /**
     * The web entries pass a null title to WebViewActivity.start along with a fixed page address.
     */
    @OptionsItem(R.id.menu_coach)
    void openCoachPage() {
        WebViewActivity.start(getActivity(), null, "http://web.sample.example/app_weixin/coach");
    }

    @OptionsItem(R.id.menu_partner)
    void openPartnerPage() {
        WebViewActivity.start(getActivity(), null, "http://web.sample.example/app_weixin/partner");
    }

    @OptionsItem(R.id.menu_genius)
    void openGeniusPage() {
        WebViewActivity.start(getActivity(), null, "http://web.sample.example/app_weixin/genius");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    /**
     * Rebuilds items in display order: an optional banner list, the topic marker, a divider, then
     * each non-empty section as its title, its entries and a divider. Example: 3 banners, 2 best,
     * no live and 4 choices give bannerList, topic, divider, best title, b1, b2, divider,
     * selection title, c1 to c4, divider. That is 13 entries, with the three banners counting as
     * one.
     */
    private void buildItems(TabTweetIndexInfo tabTweetIndexInfo) {
        // After the first call items is never null, even if that call got a null result.
        if (items == null) {
            items = new ArrayList<>();
        }
        // A null result leaves the previous rows in place. Otherwise the list is cleared first, so
        // a reload does not append a second copy.
        if (tabTweetIndexInfo != null) {
            items.clear();
            DataEntity data = tabTweetIndexInfo.getData();
            // The banner list is added whole as one entry, and only when it is non-empty, because
            // getItemViewType reads its first element.
            if (data.getBanner() != null && data.getBanner().size() > 0) {
                items.add(data.getBanner());
            }
            // The topic row and its divider appear whenever data arrived, even if every section
            // below is empty.
            items.add(TOPIC_TYPE);

            items.add(DIVIDER_TYPE);
            // 本周最佳
            if (data.getBest() != null && data.getBest().size() > 0) {
                // This title String is both the header row and the key that onHeaderClick compares
                // against to pick a destination.
                items.add(getString(R.string.current_week_best));
                items.addAll(data.getBest());
                items.add(DIVIDER_TYPE);
            }
            // 历史直播
            if (data.getDirect_seeding() != null && data.getDirect_seeding().size() > 0) {
                items.add(getString(R.string.live));
                items.addAll(data.getDirect_seeding());
                items.add(DIVIDER_TYPE);
            }
            // 精选
            if (data.getChoices() != null && data.getChoices().size() > 0) {
                items.add(getString(R.string.selection));
                items.addAll(data.getChoices());
                items.add(DIVIDER_TYPE);
            }
        }
    }

    @Override
    public void showTabTweetIndex(TabTweetIndexInfo tabTweetIndexInfo) {
        buildItems(tabTweetIndexInfo);
        // Redraws every row; no finer change notification is sent.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
    }

    private class TweetAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemViewType(int position) {
            // Returns a layout resource id as the view type, so newViewHolder, TweetSpanSizeLookup
            // and SpacingItemDecoration can all switch on it. A String first goes through one
            // switch to 0 (topic), 1 (divider) or -1, and then a second switch to layouts, where
            // -1 means section header. A non-String object that matches no branch keeps -1.
            int type = -1;
            Object item = items.get(position);
            if (item instanceof String) {
                switch ((String) item) {
                    case TOPIC_TYPE:
                        type = 0;
                        break;
                    case DIVIDER_TYPE:
                        type = 1;
                        break;
                    default:
                        type = -1;
                }
                switch (type) {
                    case 0:
                        type = R.layout.adapter_item_tab_tweet_topic;
                        break;
                    case 1:
                        type = R.layout.divider_10;
                        break;
                    default:
                        type = R.layout.adapter_item_tab_tweet_section_header;
                        break;
                }
            } else if (item instanceof List && ((List) item).get(0) instanceof TabTweetIndexInfo.DataEntity.BannerEntity) {
                type = R.layout.adapter_item_tab_tweet_banner;
            } else if (item instanceof BestEntity) {
                type = R.layout.adapter_item_tab_tweet_week_best;
            } else if (item instanceof DirectSeedingEntity) {
                type = R.layout.adapter_item_tab_tweet_live;
            } else if (item instanceof ChoicesEntity) {
                type = R.layout.adapter_item_tab_tweet_selection;
            }
            return type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return newViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((BaseViewHolder) holder, position);
        }

        /**
         * Each layout id getItemViewType returns for a known entry has a case here. Views are
         * inflated with attachToRoot false because RecyclerView attaches them itself.
         */
        public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder viewHolder = null;
            View view;
            switch (viewType) {
                case R.layout.adapter_item_tab_tweet_topic:
                    view = inflater.inflate(R.layout.adapter_item_tab_tweet_topic, parent, false);
                    viewHolder = new TopicViewHolder(view);
                    break;
                case R.layout.adapter_item_tab_tweet_banner:
                    view = inflater.inflate(R.layout.adapter_item_tab_tweet_banner, parent, false);
                    viewHolder = new BannerViewHolder(view);
                    break;
                case R.layout.adapter_item_tab_tweet_week_best:
                    view = inflater.inflate(R.layout.adapter_item_tab_tweet_week_best, parent, false);
                    viewHolder = new BestViewHolder(view);
                    break;
                case R.layout.adapter_item_tab_tweet_live:
                    view = inflater.inflate(R.layout.adapter_item_tab_tweet_live, parent, false);
                    viewHolder = new LiveViewHolder(view);
                    break;
                case R.layout.adapter_item_tab_tweet_section_header:
                    view = inflater.inflate(R.layout.adapter_item_tab_tweet_section_header, parent, false);
                    viewHolder = new SectionHeaderViewHolder(view);
                    break;
                case R.layout.adapter_item_tab_tweet_selection:
                    view = inflater.inflate(R.layout.adapter_item_tab_tweet_selection, parent, false);
                    viewHolder = new SelectionViewHolder(view);
                    break;
                case R.layout.divider_10:
                    view = inflater.inflate(R.layout.divider_10, parent, false);
                    viewHolder = new DividerViewHolder(view);
                    break;
            }
            return viewHolder;
        }

        /**
         * Holders that do not override bind, the topic and divider rows, keep their static
         * content.
         */
        public void bindViewHolder(BaseViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }
    }

    /**
     * Non-static, so every holder can read the fragment's items and call getActivity and
     * startActivity directly.
     */
    private abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(int position) {
            // definition in subclass
        }
    }

    /**
     * Package-level so BannerHolderFactory and BannerClickListener can reach createHolder and
     * onBannerClick.
     */
    class BannerViewHolder extends BaseViewHolder {
        private ConvenientBanner banner;
        private List<DataEntity.BannerEntity> bannerItems;

        public BannerViewHolder(View itemView) {
            super(itemView);
            banner = (ConvenientBanner) itemView.findViewById(R.id.convenientBanner);
        }

        @Override
        public void bind(int position) {
            // Sets the banner up once, detected by its ViewPager having no adapter yet. Later
            // binds of the same holder leave it untouched, keeping the first list and the running
            // auto-turn.
            if (banner.getViewPager().getAdapter() == null) {
                // Kept so onBannerClick can map a page index back to its entry.
                bannerItems = (List<DataEntity.BannerEntity>) items.get(position);
                // Pages come from BannerHolderFactory and taps go to BannerClickListener, both
                // tied to this holder. The two indicator drawables are the plain and the focused
                // dot, auto-turning starts with 2500 as its interval, and looping is on.
                banner.setPages(BannerHolderFactory.of(this), bannerItems).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).startTurning(2500L).setOnItemClickListener(BannerClickListener.of(this)).setCanLoop(true);
            }
        }

        /**
         * Reached through BannerHolderFactory whenever the banner needs a page holder; each call
         * returns a new one.
         */
        final Object createHolder() {
            return new BannerHolder();
        }

        /**
         * position is the page index the banner reports and indexes bannerItems. The page opens in
         * WebViewActivity with no title.
         */
        final void onBannerClick(int position) {
            WebViewActivity.start(getActivity(), null, bannerItems.get(position).getBanner_click_url());
        }


        /**
         * Each page is a plain ImageView made in createView and refilled by UpdateUI with that
         * page's entry. imageView keeps the view made in createView so that UpdateUI can load into
         * it.
         */
        public class BannerHolder implements com.bigkoo.convenientbanner.holder.Holder<DataEntity.BannerEntity> {
            private ImageView imageView;

            @Override
            public View createView(Context context) {
                imageView = new ImageView(context);
                return imageView;
            }

            @Override
            public void UpdateUI(Context context, int position, DataEntity.BannerEntity bannerEntity) {
                // fit() sizes the load to the view and centerCrop() fills it, cropping the
                // overflow.
                Picasso.with(context).load(bannerEntity.getBanner_img_url()).fit().centerCrop().into(imageView);
            }
        }
    }

    class SectionHeaderViewHolder extends BaseViewHolder {
        private TextView titleView;

        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.headerTitleTextView);
            // Listeners go on the title view rather than the whole row, and the touch listener is
            // given the header card's id.
            titleView.setOnTouchListener(new ViewPressStateListener(R.id.sectionHeaderCardView));
            titleView.setOnClickListener(this::onHeaderClick);
        }

        @Override
        public void bind(int position) {
            // A header position always holds its title String, put there by buildItems.
            titleView.setText((String) items.get(position));

            String section = (String) items.get(getAdapterPosition());

            // API 21 and up use the theme-aware getDrawable overload, and older versions use the
            // single-argument form.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_right, getActivity().getTheme()), null);
            } else {
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_right), null);
            }
        }

        void onHeaderClick(View view) {
            // Reads the title at the current adapter position and matches it against the same
            // string resources buildItems used. Week best opens SelectionTweetActivity with true,
            // selection opens it with false, and live opens a web page. Any other title does
            // nothing.
            String section = (String) items.get(getAdapterPosition());
            if (section.equals(getString(R.string.selection))) {
                SelectionTweetActivity.start(getActivity(), false);
            } else if (section.equals(getString(R.string.current_week_best))) {
                SelectionTweetActivity.start(getActivity(), true);
            } else if (section.equals(getString(R.string.live))) {
                WebViewActivity.start(getActivity(), "历史直播", "http://web.sample.example/share/video");
            }
        }
    }

    /**
     * Uses the no-op base bind, since the divider row carries no data.
     */
    private class DividerViewHolder extends BaseViewHolder {
        public DividerViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Has no bind override: the two cards always open FeedsActivity and ClassActivity, whatever
     * row they sit in.
     */
    class TopicViewHolder extends BaseViewHolder {
        private CardView topicCard;
        private CardView classCard;

        public TopicViewHolder(View itemView) {
            super(itemView);
            topicCard = (CardView) itemView.findViewById(R.id.topicCardView);
            classCard = (CardView) itemView.findViewById(R.id.classCardView);
            topicCard.setOnClickListener(this::openFeeds);
            classCard.setOnClickListener(this::openClassList);
        }

        final void openFeeds(View view) {
            Intent intent = new Intent(getActivity(), FeedsActivity.class);
            startActivity(intent);
        }

        void openClassList(View view) {
            Intent intent = new Intent(getActivity(), ClassActivity.class);
            startActivity(intent);
        }
    }

    class BestViewHolder extends BaseViewHolder {
        private ImageView avatarView;
        private TextView nameView;
        private TextView contentView;

        public BestViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.userHeadIconImageView);
            nameView = (TextView) itemView.findViewById(R.id.name_textView);
            contentView = (TextView) itemView.findViewById(R.id.content_textView);
            itemView.setOnClickListener(this::onItemClick);
        }

        @Override
        public void bind(int position) {
            BestEntity bestEntity = (BestEntity) items.get(position);
            nameView.setText(bestEntity.getTitle());
            contentView.setText(bestEntity.getContent());
            // CropCircleTransformation draws the avatar as a circle after fit and centerCrop.
            Picasso.with(getActivity()).load(bestEntity.getBanner_img()).fit().centerCrop().transform(new jp.wasabeef.picasso.transformations.CropCircleTransformation()).into(avatarView);
        }

        void onItemClick(View view) {
            // Looks up the entry at click time with getAdapterPosition. feed_id must be a decimal
            // long, or Long.parseLong throws NumberFormatException.
            TabTweetIndexInfo.DataEntity.BestEntity bestEntity = (BestEntity) items.get(getAdapterPosition());
            FeedDetailActivity_.intentBuilder(getActivity()).feedId(Long.parseLong(bestEntity.getFeed_id())).start();
        }
    }

    class LiveViewHolder extends BaseViewHolder {
        private ImageView imageView;
        private TextView titleView;

        public LiveViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            titleView = (TextView) itemView.findViewById(R.id.content_textView);
            itemView.setOnClickListener(this::onItemClick);
        }

        @Override
        public void bind(int position) {
            DirectSeedingEntity directSeedingEntity = (DirectSeedingEntity) items.get(position);
            titleView.setText(directSeedingEntity.getName());
            Picasso.with(getActivity()).load(directSeedingEntity.getDirect_seeding_img_url()).fit().centerCrop().into(imageView);
        }

        void onItemClick(View view) {
            // Opens the entry's own page in WebViewActivity with no title, looking up the entry at
            // click time.
            TabTweetIndexInfo.DataEntity.DirectSeedingEntity directSeedingEntity = (DirectSeedingEntity) items.get(getAdapterPosition());
            WebViewActivity.start(getActivity(), null, directSeedingEntity.getDirect_seeding_url());
        }
    }

    class SelectionViewHolder extends BaseViewHolder {
        private ImageView imageView;
        private TextView titleView;

        public SelectionViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            titleView = (TextView) itemView.findViewById(R.id.content_textView);
            itemView.setOnClickListener(this::onItemClick);
        }

        @Override
        public void bind(int position) {
            ChoicesEntity choicesEntity = (ChoicesEntity) items.get(position);
            titleView.setText(choicesEntity.getTitle());
            Picasso.with(getActivity()).load(choicesEntity.getBanner_img()).fit().centerCrop().into(imageView);
        }

        void onItemClick(View view) {
            // Same click path as BestViewHolder: the entry's feed_id, parsed as a long, opens
            // FeedDetailActivity_.
            TabTweetIndexInfo.DataEntity.ChoicesEntity choicesEntity = (ChoicesEntity) items.get(getAdapterPosition());
            FeedDetailActivity_.intentBuilder(getActivity()).feedId(Long.parseLong(choicesEntity.getFeed_id())).start();
        }
    }

    /**
     * Adds insets by view type. Full-width rows get none, live rows are padded as a two-column
     * grid, and selection rows as a three-column grid with bottom space on the trailing rows.
     */
    private class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Base inset unit, which the live and selection rows use whole, halved or quartered.
         */
        private int spacing;
        private RecyclerView.Adapter adapter;

        public SpacingItemDecoration(int edgePadding, int spacing, RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            this.spacing = edgePadding;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Span groups below are recomputed from this position through the same lookup the grid
            // uses, so they match the rows on screen.
            int position = parent.getChildAdapterPosition(view);
            int type = adapter.getItemViewType(position);
            int spanCount = layoutManager.getSpanCount();

            switch (type) {
                case R.layout.adapter_item_tab_tweet_section_header:
                    outRect.setEmpty();
                    break;
                case R.layout.adapter_item_tab_tweet_live:
                    GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
                    // An entry that starts a new span group is the left one of a pair. With
                    // spacing 16, the left entry gets (16, 0, 4, 8) and the right one (4, 0, 16,
                    // 8). Each loses 20 of width, so both stay equal, with 8 between them and 16
                    // at the edges. The position 0 check keeps getSpanGroupIndex from being asked
                    // about -1.
                    if (position == 0 ||
                            spanSizeLookup.getSpanGroupIndex(position - 1, spanCount) != spanSizeLookup.getSpanGroupIndex(position, spanCount)) {
                        outRect.set(spacing, 0, spacing / 4, spacing / 2);
                    } else {
                        outRect.set(spacing / 4, 0, spacing, spacing / 2);
                    }
                    break;
                case R.layout.divider_10:
                    outRect.setEmpty();
                    break;
                case R.layout.adapter_item_tab_tweet_selection:
                    GridLayoutManager.SpanSizeLookup spanSizeLookup1 = layoutManager.getSpanSizeLookup();
                    // This is the span group of the fifth entry from the end. The list ends with a
                    // divider, so with six choices it is c3's group, and only the later row, c4 to
                    // c6, gets bottom spacing.
                    int fiveGroup = spanSizeLookup1.getSpanGroupIndex(adapter.getItemCount() - 5, spanCount);
                    // Left column: full spacing on the left only, for example (16, 0, 0, x) when
                    // spacing is 16.
                    if (position == 0 ||
                            spanSizeLookup1.getSpanGroupIndex(position - 1, spanCount) != spanSizeLookup1.getSpanGroupIndex(position, spanCount)) {

                        if (spanSizeLookup1.getSpanGroupIndex(position, spanCount) > fiveGroup) {
                            outRect.set(spacing, 0, 0, spacing);
                        } else {
                            outRect.set(spacing, 0, 0, 0);
                        }
                    } else {
                        // Middle column: in the same group as both neighbours, and not the final
                        // entry, so position + 1 exists. It gets half spacing on each side, (8, 0,
                        // 8, x). Each column loses 16 of width in total, so all three stay equal,
                        // with 8 between them.
                        if (spanSizeLookup1.getSpanGroupIndex(position - 1, spanCount) == spanSizeLookup1.getSpanGroupIndex(position, spanCount) && position < adapter.getItemCount() - 1 && spanSizeLookup1.getSpanGroupIndex(position, spanCount) == spanSizeLookup1.getSpanGroupIndex(position + 1, spanCount)) {
                            if (spanSizeLookup1.getSpanGroupIndex(position, spanCount) > fiveGroup) {
                                outRect.set(spacing / 2, 0, spacing / 2, spacing);
                            } else {
                                outRect.set(spacing / 2, 0, spacing / 2, 0);
                            }
                        } else {
                            // Right column, or any entry that ends its group: (0, 0, 16, x).
                            if (spanSizeLookup1.getSpanGroupIndex(position, spanCount) > fiveGroup) {
                                outRect.set(0, 0, spacing, spacing);
                            } else {
                                outRect.set(0, 0, spacing, 0);
                            }
                        }
                    }
                    break;
                // The remaining full-width rows, like the header and divider rows above, get no
                // insets.
                case R.layout.adapter_item_tab_tweet_banner:
                    outRect.setEmpty();
                    break;
                case R.layout.adapter_item_tab_tweet_topic:
                    outRect.setEmpty();
                    break;
                case R.layout.adapter_item_tab_tweet_week_best:
                    outRect.setEmpty();
                    break;
            }
        }
    }
}
