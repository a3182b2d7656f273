/*
 * Extends RankActivity to fill its view fields, wire the back-image click and read the rankType
 * extra. onCreate swaps in this activity's own notifier, registers for view changes and loads
 * extras before the parent's onCreate. It then sets the layout, which fires onViewChanged to look
 * up the views and call afterViews. IntentBuilder_ builds the launching intent with an optional
 * rankType and starts it from a support fragment, a platform fragment or a context.
 */
package cn.bratania.majiaxian.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.bratania.majiaxian.R;

import com.echo.common.view.WechatTab;

import android.os.Build;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RankActivity_
    extends RankActivity
    implements HasViews, OnViewChangedListener
{

    public final static String EXTRA_RANK_TYPE = "rankType";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener in init_ register on
        // onViewChangedNotifier_; the previous notifier is restored after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so rankType is already set when parent code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the setContentView override below, which is where the
        // view fields get their values.
        setContentView(R.layout.activity_rank_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * All three overloads notify only after the layout is attached, so view lookups in
     * onViewChanged succeed.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RankActivity_ .IntentBuilder_ intent(Context context) {
        return new RankActivity_ .IntentBuilder_(context);
    }

    public static RankActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new RankActivity_ .IntentBuilder_(fragment);
    }

    public static RankActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new RankActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below ECLAIR is a first, non-repeated back key sent to onBackPressed; the event is
        // then passed to the superclass regardless.
        if ((Build.VERSION.SDK_INT <(VERSION_CODES.ECLAIR)) && (keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unchecked cast to the caller's expected view type.
     */
    public <T extends View> T internalFindViewById(int id) { return (T) findViewById(id); }
    @Override
    public void onViewChanged(HasViews hasViews) {
        tabs = ((WechatTab) hasViews.internalFindViewById(R.id.tabs));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        {
            // The click listener is attached only if the layout contains backImageView. It is a
            // RankClickListener built with this activity.
            View view = hasViews.internalFindViewById(R.id.backImageView);
            if (view!= null) {
                view.setOnClickListener(new RankClickListener(this));
            }
        }
        // Called last so that tabs and viewPager are already assigned when afterViews uses them.
        afterViews();
    }

    /**
     * rankType is set only when the key is present. Otherwise it keeps its value, which is null on
     * first load, and getItem treats null like any value other than USER_RANK.
     */
    private void loadExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_RANK_TYPE)) {
                rankType = extras_.getString(EXTRA_RANK_TYPE);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads rankType from the new intent. Pages already cached keep the URLs they were
        // built with.
        super.setIntent(newIntent);
        loadExtras();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RankActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, RankActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), RankActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RankActivity_ .class);
            supportFragment_ = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

        /**
         * Uses the same key as EXTRA_RANK_TYPE, which loadExtras reads.
         */
        public RankActivity_ .IntentBuilder_ rankType(String rankType) {
            return super.extra("rankType", rankType);
        }

    }

}
