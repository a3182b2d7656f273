/*
 * Shows one feed with its like and comment counts, its content, and a pager of like and comment
 * tabs, and lets the user like, comment on, collect or delete it. The entity arrives as an extra,
 * or only an id arrives and the entity is loaded through FeedDetailPresenter, which answers
 * through FeedDetailView callbacks such as showFeed. The presenter is created in onCreate,
 * attached in initViews and detached in onDestroy. Like and collect changes are written to the
 * local entity before each request, and the failure callbacks reverse them. Confirmed likes, new
 * comments and deletions are posted on EventBus.
 */
package cn.bratania.majiaxian.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.adapter.CommentPagerAdapter;
import cn.bratania.majiaxian.event.PlanEvents.CommentAddedEvent;
import cn.bratania.majiaxian.event.PlanEvents.FeedDeletedEvent;
import cn.bratania.majiaxian.event.feed.FeedLikeEvent;
import cn.bratania.majiaxian.fragment.feed.CommentListFragment;
import cn.bratania.majiaxian.fragment.feed.StarFeedFragment;
import cn.bratania.majiaxian.gallery.ImageClickListener;
import cn.bratania.majiaxian.model.TeamFeedInfo;
import cn.bratania.majiaxian.model.FeedInfo;
import cn.bratania.majiaxian.ui.presenter.FeedDetailPresenter;
import cn.bratania.majiaxian.ui.view.FeedDetailView;
import cn.bratania.majiaxian.utils.PreferenceUtil;
import cn.bratania.majiaxian.utils.ToastUtil;
import cn.bratania.majiaxian.viewholder.ImageFeedViewHolder;
import cn.bratania.majiaxian.viewholder.TweetFeedViewHolder;

import com.afollestad.materialdialogs.MaterialDialog;

import de.greenrobot.event.EventBus;

import net.bradadex.program.maopao.maopao.MaopaoAddAndCommentActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.feed_detail)
public class FeedDetailActivity extends AppCompatActivity implements View.OnClickListener, FeedDetailView {

    /**
     * This can be null when only an id is passed. It is then filled in by showFeed, and until
     * then the like, more and comment handlers must cope with a missing entity.
     */
    @Extra
    public FeedInfo.FeedEntity feed;

    /**
     * Feed id from the extras. It stays 0 when the key is absent, and it is overwritten from the
     * entity whenever one is present.
     */
    @Extra
    long feedId;

    @ViewById(R.id.feedCommentTextView)
    TextView commentView;

    @ViewById(R.id.feedStarTextView)
    TextView likeView;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.viewPager)
    ViewPager viewPager;

    @ViewById(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Passed to each view holder that bindFeedContent builds.
     */
    private ImageClickListener detailHelper = new ImageClickListener(this);

    private FeedDetailPresenter presenter;
    /**
     * Set only in onDeleteConfirm, and dismissed by onDeleteSuccess or onDeleteFailed once the
     * delete request answers.
     */
    private MaterialDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here and not in initViews because the subclass runs initViews from
        // setContentView after super.onCreate returns, so the presenter must already exist by
        // then.
        presenter = new FeedDetailPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view attached in initViews; presenter is non-null here because onCreate
        // built it.
        presenter.detachView();
    }

    @AfterViews
    void initViews() {

        // The toolbar becomes the action bar first so the up arrow and title below apply to it; a
        // tap on the up arrow reaches onHomeClick.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.detail);

        // Attached before loadFeedDetail so that its answer can reach showFeed.
        presenter.attachView(this);
        // With a passed entity, counts and content show at once; otherwise these views stay unset
        // until showFeed runs.
        if (feed != null) {
            updateLikeView();
            updateCommentView();

            feedId = feed.getFeedId();
            bindFeedContent(feed);
        }else {
            // Loads by id; feed stays null until showFeed receives a result with code 0.
            presenter.loadFeedDetail(feedId);
        }

        // The id is narrowed to int for the adapter, so an id above Integer.MAX_VALUE wraps; for
        // example 2147483648 becomes -2147483648. The adapter is built once with the id known now,
        // and showFeed does not rebuild it.
        viewPager.setAdapter(new CommentPagerAdapter(this, getSupportFragmentManager(), (int) feedId));
        // setupWithViewPager builds the tabs from the adapter's pages, and scrollable mode lets
        // the strip scroll when the tabs do not fit.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Chooses the icon by the like flag: 0 gives btn_like and any other value gives
     * btn_like_selected, and the like count is the text in both cases. For example isLiked 1 with
     * likeCount 5 shows the selected icon and 5. Bounds are set first because setCompoundDrawables
     * draws each drawable at the bounds it already has.
     */
    void updateLikeView() {
        if (feed.getIsLiked() == 0) {
            Drawable drawable = getResources().getDrawable(
                    R.drawable.btn_like);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            likeView.setCompoundDrawables(drawable, null, null, null);
            // Concatenating with an empty string makes the count into text; passing the int alone
            // would pick setText(int), which reads it as a string resource id.
            likeView.setText(""+feed.getLikeCount());
        } else {
            Drawable drawable = getResources().getDrawable(
                    R.drawable.btn_like_selected);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            likeView.setCompoundDrawables(drawable, null, null, null);
            likeView.setText(""+feed.getLikeCount());
        }
    }

    void updateCommentView() {
        // The count is turned into text the same way as in updateLikeView.
        commentView.setText(""+feed.getCommentCount());
    }

    @Override
    public void onClick(View v) {
        // Only the two head images wired in bindFeedContent lead here; any other id does nothing.
        switch (v.getId()) {
            case R.id.userHeadIconCircleImageView:
                Intent intent = new Intent(this, UserFeedActivity_.class);
                // The uid travels as a string extra under the key uid.
                intent.putExtra("uid", "" + feed.getUid());
                startActivity(intent);
                break;
            case R.id.coachHeadIconCircleImageView:
                UserFeedActivity_.intentBuilder(this).uid(feed.getCoach_uid()).start();
                break;
        }
    }


    @Click(R.id.feedCommentTextView)
    void onCommentClick(View view) {
        // Request code 100 is the one onActivityResult checks; the compose screen gets feedId as
        // its tweet id, with comment mode on.
        MaopaoAddAndCommentActivity_.createIntentBuilder(this).isComment(true).tweetId(feedId).startForResult(100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a completed comment request is handled here; other request codes and a cancelled
        // comment go to the superclass.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            String comment = data.getStringExtra("comment");
            // An empty or missing comment text changes nothing and posts no event.
            if (!TextUtils.isEmpty(comment)) {
                CommentPagerAdapter adapter = (CommentPagerAdapter)viewPager.getAdapter();
                // The pager holds the like tab at position 0 and the comment tab at position 1.
                CommentListFragment commentFragment = (CommentListFragment)adapter.getItem(1);
                commentFragment.addComment(comment);

                // feed is null when the screen was opened by id and showFeed has not yet filled
                // it, so then only the comment tab and the event change.
                if (feed != null) {
                    feed.setCommentCount(1 + feed.getCommentCount());

                    updateCommentView();
                }


                // Tell subscribers that a comment was added to this feed.
                CommentAddedEvent event = new CommentAddedEvent(feedId);
                // The event carries feedId, which is known even when the entity was never loaded.
                EventBus.getDefault().post(event);
            }
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Click(R.id.feedStarTextView)
    void onLikeClick(View view) {
        // Without an entity a tap does nothing.
        if (feed != null) {
            StarFeedFragment likeFragment = (StarFeedFragment)((FragmentPagerAdapter)viewPager.getAdapter()).getItem(0);
            // The change is optimistic: flag, count and like tab change before the server answers.
            // onPraiseFailed and onCancelPraiseFailed undo exactly this step.
            if (feed.getIsLiked() == 1) {
                feed.setIsLiked(0);
                feed.setLikeCount(feed.getLikeCount() - 1);
                presenter.cancelPraiseFeed(feed.getFeedId());
                likeFragment.removeSelfEntry();
            }else {
                feed.setIsLiked(1);
                feed.setLikeCount(feed.getLikeCount() + 1);
                presenter.praiseFeed(feed.getFeedId());
                likeFragment.addSelfEntry();
            }
            // Redraws from the changed entity; for example a liked feed with count 5 becomes
            // unliked with 4 and the plain icon.
            updateLikeView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OptionsItem(android.R.id.home)
    void onHomeClick() {
        onBackPressed();
    }


    @Override
    public void showFeed(FeedInfo feedInfo) {
        // A null result or any code other than 0 leaves the screen as it is.
        if (feedInfo != null && feedInfo.getCode() == 0) {
            feed = feedInfo.getData();
            feedId = feed.getFeedId();
            updateCommentView();
            updateLikeView();
            // Fills the content container that matches the type of the newly received entity.
            bindFeedContent(feedInfo.getData());
        }
    }

    @Override
    public void onPraiseSuccess(long feedId) {
        FeedLikeEvent event = new FeedLikeEvent(feedId, true);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onPraiseFailed(long feedId, String errorMsg) {
        // For example a count raised from 5 to 6 in onLikeClick returns to 5 here, and the plain
        // icon is shown again.
        feed.setIsLiked(0);
        feed.setLikeCount(feed.getLikeCount() - 1);
        updateLikeView();
    }

    @Override
    public void onCancelPraiseSuccess(long feedId) {
        // Posts false as the like state once the cancellation is confirmed.
        FeedLikeEvent event = new FeedLikeEvent(feedId, false);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onCancelPraiseFailed(long feedId, String errorMsg) {
        feed.setIsLiked(1);
        feed.setLikeCount(feed.getLikeCount() + 1);
        updateLikeView();
    }

    @Override
    public void onCollectSuccess(long feedId) {
        ToastUtil.show(this, getString(R.string.success_collect));
    }

    @Override
    public void onCollectFailed(long feedId, String errorMsg) {
        // Resets the flag that onCollectConfirm set to 1, so the next menu offers collect again.
        feed.setIsCollectioned(0);
        ToastUtil.show(this, getString(R.string.fail_collect));
    }

    @Override
    public void onCancelCollectSuccess(long feedId) {
        ToastUtil.show(this, getString(R.string.success_uncollect));
    }

    @Override
    public void onCancelCollectFailed(long feedId, String errorMsg) {
        // Restores the flag cleared in onUncollectConfirm, so the next menu offers uncollect
        // again.
        feed.setIsCollectioned(1);
        ToastUtil.show(this, getString(R.string.fail_uncollect));
    }

    @Override
    public void onDeleteSuccess(long feedId) {
        // Posts the deletion, closes the progress dialog opened in onDeleteConfirm, then finishes
        // the activity.
        FeedDeletedEvent event = new FeedDeletedEvent(feedId);
        EventBus.getDefault().post(event);
        progressDialog.dismiss();
        finish();
    }

    @Override
    public void onDeleteFailed(long feedId, String errorMsg) {
        // On failure only the dialog closes; the screen stays open and no message is shown.
        progressDialog.dismiss();
    }

    /**
     * Type 7 is shown through ImageFeedViewHolder in container 1, and type 8 through TweetFeedViewHolder in
     * container 3. Any other type leaves both containers as they are.
     */
    void bindFeedContent(FeedInfo.FeedEntity feed) {
        if (feed.getContentType() == TeamFeedInfo.TYPE_DIET) {
            // The other container is hidden first so that only one content view is visible.
            View containerView3 = findViewById(R.id.feedDetailContent_3);
            containerView3.setVisibility(View.GONE);

            View containerView1 = findViewById(R.id.feedDetailContent_1);
            containerView1.setVisibility(View.VISIBLE);

            ImageFeedViewHolder imageFeedHolder = new ImageFeedViewHolder(this, containerView1, false, detailHelper);
            // Taps on both head images go to onClick.
            imageFeedHolder.coachHeadImageView.setOnClickListener(this);
            imageFeedHolder.userHeadImage.setOnClickListener(this);
            // The footer inside the image layout is hidden on this screen.
            containerView1.findViewById(R.id.footer_layout).setVisibility(View.GONE);
            imageFeedHolder.bind(feed);
        }else if (feed.getContentType() == TeamFeedInfo.TYPE_TWEET) {
            View containerView1 = findViewById(R.id.feedDetailContent_1);
            containerView1.setVisibility(View.GONE);

            View containerView3 = findViewById(R.id.feedDetailContent_3);
            containerView3.setVisibility(View.VISIBLE);

            TweetFeedViewHolder tweetFeedHolder = new TweetFeedViewHolder(this, containerView3, false, detailHelper);
            // Only the user head is wired for this type; there is no coach head click.
            tweetFeedHolder.userHeadImage.setOnClickListener(this);
            tweetFeedHolder.bind(feed);
        }
    }

    @Click(R.id.moreButton)
    void showMoreMenu() {

        // Without an entity there is no owner or collect state to build the menu from.
        if (feed == null)
            return;

        // The stored uid is compared as text with the feed's uid: the owner gets the delete list,
        // and anyone else gets collect or uncollect depending on isCollectioned.
        String uid = PreferenceUtil.getString(this, "uid");

        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        if (uid.equals("" + feed.getUid())) {
            dialogBuilder.items(R.array.feed_me_item_more_options);
            // The callback does not look at the position, so picking any item starts the action.
            dialogBuilder.itemsCallback(new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                    onDeleteConfirm(dialog, itemView, position, text);
                }
            });
        }else {
            // A flag of 1 offers uncollect; any other value offers collect.
            if (feed.getIsCollectioned() == 1) {
                dialogBuilder.items(R.array.feed_other_collected_item_more_options);
                dialogBuilder.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        onUncollectConfirm(dialog, itemView, position, text);
                    }
                });
            }else {
                dialogBuilder.items(R.array.feed_other_un_collected_item_more_options);
                dialogBuilder.itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        onCollectConfirm(dialog, itemView, position, text);
                    }
                });
            }
        }

        MaterialDialog moreDialog = dialogBuilder.build();
        moreDialog.show();
    }

    final void onDeleteConfirm(MaterialDialog materialDialog, View view, int which, CharSequence text) {
        // The request goes out first, then a progress dialog that cannot be cancelled stays up
        // until onDeleteSuccess or onDeleteFailed dismisses it.
        presenter.deleteFeed(feed.getFeedId());

        progressDialog = new MaterialDialog.Builder(this).title(R.string.deleting)
                .content(R.string.wait)
                .progress(true, 0)
                .cancelable(false)
                .build();
        progressDialog.show();
    }

    final void onUncollectConfirm(MaterialDialog materialDialog, View view, int which, CharSequence text) {
        // The flag is flipped before the request. onCancelCollectFailed sets it back.
        feed.setIsCollectioned(0);
        presenter.uncollectFeed(feed.getFeedId());
    }

    final void onCollectConfirm(MaterialDialog materialDialog, View view, int which, CharSequence text) {
        // Set before the request; onCollectFailed resets it to 0.
        feed.setIsCollectioned(1);
        presenter.collectFeed(feed.getFeedId());
    }

}
