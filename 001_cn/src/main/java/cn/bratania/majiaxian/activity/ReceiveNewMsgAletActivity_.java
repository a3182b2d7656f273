/*
 * Subclass that supplies view binding, click wiring and extra loading for
 * ReceiveNewMsgAletActivity. onCreate reads the intent extras before the parent's onCreate and
 * then sets the layout. setContentView notifies the listener, and onViewChanged looks up every
 * view, attaches the four picker-layout click listeners and finally calls initViews. IntentBuilder
 * starts the screen with the isNoticeEnable extra, either as a plain start or for a result from an
 * activity, a platform fragment or a support fragment.
 */
package cn.bratania.majiaxian.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReceiveNewMsgAletActivity_
    extends ReceiveNewMsgAletActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra key read into isNoticeEnable by loadExtras. setNoticeEnable writes the same literal.
     */
    public static final String EXTRA_IS_NOTICE_ENABLE = "isNoticeEnable";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only while init_ registers this activity as a listener
        // and the parent onCreate runs. The previous notifier is then restored, so the
        // registration lands on this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the parent onCreate, so the presenter already exists when the
        // resulting onViewChanged calls initViews, which asks it to load the settings.
        setContentView(cn.bratania.majiaxian.R.layout.activity_receive_msg_alert);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong expected type fails only where the caller uses the
        // result.
        return ((T)(findViewById(id)));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant sends the notification, so views are bound however the
        // content is set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view,
            ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ReceiveNewMsgAletActivity_ .IntentBuilder intentBuilder(Context context) {
        return new ReceiveNewMsgAletActivity_ .IntentBuilder(context);
    }

    public static ReceiveNewMsgAletActivity_ .IntentBuilder intentBuilder(Fragment fragment) {
        return new ReceiveNewMsgAletActivity_ .IntentBuilder(fragment);
    }

    public static ReceiveNewMsgAletActivity_ .IntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new ReceiveNewMsgAletActivity_ .IntentBuilder(supportFragment);
    }

    /**
     * Views that are not found come back null. The four click layouts are null-checked before
     * wiring, while the fields are assigned exactly as found.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        coachCommentSwitchButton = ((SwitchButton) hasViews.internalFindViewById(cn.bratania.majiaxian.R.id.coachCommentSwitchButton));
        sportsAlertSwitchButton = ((SwitchButton) hasViews.internalFindViewById(cn.bratania.majiaxian.R.id.sportsAlertSwitchButton));
        dietAlertSwitchButton = ((SwitchButton) hasViews.internalFindViewById(cn.bratania.majiaxian.R.id.dietAlertSwitchButton));
        feedAlertSwitchButton = ((SwitchButton) hasViews.internalFindViewById(cn.bratania.majiaxian.R.id.feedAlertSwitchButton));
        sportTimeTextView = ((TextView) hasViews.internalFindViewById(cn.bratania.majiaxian.R.id.timeSportTextView));
        breakfastTimeTextView = ((TextView) hasViews.internalFindViewById(cn.bratania.majiaxian.R.id.timeBreakfastTextView));
        lunchTimeTextView = ((TextView) hasViews.internalFindViewById(cn.bratania.majiaxian.R.id.timeLunchTextView));
        dinnerTimeTextView = ((TextView) hasViews.internalFindViewById(cn.bratania.majiaxian.R.id.timeDinnerTextView));
        toolbar = ((Toolbar) hasViews.internalFindViewById(cn.bratania.majiaxian.R.id.toolbar));
        View view_pickSportsTimeLayout = hasViews.internalFindViewById(cn.bratania.majiaxian.R.id.pickSportsTimeLayout);
        View view_pickBreakfastTimeLayout = hasViews.internalFindViewById(cn.bratania.majiaxian.R.id.pickBreakfastTimeLayout);
        View view_pickLunchTimeLayout = hasViews.internalFindViewById(cn.bratania.majiaxian.R.id.pickLunchTimeLayout);
        View view_pickDinnerTimeLayout = hasViews.internalFindViewById(cn.bratania.majiaxian.R.id.pickDinnerTimeLayout);
        if (view_pickSportsTimeLayout!= null) {
            view_pickSportsTimeLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onSportTimeClick();
                }

            }
            );
        }
        if (view_pickBreakfastTimeLayout!= null) {
            view_pickBreakfastTimeLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBreakfastTimeClick();
                }

            }
            );
        }
        if (view_pickLunchTimeLayout!= null) {
            view_pickLunchTimeLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onLunchTimeClick();
                }

            }
            );
        }
        if (view_pickDinnerTimeLayout!= null) {
            view_pickDinnerTimeLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onDinnerTimeClick();
                }

            }
            );
        }
        // Runs last because initViews uses the toolbar and switches bound above.
        initViews();
    }

    /**
     * With no extras or no matching key, isNoticeEnable keeps its current value. That value is
     * false on first creation, which makes initViews show the notification prompt on API 19 or
     * later.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_IS_NOTICE_ENABLE)) {
                isNoticeEnable = extras_.getBoolean(EXTRA_IS_NOTICE_ENABLE);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<ReceiveNewMsgAletActivity_ .IntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, ReceiveNewMsgAletActivity_.class);
        }

        /**
         * Uses the fragment's activity as the context and keeps the fragment, so startForResult
         * can deliver the result to the fragment.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ReceiveNewMsgAletActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ReceiveNewMsgAletActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
            return new PostActivityStarter(context);
        }

        /**
         * Adds the boolean under the key that loadExtras reads.
         */
        public ReceiveNewMsgAletActivity_ .IntentBuilder setNoticeEnable(boolean noticeEnable) {
            return super.extra("isNoticeEnable", noticeEnable);
        }

    }

}
