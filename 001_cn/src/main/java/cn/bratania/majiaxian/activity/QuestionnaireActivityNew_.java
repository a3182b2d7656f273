/*
 * Extends QuestionnaireActivityNew to fill its annotated fields and to let callers open it with an
 * isNewUser extra. onCreate first points the shared notifier at this activity's own notifier, then
 * loads the string arrays and extras. Next it lets the parent create the presenter, and only then
 * sets the layout. Setting the layout fires notifyViewChanged, which calls onViewChanged to look
 * up the toolbar and pager and then run afterViews. IntentBuilder_ builds the launching intent and
 * starts it from a support fragment, a platform fragment or a context.
 */
package cn.bratania.majiaxian.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.view.ViewPagerEx;

import android.os.Build;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuestionnaireActivityNew_ extends QuestionnaireActivityNew
    implements HasViews, OnViewChangedListener
{

    public final static String EXTRA_IS_NEW_USER = "isNewUser";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current. registerOnViewChangedListener in
        // init_ registers on whichever notifier is current, so this swap makes it land on
        // onViewChangedNotifier_. The old notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so questionnaireTitles, actionNames and isNewUser are set
        // before any parent code uses them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Must come after super.onCreate: it leads to afterViews, which calls presenter.attachView
        // on the presenter the parent creates in onCreate.
        setContentView(R.layout.activity_questionnaire);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        questionnaireTitles = resources_.getStringArray(R.array.questionnaire_titles);
        actionNames = resources_.getStringArray(R.array.actionNames);
        loadExtras();
    }

    /**
     * Each setContentView overload notifies only after the layout is in place, so onViewChanged
     * can find the views.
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

    public static QuestionnaireActivityNew_ .IntentBuilder_ intent(Context context) {
        return new QuestionnaireActivityNew_ .IntentBuilder_(context);
    }

    public static QuestionnaireActivityNew_ .IntentBuilder_ intent(Fragment fragment) {
        return new QuestionnaireActivityNew_ .IntentBuilder_(fragment);
    }

    public static QuestionnaireActivityNew_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new QuestionnaireActivityNew_ .IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below ECLAIR is a first, non-repeated back press routed to
        // onBackPressed. In every case the event still goes on to the superclass.
        if ((Build.VERSION.SDK_INT <(VERSION_CODES.ECLAIR)) && (keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unchecked cast to whatever view type the caller expects; a mismatched type fails at the
     * caller's assignment.
     */
    public <T extends View> T internalFindViewById(int id) { return (T) findViewById(id); }
    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        viewPager = ((ViewPagerEx) hasViews.internalFindViewById(R.id.containerViewPagerEx));
        afterViews();
    }

    /**
     * Sets isNewUser only when the key is present. An intent without the key leaves the field as
     * it was, which is false on first load.
     */
    private void loadExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_IS_NEW_USER)) {
                isNewUser = extras_.getBoolean(EXTRA_IS_NEW_USER);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extra so isNewUser follows the new intent. Pages the adapter has already
        // built keep the value they were given.
        super.setIntent(newIntent);
        loadExtras();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<QuestionnaireActivityNew_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, QuestionnaireActivityNew_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), QuestionnaireActivityNew_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), QuestionnaireActivityNew_ .class);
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
         * Uses the same key as EXTRA_IS_NEW_USER, which loadExtras reads.
         */
        public QuestionnaireActivityNew_ .IntentBuilder_ isNewUser(boolean isNewUser) {
            return super.extra("isNewUser", isNewUser);
        }

    }

}
