/*
 * Shows the user's profile page: name, login type, head image and app version, plus rows that open
 * login, statistics, expert consulting, coach sign-up, feedback and about pages. Login state comes
 * from MainApplication.isLogin and profile values from PreferencesUtils; gated rows lead to
 * LoginActivity when not logged in. The fragment keeps the attached Activity in a field from
 * onAttach to onDetach and is registered on EventBus for that span, so a LoginComplete event
 * refreshes the header while attached. Cache cleaning runs on an AsyncTask behind a blocking
 * progress dialog held in a shared field.
 */
package cn.bratania.majiaxian.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.CoachActivity;
import cn.bratania.majiaxian.activity.ConsultExpertActivity;
import cn.bratania.majiaxian.activity.FeedBackActivity;
import cn.bratania.majiaxian.activity.LoginActivity;
import cn.bratania.majiaxian.activity.StatisticsActivity;
import cn.bratania.majiaxian.activity.WebBrowserActivity;
import cn.bratania.majiaxian.constant.MessageEvent;
import cn.bratania.majiaxian.helper.MobClickAgentHelper;
import cn.bratania.majiaxian.utils.PreferencesUtils;
import cn.bratania.majiaxian.utils.SweetDialogUtil;
import cn.bratania.majiaxian.view.MeItemView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MeFragment extends Fragment {
    /**
     * The view fields below are filled by ViewUtils.inject in onCreateView from the ids in their
     * annotations and stay null until then.
     */
    @ViewInject(R.id.user_head_icon)
    private ImageView userHeadIconIV;
    @ViewInject(R.id.user_name)
    private TextView userNameTV;
    @ViewInject(R.id.login_type)
    private TextView loginTypeTV;
    @ViewInject(R.id.item_current_version)
    MeItemView currentVersionItemView;
    @ViewInject(R.id.item_consult_expert)
    MeItemView consultExpertItemView;

    /**
     * Set in onAttach and cleared in onDetach; it is the Context for preferences, dialogs, intents
     * and the package lookup, so those calls need the fragment attached.
     */
    private Activity activity;
    /**
     * Progress dialog of the latest cache clean; it is created in onPreExecute and dismissed in
     * onPostExecute of the same task.
     */
    private SweetAlertDialog dialog;

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment MeFragment.
     */
    public static MeFragment newInstance() {
        MeFragment fragment = new MeFragment();
        return fragment;
    }

    public MeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Injection must run first, because showCurrentVersion and updateUserInfo write into the
        // injected views.
        ViewUtils.inject(this, view);
        showCurrentVersion();
        updateUserInfo();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onButtonPressed(Uri uri) {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // Pairs with the unregister in onDetach; EventBus delivers LoginComplete to onEvent only
        // between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.user_profile)
    public void onUserProfileClick(View view) {
        // Tapping the header does nothing once logged in; it only leads to LoginActivity
        // otherwise.
        if (!MainApplication.isLogin()) {
            startActivity(LoginActivity.class);
        }
    }

    @OnClick(R.id.item_statics)
    public void onItemStaticsClick(View view) {
        MobClickAgentHelper.onEvent("statistics");
        if (MainApplication.isLogin()) {
            startActivity(StatisticsActivity.class);
        } else {
            startActivity(LoginActivity.class);
        }
    }

    @OnClick(R.id.item_consult_expert)
    public void onItemConsultExpertClick(View view) {
        // The expert row's description text is cleared on every tap, whether or not the user is
        // logged in.
        TextView consultExpertItemDescTV = (TextView) consultExpertItemView.findViewById(R.id.me_item_desc);
        consultExpertItemDescTV.setText("");
        if (MainApplication.isLogin()) {
            startActivity(ConsultExpertActivity.class);
        } else {
            startActivity(LoginActivity.class);
        }
        MobClickAgentHelper.onEvent("consult_expert");
    }

    @OnClick(R.id.item_coacht_sign_up)
    public void onItemCoachTSignUp(View view) {
        if (MainApplication.isLogin()) {
            String coacht_url = "http://signup.example/html5/CoachT3.html?uid=%s";
            // The stored uid fills the %s in the URL; for example a uid of 42 gives a query of
            // uid=42.
            coacht_url = String.format(coacht_url, PreferencesUtils.getString(getActivity(), "uid"));
            WebBrowserActivity.startWithUrl(coacht_url, getString(R.string.me_item_coacht_sign), false, "");
        }else {
            startActivity(LoginActivity.class);
        }

    }

    @OnClick(R.id.item_coach)
    public void onItemCoach(View view) {
        startActivity(CoachActivity.class);
    }

    @OnClick(R.id.item_feedback)
    public void onItemFeedbackClick(View view) {
        startActivity(FeedBackActivity.class);
    }

    @OnClick(R.id.item_share)
    public void onItemShareClick(View view) {
    }

    @OnClick(R.id.item_about_us)
    public void onItemAboutUsClick(View view) {
        WebBrowserActivity.startWithUrl("http://about.example/html5/AboutNew.html", getString(R.string.me_item_about_us), false, "");
    }

    @OnClick(R.id.item_current_version)
    public void onItemCurrentVersionClick(View view) {
    }

    @OnClick(R.id.item_check_update)
    public void onItemCheckUpdateClick(View view) {
        new SweetAlertDialog(activity, SweetAlertDialog.NORMAL_TYPE);
    }

    @OnClick(R.id.item_clean_cache)
    public void onItemCleanCacheClick(View view) {
        cleanVideoCacheInBackground();
    }

    @OnClick(R.id.control_logout)
    public void onItemLogoutClick(View view) {
        // Logout runs only when logged in; otherwise the tap does nothing.
        if (MainApplication.isLogin()) {
            // 清除用户信息
            MainApplication.getInstance().logout();
            // The progress dialog dismisses itself after 1000 ms; the header below is reset right
            // away without waiting for it.
            SweetDialogUtil.showAutoDismissProgressDialog(activity, 1000, getString(R.string.logouting),
                    getResources().getColor(R.color.dialog_progress_color));
            userHeadIconIV.setImageResource(R.drawable.default_head_icon);
            userNameTV.setText(getString(R.string.tap_to_login));
            loginTypeTV.setText(R.string.login_type);

            // Other subscribers learn of the logout through this event; this fragment has no
            // handler for it.
            EventBus.getDefault().post(new MessageEvent.LogoutComplete());
        }
    }

    private void showToast() {
        Toast.makeText(getActivity(), "test", Toast.LENGTH_LONG).show();
    }

    private void updateUserInfo() {
        // When not logged in, the header keeps whatever the layout or the last logout put there.
        if (MainApplication.isLogin()) {
            userNameTV.setText(PreferencesUtils.getString(activity, "name"));

            String loginType = PreferencesUtils.getString(activity, "type");
            // The stored type code is mapped to a display string: 2, 3 and 1 pick login_type_qq,
            // login_type_weixin and login_type_weibo; any other value is shown as it is.
            if ("2".equals(loginType)) {
                loginType = getString(R.string.login_type_qq);
            } else if ("3".equals(loginType)) {
                loginType = getString(R.string.login_type_weixin);
            } else if ("1".equals(loginType)) {
                loginType = getString(R.string.login_type_weibo);
            }

            loginTypeTV.setText(loginType);

            // The head image URL from preferences is loaded by Universal Image Loader into the
            // icon view.
            ImageLoader.getInstance().displayImage(PreferencesUtils.getString(activity, "headImg"), userHeadIconIV);
        }
    }

    private void showCurrentVersion() {
        TextView currentVersionTV = (TextView) currentVersionItemView.findViewById(R.id.me_item_desc);
        currentVersionTV.setText(getCurrentVersion());
    }


    /**
     * 得到版本号
     *
     * @return 当前版本号
     */
    private String getCurrentVersion() {
        // Returns null when the fragment is not attached or the package lookup fails, and setText
        // then shows empty text.
        String version = null;
        if (activity != null) {
            String pkName = activity.getPackageName();
            try {
                PackageInfo info = activity.getPackageManager().getPackageInfo(pkName, 0);
                version = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return version;
    }

    private void startActivity(Class<?> clazz) {
        // Builds an explicit intent naming the target class, with the attached activity as its
        // context.
        Intent intent = new Intent(activity, clazz);
        startActivity(intent);
    }

    /**
     * 删除视频缓存文件
     */
    private void cleanVideoCache() {
        // The cache folder lives under the app's private files directory; a missing folder is
        // skipped.
        String filePath = activity.getFilesDir().getPath() + "/videos_cache/";

        File videoFileCacheDir = new File(filePath);
        if (videoFileCacheDir.exists()) {
            // Only the folder's direct entries are deleted; listFiles returns null on an I/O
            // error, which the check covers.
            File[] videoFiles = videoFileCacheDir.listFiles();
            if (videoFiles != null) {
                for (File videoFile : videoFiles) {
                    videoFile.delete();
                }
            }
        }

        try {
            // The task lasts at least one more second after deleting, so the progress dialog stays
            // visible that long even for an empty cache.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 异步线程中删除视频缓存文件
     */
    private void cleanVideoCacheInBackground() {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                // onPreExecute runs on the main thread before doInBackground, so the dialog is up
                // before any file is deleted; setCancelable(false) keeps the back key from closing
                // it.
                dialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
                dialog.getProgressHelper().setBarColor(getResources().getColor(R.color.dialog_progress_color));
                dialog.setTitleText(getString(R.string.cleaning));
                dialog.setCancelable(false);
                dialog.show();
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {
                // Runs off the main thread and reads the activity field, so the fragment has to
                // stay attached during the clean.
                cleanVideoCache();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // The dialog's window went away with its activity.
                    e.printStackTrace();
                }
            }
        }.execute();

    }

    /**
     * Called by EventBus on LoginComplete while attached; reloads name, login type and head image
     * from preferences.
     */
    public void onEvent(MessageEvent.LoginComplete event) {
        updateUserInfo();
    }

}
