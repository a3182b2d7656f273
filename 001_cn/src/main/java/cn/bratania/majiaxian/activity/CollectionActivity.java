/*
 * Hosts the user's collection list. Once views are injected, initViews makes the toolbar the
 * action bar with an up arrow and places a CollectionFragment in the container, and the up arrow
 * acts as back.
 */
package cn.bratania.majiaxian.activity;

import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseMaterialActivity;
import cn.bratania.majiaxian.fragment.CollectionFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_user_fans)
public class CollectionActivity extends BaseMaterialActivity {

    @ViewById(R.id.container)
    FrameLayout container;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @AfterViews
    void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("我的收藏");
        // The fragment is added only when the container is empty, because after recreation the
        // fragment manager restores the earlier one and a second add would stack a duplicate.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, CollectionFragment.newInstance())
                    .commit();
        }
    }

    @OptionsItem(android.R.id.home)
    void onHomeClicked() {
        onBackPressed();
    }
}
