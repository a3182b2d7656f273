package cn.bratania.majiaxian.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.RongCloudActivity;
import cn.bratania.majiaxian.activity.h5.CallMeSignUpActivity;
import cn.bratania.majiaxian.activity.h5.WebViewActivity;
import cn.bratania.majiaxian.config.ApiUrls;
import cn.bratania.majiaxian.model.MyCoachListInfo;
import cn.bratania.majiaxian.model.TabCoachInfo;
import cn.bratania.majiaxian.ui.presenter.TabCoachPresenter;
import cn.bratania.majiaxian.ui.view.TabCoachView;
import cn.bratania.majiaxian.utils.PreferenceUtil;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * Personal-trainer tab: coach service list with a menu for the assistant chat, buying, activation
 * and the student chat list. In history mode it shows the service of one past activity.
 */
public class TabCoachFragmentVip extends Fragment implements TabCoachView {

    boolean hasOptionsMenu = true;
    String coachId;
    boolean guestMode;
    ListView listView;
    TabCoachPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(hasOptionsMenu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.tab_coach, menu);
    }

    void initViews() {
        presenter = new TabCoachPresenter();
        presenter.attachView(this);
        if (guestMode && !TextUtils.isEmpty(coachId)) {
            presenter.loadTabCoachByParams(coachId, null);
        } else {
            presenter.loadTabCoach();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void showTabCoach(TabCoachInfo tabCoach) {
        // The service's coaches by name; a row opens the chat with that coach.
        final List<MyCoachListInfo.DataEntity> coaches = tabCoach.getData();
        if (coaches == null || listView == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (MyCoachListInfo.DataEntity coach : coaches) {
            names.add(coach.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.getInstance().startPrivateChat(getActivity(), coaches.get(position).getUid(), coaches.get(position).getName());
            }
        });
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    void openKefuChat() {
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().startPrivateChat(getActivity(), "666", getString(R.string.tab_coach));
        }
    }

    void openServicePage() {
        startActivity(new Intent(getActivity(), CallMeSignUpActivity.class));
    }

    void openActivationPage() {
        final String url = String.format(ApiUrls.ACTIVATE_URL, PreferenceUtil.getString(getActivity(), "uid"));
        WebViewActivity.start(getActivity(), getString(R.string.activate), url);
    }

    void openChatList() {
        startActivity(new Intent(getActivity(), RongCloudActivity.class));
    }
}
