/*
 * Subclass of ShowPlanDetailActivity that binds its views, clicks, menu items and intent extras
 * through the AndroidAnnotations runtime. onCreate registers this activity on its own notifier and
 * copies the planId and isCharge extras. setContentView then fires the notifier, so onViewChanged
 * binds every view, attaches the plan-link and web-page click listeners, and calls setupToolbar,
 * which starts the plan load. onOptionsItemSelected sends home and share to the parent's handlers,
 * and the nested IntentBuilder builds and launches intents carrying both extras.
 */
package cn.bratania.majiaxian.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.view.TagListLayout;

@SuppressWarnings("unused")
public final class ShowPlanDetailActivity_
    extends ShowPlanDetailActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Must match the literal key written by the builder's planId method.
     */
    public final static String PLAN_ID_EXTRA = "planId";
    public final static String IS_CHARGE_EXTRA = "isCharge";
    /**
     * Per-activity notifier that holds the listener registered in init_ and is fired by each
     * setContentView overload.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that init_'s registration goes to
        // onViewChangedNotifier_; the previous notifier is restored after super.onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so planId and isCharge are already set when the parent's
        // onCreate creates the presenter.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Must follow super.onCreate, because setupToolbar, reached through onViewChanged, uses
        // the presenter created there.
        setContentView(R.layout.activity_show_plan_details);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a mismatched view type fails with ClassCastException at the caller's
        // assignment.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires onViewChanged once the layout is attached. A later setContentView call would
        // rebind everything and re-run setupToolbar, which loads the plan again and adds another
        // offset listener.
        onViewChangedNotifier_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    public static ShowPlanDetailActivity_.IntentBuilder intentBuilder(Context context) {
        return new ShowPlanDetailActivity_.IntentBuilder(context);
    }

    public static ShowPlanDetailActivity_.IntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new ShowPlanDetailActivity_.IntentBuilder(supportFragment);
    }

    public static ShowPlanDetailActivity_.IntentBuilder intentBuilder(android.app.Fragment fragment) {
        return new ShowPlanDetailActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // Fields are assigned even when an id is missing from the layout, leaving them null; only
        // the click listeners are guarded.
        planImageView = ((ImageView) finder.internalFindViewById(R.id.planDetailImageView));
        planNameTextView = ((TextView) finder.internalFindViewById(R.id.planNameTextView));
        planDescTextView = ((TextView) finder.internalFindViewById(R.id.planDescTextView));
        planDetailsTextView = ((TextView) finder.internalFindViewById(R.id.planDetailsTextView));
        trainBeforeImageView = ((ImageView) finder.internalFindViewById(R.id.trainBeforeImageView));
        trainAfterImageView = ((ImageView) finder.internalFindViewById(R.id.trainAfterImageView));
        checkDetailsTextView = ((TextView) finder.internalFindViewById(R.id.checkDetailsTextView));
        tagContainer = ((TagListLayout) finder.internalFindViewById(R.id.tagContainer));
        goWebLayout = ((LinearLayout) finder.internalFindViewById(R.id.goWebLayout));
        toolbar = ((Toolbar) finder.internalFindViewById(R.id.toolbar));
        appBar = ((AppBarLayout) finder.internalFindViewById(R.id.app_bar));
        {
            // Each clickable view is looked up again so that a missing view skips its listener
            // instead of throwing.
            View view = finder.internalFindViewById(R.id.checkDetailsTextView);
            if ((view)!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShowPlanDetailActivity_.this.openPlanActivity();
                    }
                });
            }
        }
        {
            View view = finder.internalFindViewById(R.id.goWebLayout);
            if ((view)!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShowPlanDetailActivity_.this.openWebPage();
                    }
                });
            }
        }
        // Called last because it uses toolbar and appBar, and its plan load fills the views bound
        // above.
        setupToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both handled ids return true, so the framework stops dispatching; any other item goes to
        // the superclass.
        boolean result_;
        switch (item.getItemId()) {
            case android.R.id.home:
                onHomeSelected();
                result_ = true;
                break;
            case R.id.action_share:
                sharePlan();
                result_ = true;
                break;
            default:
                result_ = super.onOptionsItemSelected(item);
        }
        return result_;
    }

    private void injectExtras() {
        // Each extra is copied only if present. A missing planId leaves the field null, which
        // Integer.parseInt in openPlanActivity rejects with NumberFormatException.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(PLAN_ID_EXTRA)) {
                planId = extras_.getString(PLAN_ID_EXTRA);
            }
            if (extras_.containsKey(IS_CHARGE_EXTRA)) {
                isCharge = extras_.getBoolean(IS_CHARGE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        // Keeps the fields in step with a replacement intent; the plan already shown is not
        // reloaded.
        super.setIntent(intent);
        injectExtras();
    }

    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<ShowPlanDetailActivity_.IntentBuilder>
    {
        private android.support.v4.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, ShowPlanDetailActivity_.class);
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            // The fragment's host activity becomes the context, and the fragment is kept so the
            // result returns to the fragment.
            super(fragment.getActivity(), ShowPlanDetailActivity_.class);
            this.supportFragment = fragment;
        }

        public IntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), ShowPlanDetailActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // The launcher is chosen in order: support fragment (without lastOptions), platform
            // fragment, then an Activity context; any other Context starts the activity with no
            // result, and requestCode is ignored.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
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

        public ShowPlanDetailActivity_.IntentBuilder planId(String intentPlanId) {
            // Stored as a String to match getString in injectExtras; an int put under this key
            // would make getString return null.
            return super.extra("planId", intentPlanId);
        }

        public ShowPlanDetailActivity_.IntentBuilder charge(boolean intentCharge) {
            // The extra is named "isCharge" even though the method is named charge, so that
            // injectExtras can find it.
            return super.extra("isCharge", intentCharge);
        }

    }

}
