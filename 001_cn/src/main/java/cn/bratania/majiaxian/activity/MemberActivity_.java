/*
 * Wires MemberActivity at runtime. onCreate installs its own OnViewChangedNotifier while
 * super.onCreate runs, reads the members list from the intent extras, and then sets the layout.
 * Each setContentView call leads to onViewChanged, which looks up listView and toolbar and only
 * then calls setupViews, so the adapter is attached after the fields exist. MemberActivityBuilder
 * makes the launching intent, stores the list under the teamUsersEntities key, and starts the
 * activity from a support fragment, a framework fragment or a context.
 */
package cn.bratania.majiaxian.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.model.ClassIndexFeedInfo;

import java.io.Serializable;
import java.util.ArrayList;

import android.os.Build;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MemberActivity_ extends MemberActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Must equal the key literal used by setTeamUsers; loadMembersFromIntent reads only this key.
     */
    public static final String EXTRA_TEAM_USERS = "teamUsersEntities";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap covers super.onCreate, so listeners registered meanwhile go to this activity's
        // notifier; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so members is already loaded when setupViews later builds
        // the adapter.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the overridden setContentView, so setupViews runs here,
        // at the end of onCreate.
        setContentView(R.layout.activity_member);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadMembersFromIntent();
    }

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

    public static MemberActivity_.MemberActivityBuilder createIntent(Context context) {
        return new MemberActivity_.MemberActivityBuilder(context);
    }

    public static MemberActivity_.MemberActivityBuilder createIntent(Fragment fragment) {
        return new MemberActivity_.MemberActivityBuilder(fragment);
    }

    public static MemberActivity_.MemberActivityBuilder createIntent(android.support.v4.app.Fragment fragment) {
        return new MemberActivity_.MemberActivityBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back on platforms older than ECLAIR, where the system does not call
        // onBackPressed; the key still goes on to super.
        if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ECLAIR
                && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public <T extends View> T internalFindViewById(int id) { return (T) findViewById(id); }
    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.internalFindViewById(R.id.listView));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        setupViews();
    }

    /**
     * A missing bundle or key leaves members unchanged, which is null on first load.
     */
    private void loadMembersFromIntent() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_TEAM_USERS)) {
                members = ((ArrayList<ClassIndexFeedInfo.DataEntity.TeamUsersEntity> ) extras_.getSerializable(EXTRA_TEAM_USERS));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reloads members whenever a new intent is set.
        loadMembersFromIntent();
    }

    public static class MemberActivityBuilder
        extends ActivityIntentBuilder<MemberActivity_.MemberActivityBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public MemberActivityBuilder(Context context) {
            super(context, MemberActivity_.class);
        }

        public MemberActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), MemberActivity_.class);
            this.fragment = fragment;
        }

        public MemberActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MemberActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment first, then the framework fragment, then an Activity
            // context; any other context gets a plain startActivity, where requestCode has no
            // effect and no result comes back.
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

        public MemberActivity_.MemberActivityBuilder setTeamUsers(ArrayList<ClassIndexFeedInfo.DataEntity.TeamUsersEntity> teamUsersEntities) {
            // Passed as Serializable, so the list's elements must also be Serializable for the
            // intent to carry them.
            return super.extra("teamUsersEntities", ((Serializable) teamUsersEntities));
        }

    }

}
