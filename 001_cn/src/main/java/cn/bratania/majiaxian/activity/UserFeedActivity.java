/*
 * Shows one user's profile header above a personal feed fragment and lets the viewer follow or
 * unfollow that user. onCreate creates the presenter and attaches this activity as its view.
 * setupPage runs once views are bound; it places the feed fragment and asks the presenter to load
 * the user by uid. showUserInfo renders the header and stores the profile in userData, which the
 * follow toggle and the fans and follows links then read and update. The presenter is detached in
 * onDestroy.
 */
package cn.bratania.majiaxian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.h5.WebViewActivity;
import cn.bratania.majiaxian.fragment.feed.PersonalFeedFragment;
import cn.bratania.majiaxian.model.BaseResultInfo;
import cn.bratania.majiaxian.model.UserInfo;
import cn.bratania.majiaxian.ui.presenter.UserPresenter;
import cn.bratania.majiaxian.ui.view.UserProfileView;
import cn.bratania.majiaxian.utils.PreferenceUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_feed)
public class UserFeedActivity extends AppCompatActivity implements UserProfileView {

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.headCircleImageView)
    CircleImageView headImage;

    @ViewById(R.id.tweetsTextView)
    TextView tweetsText;

    @ViewById(R.id.rightTextView)
    TextView introButton;

    @ViewById(R.id.leftTextView)
    TextView followButton;

    @ViewById(R.id.fansTextView)
    TextView fansText;

    @ViewById(R.id.followsTextView)
    TextView followsText;

    @ViewById(R.id.summaryTextView)
    TextView summaryText;

    @ViewById(R.id.backgroundImageView)
    ImageView backgroundImage;

    @ViewById(R.id.toolbar_layout)
    CollapsingToolbarLayout collapsingToolbar;

    /**
     * Id of the profile owner. It goes into the feed fragment's arguments and into every presenter
     * request.
     */
    @Extra
    String uid;

    private UserPresenter presenter;
    private PersonalFeedFragment tweetsFragment;
    /**
     * Last profile received with code 0. It stays null until then and is changed locally by follow
     * and unfollow.
     */
    private UserInfo.DataEntity userData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new UserPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        presenter.detachView();
    }

    @AfterViews
    void setupPage() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // replace rather than add leaves a single feed fragment in the container. There is no
        // check for a restored fragment, so a recreated activity swaps in a fresh one.
        tweetsFragment = new PersonalFeedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        tweetsFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, tweetsFragment)
                .commit();
        presenter.loadUser(uid);
    }

    @OptionsItem(android.R.id.home)
    void onHomeClicked() {
        finish();
    }

    /**
     * Changes the local copy, asks the presenter, then redraws. For example, fans 10 becomes 11
     * and the label shows 11. If the viewed user already follows the viewer (is_fans 1), the
     * button shows the mutual state rather than the plain followed state.
     */
    private void follow() {
        userData.setIs_follow(1);
        userData.setFans(userData.getFans() + 1);
        presenter.followUser(uid);
        fansText.setText(getString(R.string.fans_count, userData.getFans()));
        if (userData.getIs_fans() == 1) {
            followButton.setText(R.string.follow_each);
            followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.follow_each_icon, 0, 0, 0);
        } else {
            followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.followed_icon, 0, 0, 0);
            followButton.setText(R.string.unfollow);
        }
    }

    /**
     * Mirror of follow: is_follow returns to 0 and fans drops by one, for example from 11 to 10.
     * The button returns to the plain follow state whatever is_fans holds.
     */
    private void unfollow() {
        userData.setIs_follow(0);
        userData.setFans(userData.getFans() - 1);
        presenter.unfollowUser(uid);
        fansText.setText(getString(R.string.fans_count, userData.getFans()));
        followButton.setText(R.string.follow);
        followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.follow_icon, 0, 0, 0);
    }

    @Click({R.id.leftTextView})
    void onFollowClicked() {
        // following oneself is not possible
        if (!PreferenceUtil.getString(this, "uid").equals(userData.getUid())) {
            // is_follow 1 means the viewer already follows this user, so the click flips that
            // state.
            if (userData.getIs_follow() == 1) {
                unfollow();
            } else {
                follow();
            }
        }
    }

    @Override
    public void showUserInfo(UserInfo info) {
        // On a non-zero code showError runs and nothing is rendered; userData keeps its value.
        if (info.getCode() != 0) {
            showError(info.getMsg());
            return;
        }
        // userData and data are the same entity. The lambdas below capture data.
        userData = info.getData();
        final UserInfo.DataEntity data = info.getData();
        collapsingToolbar.setTitle(data.getName());
        setTitle(data.getName());
        tweetsText.setText(getString(R.string.tweet_count, data.getFeed()));
        fansText.setText(getString(R.string.fans_count, data.getFans()));
        followsText.setText(getString(R.string.follow_count, data.getFollow()));
        summaryText.setText(getString(R.string.tweet_summary, data.getFeed(), data.getLikes()));
        // On the viewer's own profile the intro button is hidden and the follow button becomes the
        // entry point to the profile editor.
        if (PreferenceUtil.getString(this, "uid").equals(data.getUid())) {
            introButton.setVisibility(View.GONE);
            followButton.setText("编辑个人资料");
            followButton.setVisibility(View.VISIBLE);
            // Replaces any click listener set earlier on this button, so on one's own profile it
            // opens the editor instead.
            followButton.setOnClickListener(view -> openProfileEditor(view));
        } else {
            // The intro button appears only for coach profiles (is_coach 1) and opens the coach's
            // web page.
            if (data.getIs_coach() == 1) {
                introButton.setVisibility(View.VISIBLE);
                introButton.setText("看简介");
                introButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.user_detail, 0, 0, 0);
                introButton.setOnClickListener(view -> openCoachPage(data, view));
            } else {
                introButton.setVisibility(View.GONE);
            }
            followButton.setVisibility(View.VISIBLE);
            // Mutual follow needs both flags at 1. is_fans 1 with is_follow 0 still shows the
            // add-follow label.
            if (data.getIs_fans() == 1 && data.getIs_follow() == 1) {
                followButton.setText("已互相关注");
                followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.follow_each_icon, 0, 0, 0);
            } else if (data.getIs_follow() == 1) {
                followButton.setText("取消关注");
                followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.followed_icon, 0, 0, 0);
            } else {
                followButton.setText("加关注");
                followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.follow_icon, 0, 0, 0);
            }
        }
        ImageLoader.getInstance().displayImage(data.getHead_url(), headImage);
        // Only the background load gets a listener, which is built with this activity. The head
        // image is loaded without one.
        ImageLoader.getInstance().displayImage(data.getBg_android_url(), backgroundImage, new UserFeedBackgroundLoadingListener(this));
    }

    private void openProfileEditor(View view) {
        startActivity(new Intent(this, UpdateUserProfileActivity.class));
    }

    final void openCoachPage(UserInfo.DataEntity data, View view) {
        // This local uid is the viewer's stored id and shadows the uid field, which names the
        // profile owner. The URL carries the coach id and this viewer id.
        String uid = PreferenceUtil.getString(this, "uid");
        String url = String.format("http://web.app-host.example/index/coach?coach_id=%d&uid=%s", data.getCoach_id(), uid);
        WebViewActivity.start(this, getString(R.string.coach), url);
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void showFollowResult(BaseResultInfo result) {
    }

    @Override
    public void showUnfollowResult(BaseResultInfo result) {
    }

    @Click({R.id.followsTextView})
    public void onFollowsClicked() {
        // userData is null until a profile loads with code 0, so clicks made before that are
        // ignored.
        if (userData == null) {
            return;
        }
        // Opens the follow list (isFans false) for the viewed profile.
        UserFansAndFollowActivity_.intentBuilder(this)
                .isFans(false).name(userData.getName()).uid(uid)
                .start();
    }

    @Click({R.id.fansTextView})
    public void onFansClicked() {
        // Same guard as in onFollowsClicked.
        if (userData == null) {
            return;
        }
        // Opens the fans list (isFans true) for the viewed profile.
        UserFansAndFollowActivity_.intentBuilder(this)
                .isFans(true).name(userData.getName()).uid(uid)
                .start();
    }
}
