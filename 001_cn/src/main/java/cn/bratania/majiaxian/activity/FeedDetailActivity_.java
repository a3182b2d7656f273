/*
 * Subclass of FeedDetailActivity that reads its extras, finds its views, wires its clicks and menu
 * item, and offers an intent builder for starting it. onCreate loads the extras before calling
 * super.onCreate, so feed and feedId are set before the presenter is created, and then sets the
 * layout. Each setContentView override notifies the registered listener, which reaches
 * onViewChanged; that binds the view fields and click handlers and then runs initViews.
 * IntentBuilder writes the feed id and entity under the keys that loadExtras reads.
 */
package cn.bratania.majiaxian.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.model.FeedInfo;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedDetailActivity_
    extends FeedDetailActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * Key that loadExtras reads for feedId and that the builder's feedId method writes.
     */
    public final static String EXTRA_FEED_ID = "feedId";
    /**
     * This key differs from the field name feed. Callers must use feedEntity or this constant.
     */
    public final static String EXTRA_FEED_ENTITY = "feedDataEntity";
    /**
     * Notifier owned by this instance; injectBefore registers this activity on it while it is the
     * current notifier.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so that the registration in injectBefore lands on
        // it, and puts the previous one back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        injectBefore(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged, so initViews runs here, after the presenter
        // exists.
        setContentView(R.layout.feed_detail);
    }

    private void injectBefore(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change binds the view fields again and reruns initViews through
        // onViewChanged.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public final static FeedDetailActivity_.IntentBuilder intentBuilder(Context context) {
        return new FeedDetailActivity_.IntentBuilder(context);
    }

    public final static FeedDetailActivity_.IntentBuilder intentBuilder(Fragment fragment) {
        return new FeedDetailActivity_.IntentBuilder(fragment);
    }

    public final static FeedDetailActivity_.IntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new FeedDetailActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below ECLAIR the first back press, not key repeats, is turned into onBackPressed here;
        // later platforms call onBackPressed themselves, and the key still goes on to the
        // superclass.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unchecked cast to whatever view type the caller assigns the result to.
     */
    public <T extends View> T internalFindViewById(int id) { return (T) findViewById(id); }
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids missing from the layout leave their fields null; the listeners below are set only
        // for views that were found.
        commentView = ((TextView) hasViews.internalFindViewById(R.id.feedCommentTextView));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        tabLayout = ((TabLayout) hasViews.internalFindViewById(R.id.tabLayout));
        likeView = ((TextView) hasViews.internalFindViewById(R.id.feedStarTextView));
        if (commentView!= null) {
            commentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FeedDetailActivity_.this.onCommentClick(view);
                }
            });
        }
        View view = hasViews.internalFindViewById(R.id.moreButton);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FeedDetailActivity_.this.showMoreMenu();
                }
            });
        }
        if (likeView!= null) {
            likeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FeedDetailActivity_.this.onLikeClick(view);
                }
            });
        }
        // initViews runs last so that every field it uses is already bound.
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result_;
        switch (item.getItemId()) {
            case android.R.id.home:
                onHomeClick();
                result_ = true;
                break;
            default:
                result_ = super.onOptionsItemSelected(item);
                break;
        }
        return result_;
    }

    private void loadExtras() {
        // Keys absent from the extras leave their fields unchanged, so feed stays null when only
        // an id was sent.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_FEED_ID)) {
                feedId = extras_.getLong(EXTRA_FEED_ID);
            }
            if (extras_.containsKey(EXTRA_FEED_ENTITY)) {
                // The entity travels as a Serializable.
                feed = ((FeedInfo.FeedEntity) extras_.getSerializable(EXTRA_FEED_ENTITY));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reloads the fields from the new intent, but initViews does not run again, so the screen
        // keeps showing what it had.
        loadExtras();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<FeedDetailActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, FeedDetailActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), FeedDetailActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), FeedDetailActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

        /**
         * Writes under the same key as EXTRA_FEED_ID.
         */
        public FeedDetailActivity_.IntentBuilder feedId(long value) {
            return super.extra("feedId", value);
        }

        public FeedDetailActivity_.IntentBuilder feedEntity(FeedInfo.FeedEntity value) {
            // Writes under the same key as EXTRA_FEED_ENTITY, which is the one loadExtras reads
            // for feed.
            return super.extra("feedDataEntity", value);
        }

    }

}
