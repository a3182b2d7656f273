/*
 * Shows either the fans or the followed users of one account inside a single fragment container.
 * Once views are bound, setupFragment installs the toolbar with an Up arrow, builds the title from
 * userName and the isFans flag, and adds a UserListFragment built from isFans and userId.
 */
package cn.bratania.majiaxian.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.FrameLayout;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.fragment.userlist.UserListFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_user_fans)
public class UserFansAndFollowActivity extends AppCompatActivity {

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.container)
    FrameLayout container;

    @Extra
    boolean isFans;
    /**
     * Defaults to empty, so the title still builds when no name extra arrives.
     */
    @Extra
    String userName = "";
    @Extra
    String userId;

    @AfterViews
    void setupFragment() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (isFans) {
            setTitle(TextUtils.concat(userName, "的粉丝"));
        } else {
            setTitle(TextUtils.concat(userName, "的关注"));
        }
        // A fragment is added only when the container does not already hold a restored one.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, UserListFragment.newInstance(isFans, userId))
                    .commit();
        }
    }

    /**
     * The Up arrow behaves exactly like Back.
     */
    @OptionsItem(android.R.id.home)
    void onHomeClicked() {
        onBackPressed();
    }
}
