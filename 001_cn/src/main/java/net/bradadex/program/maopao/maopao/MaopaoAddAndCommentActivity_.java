/*
 * Extends MaopaoAddAndCommentActivity with AndroidAnnotations helpers that read intent extras,
 * bind views and route menu items into the parent's hooks. onCreate registers this object as a
 * view listener under its own notifier, reads the extras, runs the parent onCreate, then sets the
 * layout. Each setContentView variant notifies the listener, which looks up the grid, toolbar and
 * counter views and then calls initViews. The nested IntentBuilder writes the same four extra keys
 * that readExtras reads, and starts the screen from a context, a platform fragment or a support
 * fragment.
 */
package net.bradadex.program.maopao.maopao;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.TextView;

import cn.bratania.majiaxian.R;

import android.os.Build;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MaopaoAddAndCommentActivity_ extends MaopaoAddAndCommentActivity implements HasViews, OnViewChangedListener {
    public static final String EXTRA_TWEET_ID = "tweetId";
    public static final String EXTRA_SHOULD_START_FEEDS_ACTIVITY = "shouldStartFeedsActivity";
    public static final String EXTRA_IS_COMMENT = "isComment";
    public static final String EXTRA_TARGET_USER_NAME = "targetUserName";
    /**
     * Per-instance notifier that is made current during onCreate, so the listener registered in
     * initAnnotations attaches to it rather than to whatever notifier was active before.
     */
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // The swap must bracket initAnnotations and super.onCreate; restoring previousHelper
        // afterwards leaves the shared current notifier as it was before this activity.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        this.initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // The layout is set after the parent onCreate, so the view fields are still null while the
        // parent's onCreate runs; they are filled only through onViewChanged.
        this.setContentView(R.layout.activity_maopao_add_mp);
    }

    private void initAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.readExtras();
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView override fires onViewChanged, so any layout replacement rebinds the
        // view fields and reruns initViews.
        this.lifecycleHelper.notifyViewChanged(this);
    }

    public void setContentView(View view, LayoutParams params) {
        super.setContentView(view, params);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.lifecycleHelper.notifyViewChanged(this);
    }

    public static MaopaoAddAndCommentActivity_.IntentBuilder createIntentBuilder(Context context) {
        return new MaopaoAddAndCommentActivity_.IntentBuilder(context);
    }

    public static MaopaoAddAndCommentActivity_.IntentBuilder createIntentBuilder(Fragment fragment) {
        return new MaopaoAddAndCommentActivity_.IntentBuilder(fragment);
    }

    public static MaopaoAddAndCommentActivity_.IntentBuilder createIntentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new MaopaoAddAndCommentActivity_.IntentBuilder(supportFragment);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platform levels below 5, a non-repeated key code 4 press calls onBackPressed here;
        // the event is still passed on to the parent afterwards.
        if (Build.VERSION.SDK_INT < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unchecked cast: a mismatch between the id's view and the expected type only shows up as a
     * ClassCastException where the result is assigned.
     */
    public <T extends View> T internalFindViewById(int id) { return (T) findViewById(id); }
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.gridView = (GridView)hasViews.internalFindViewById(R.id.gridView);
        this.toolbar = (Toolbar)hasViews.internalFindViewById(R.id.toolbar);
        this.leftCountTextView = (TextView)hasViews.internalFindViewById(R.id.leftCountTextView);
        // initViews runs only after all three fields are bound, and again whenever the content
        // view changes.
        this.initViews();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // handled stays true for the two ids matched here; any other item goes to the parent and
        // its answer is returned.
        boolean handled = true;
        int i = item.getItemId();
        if(i == R.id.action_add) {
            this.onAddSelected();
        } else if(i == 16908332) {
            this.onHomeSelected();
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    private void readExtras() {
        // A field keeps its earlier value when its key is missing or the intent has no extras, so
        // defaults set in the parent survive.
        Bundle extras_ = this.getIntent().getExtras();
        if(extras_ != null) {
            if(extras_.containsKey("tweetId")) {
                this.tweetId = extras_.getLong("tweetId");
            }

            if(extras_.containsKey("shouldStartFeedsActivity")) {
                this.shouldStartFeedsActivity = extras_.getBoolean("shouldStartFeedsActivity");
            }

            if(extras_.containsKey("isComment")) {
                this.isComment = extras_.getBoolean("isComment");
            }

            if(extras_.containsKey("targetUserName")) {
                this.targetUserName = extras_.getString("targetUserName");
            }
        }

    }

    /**
     * Reading extras again means a new intent overwrites only the fields whose keys it carries.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.readExtras();
    }

    /**
     * Fluent builder around an Intent for this class; its extra setters use the same key strings
     * as the EXTRA_ constants and readExtras.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, MaopaoAddAndCommentActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), MaopaoAddAndCommentActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MaopaoAddAndCommentActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment, then platform fragment, then an Activity context via
            // ActivityCompat; a non-Activity context falls back to startActivity, where
            // requestCode is dropped and no result can come back.
            if(this.supportFragment != null) {
                this.supportFragment.startActivityForResult(this.intent, requestCode);
            } else if(this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else if(this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent, this.lastOptions);
            }

            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

        public MaopaoAddAndCommentActivity_.IntentBuilder tweetId(long tweetId) {
            return super.extra("tweetId", tweetId);
        }

        public MaopaoAddAndCommentActivity_.IntentBuilder shouldStartFeedsActivity(boolean shouldStartFeedsActivity) {
            return super.extra("shouldStartFeedsActivity", shouldStartFeedsActivity);
        }

        public MaopaoAddAndCommentActivity_.IntentBuilder isComment(boolean isComment) {
            return super.extra("isComment", isComment);
        }

        public MaopaoAddAndCommentActivity_.IntentBuilder targetUserName(String targetUserName) {
            return super.extra("targetUserName", targetUserName);
        }
    }
}
