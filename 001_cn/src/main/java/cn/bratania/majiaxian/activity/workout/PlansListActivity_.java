/*
 * A subclass of PlansListActivity that does the view binding and extra reading its annotations ask
 * for, and offers an IntentBuilder that launches it with the hasPlan and isCharge extras. onCreate
 * reads the extras before the parent's onCreate creates the presenter, then sets the layout. Each
 * setContentView override notifies the listeners, so onViewChanged binds the toolbar and list and
 * calls initPage, which loads the plans. Launch this class rather than PlansListActivity, since
 * the parent never sets its layout or calls initPage itself.
 */
package cn.bratania.majiaxian.activity.workout;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.bratania.majiaxian.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlansListActivity_ extends PlansListActivity
    implements HasViews,
        OnViewChangedListener
{

    public final static String EXTRA_HAS_PLAN = "hasPlan";
    public final static String EXTRA_IS_CHARGE = "isCharge";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current while init_ runs, so the listener registration
        // lands on onViewChangedNotifier_. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        
        // This runs after super.onCreate so the presenter already exists when the resulting
        // onViewChanged calls initPage and loadPlans.
        setContentView(R.layout.activity_plans_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    public static PlansListActivity_.IntentBuilder builder(Context context) {
        return new PlansListActivity_.IntentBuilder(context);
    }

    public static PlansListActivity_.IntentBuilder builder(Fragment fragment) {
        return new PlansListActivity_.IntentBuilder(fragment);
    }

    public static PlansListActivity_.IntentBuilder builder(android.support.v4.app.Fragment fragmentSupport) {
        return new PlansListActivity_.IntentBuilder(fragmentSupport);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        plansListView = ((ListView) hasViews.internalFindViewById(R.id.plansListView));
        // Runs only after both views are found, so initPage can use the toolbar and the list.
        initPage();
    }

    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        // A key missing from the extras leaves its field as it was, which is false by default.
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_HAS_PLAN)) {
                hasPlan = extras_.getBoolean(EXTRA_HAS_PLAN);
            }
            if (extras_.containsKey(EXTRA_IS_CHARGE)) {
                isCharge = extras_.getBoolean(EXTRA_IS_CHARGE);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads both flags so that a replacement intent's values take effect.
        readExtras();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<PlansListActivity_.IntentBuilder>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder(Context context) {
            super(context, PlansListActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), PlansListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragmentSupport) {
            super(fragmentSupport.getActivity(), PlansListActivity_.class);
            fragmentSupport_ = fragmentSupport;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public PlansListActivity_.IntentBuilder withHasPlan(boolean hasPlan) {
            // The key matches EXTRA_HAS_PLAN, which readExtras uses to read the value back into
            // the field of the same name.
            return super.extra("hasPlan", hasPlan);
        }

        public PlansListActivity_.IntentBuilder withIsCharge(boolean isCharge) {
            return super.extra("isCharge", isCharge);
        }

    }

}
