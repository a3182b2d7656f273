/*
 * Shows the user's class screen. onCreate binds the header views and asks a
 * ClassIndexSearchPresenter for the class index, and the answer comes back through the
 * ClassIndexFeedView callbacks. On success, the team header, the member strip and a
 * ClassFeedFragment are filled from the returned ClassIndexFeedInfo, which is kept in feedInfo for
 * later clicks. On error, the publish menu item is hidden and a WebViewFragment takes the
 * container, with its page titles becoming the activity title. Header and member taps open
 * profile, web or member screens using data read from feedInfo.
 */
package cn.bratania.majiaxian.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseMaterialActivity;
import cn.bratania.majiaxian.activity.h5.WebViewActivity;
import cn.bratania.majiaxian.activity.UserFeedActivity_;
import cn.bratania.majiaxian.fragment.feed.ClassFeedFragment;
import cn.bratania.majiaxian.fragment.h5.WebViewFragment;
import cn.bratania.majiaxian.model.ClassIndexFeedInfo;
import cn.bratania.majiaxian.ui.presenter.ClassIndexSearchPresenter;
import cn.bratania.majiaxian.ui.view.ClassIndexFeedView;
import cn.bratania.majiaxian.utils.ImageLoader;
import cn.bratania.majiaxian.view.HorizontalListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.bradadex.program.maopao.maopao.MaopaoAddAndCommentActivity_;

/**
 * 我的班级
 */
public class ClassActivity extends BaseMaterialActivity implements View.OnClickListener, WebViewFragment.OnTitleChangedListener, ClassIndexFeedView {

    /**
     * Kept so that showError can hide the publish item after the menu exists; it stays null until
     * onCreateOptionsMenu runs.
     */
    private Menu optionsMenu;
    private ImageView backImage;
    private CircleImageView coachImage;
    private TextView coachName;
    private TextView rankText;
    private TextView taskText;
    private LinearLayout rankLayout;
    private LinearLayout taskLayout;
    private LinearLayout memberLayout;

    private HorizontalListView memberList;
    /**
     * Holds the last successful response. It is set in showClassIndexFeed before any click
     * listener is installed, so the click handlers can read it.
     */
    private ClassIndexFeedInfo feedInfo;
    private ClassIndexSearchPresenter classIndexFeedPresenter;
    /**
     * Read whenever the menu is built, so an error that arrives before onCreateOptionsMenu still
     * hides the publish item once the menu appears.
     */
    private boolean showPublish = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_new);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        backImage = (ImageView) findViewById(R.id.back_imageView);
        coachImage = (CircleImageView) findViewById(R.id.coach_imageView);
        coachName = (TextView) findViewById(R.id.coach_name_textView);
        rankText = (TextView) findViewById(R.id.class_rank_textView);
        taskText = (TextView) findViewById(R.id.unfinished_task_textView);
        rankLayout = (LinearLayout) findViewById(R.id.rank_linearLayout);
        taskLayout = (LinearLayout) findViewById(R.id.task_linearLayout);
        memberLayout = (LinearLayout) findViewById(R.id.memberLinearLayout);
        memberList = (HorizontalListView) findViewById(R.id.horizontalListView);
        setTitle("我的班级");
        classIndexFeedPresenter = new ClassIndexSearchPresenter();
        // The view is attached before the search starts so the result callbacks have a target;
        // onDestroy detaches it again.
        classIndexFeedPresenter.attachView(this);
        classIndexFeedPresenter.searchClassIndex("feed/newteamindex");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        classIndexFeedPresenter.detachView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.class_activity, menu);
        menu.findItem(R.id.item_publish).setVisible(showPublish);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.item_publish) {
            MaopaoAddAndCommentActivity_.createIntentBuilder(this).start();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showClassIndexFeed(ClassIndexFeedInfo feedInfo) {

        // Assigned first because bindTeamInfo reads the member list from this field rather than
        // from its parameter, and so do the click handlers.
        this.feedInfo = feedInfo;

        // Integer.parseInt throws NumberFormatException unless team_id is plain decimal text, so
        // the shared teamId is only ever set from a numeric id.
        MainApplication.getInstance().teamId = Integer.parseInt(feedInfo.getData().getTeam_info().getTeam_id());
        bindTeamInfo(feedInfo.getData().getTeam_info());
        // commitAllowingStateLoss lets the swap go through even when the response arrives after
        // the activity has saved its state, where a plain commit would throw
        // IllegalStateException.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new ClassFeedFragment())
                .commitAllowingStateLoss();
    }

    @Override
    public void showError(String msg) {
        showPublish = false;
        if (optionsMenu != null) {
            optionsMenu.findItem(R.id.item_publish).setVisible(showPublish);
        }

        // Replaces whatever the container holds with a web page. Registering this activity as
        // title listener makes onTitleChanged copy each page title into the toolbar.
        WebViewFragment classFragment = (WebViewFragment) WebViewFragment.newInstance("http://web.training.example/student/rankinginst");
        classFragment.setTitleListener(this);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, classFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onTitleChanged(WebView view, String title) {
        setTitle(title);
    }

    private void bindTeamInfo(ClassIndexFeedInfo.DataEntity.TeamInfoEntity info) {
        coachName.setText(info.getCoach_name());
        if (!TextUtils.isEmpty(info.getCoach_head_url())) {
            ImageLoader.loadImage(this, info.getCoach_head_url(), coachImage);
        }
        if (!TextUtils.isEmpty(info.getBackground_img())) {
            ImageLoader.loadImage(this, info.getBackground_img(), backImage);
        }
        rankText.setText(info.getRank());
        taskText.setText(info.getRemain_task_count());
        // Click listeners are installed only here, after feedInfo is set, so onClick and
        // onMemberClick never run before data has arrived.
        rankLayout.setOnClickListener(this);
        taskLayout.setOnClickListener(this);
        memberLayout.setOnClickListener(this);
        coachImage.setOnClickListener(this);
        // The adapter and onMemberClick index the same team_users list, so a tapped position maps
        // to the member whose avatar was drawn there.
        TeamMemberAdapter memberAdapter = new TeamMemberAdapter(feedInfo.getData().getTeam_users());
        memberList.setAdapter(memberAdapter);

        memberList.setOnItemClickListener((parent, view, position, id) -> onMemberClick(parent, view, position, id));
    }

    final void onMemberClick(AdapterView parent, View v, int position, long id) {
        String uid = feedInfo.getData().getTeam_users().get(position).getUid();
        UserFeedActivity_.intentBuilder(this)
                .uid(uid)
                .start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.coach_imageView:
                if (feedInfo.getData().getTeam_info() != null) {
                    UserFeedActivity_.intentBuilder(this).
                            uid(feedInfo.getData().getTeam_info().getCoach_uid() + "").
                            start();
                }
                break;
            case R.id.rank_linearLayout:
                WebViewActivity.start(this, "排行", "http://web.training.example/student/ranking");
                break;
            case R.id.task_linearLayout:
                // The task page address is built by putting the team id into the path with
                // String.format.
                WebViewActivity.start(this, "任务", String.format("http://web.training.example/student/task/%s", feedInfo.getData().getTeam_info().getTeam_id()));
                break;
            case R.id.memberLinearLayout:
                // This cast requires getTeam_users to return an ArrayList; any other List type
                // throws ClassCastException here.
                MemberActivity_.createIntent(this)
                        .setTeamUsers((ArrayList<ClassIndexFeedInfo.DataEntity.TeamUsersEntity>) feedInfo.getData().getTeam_users())
                        .start();
                break;
            default:
                break;
        }
    }

    /**
     * Supplies avatar rows to the horizontal member strip from the list it is given.
     */
    public class TeamMemberAdapter extends BaseAdapter {

        List<ClassIndexFeedInfo.DataEntity.TeamUsersEntity> members;

        TeamMemberAdapter(List<ClassIndexFeedInfo.DataEntity.TeamUsersEntity> datas) {
            members = datas;
        }

        @Override
        public int getCount() {
            // A null member list gives an empty strip instead of a NullPointerException.
            return members != null ? members.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return members.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A row is inflated only when no recycled view is offered.
                convertView = LayoutInflater.from(ClassActivity.this).inflate(R.layout.adapter_item_class_member, null);
            }
            // The avatar is loaded on every call, so a recycled row shows the new member's picture
            // rather than the one it showed before.
            ImageLoader.loadImage(ClassActivity.this, members.get(position).getHead_url(), ((CircleImageView) convertView.findViewById(R.id.memberIv)));
            return convertView;
        }
    }
}
