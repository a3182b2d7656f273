/*
 * Screen with a toolbar and a container holding a MessageFragment; the toolbar's up arrow acts as
 * back.
 */
package cn.bratania.majiaxian.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.fragment.MessageFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_user_fans)
public class MessageActivity extends AppCompatActivity {

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.container)
    FrameLayout container;

    @AfterViews
    void setupViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("我的消息");

        // The check stops a recreated activity, whose fragment manager has already restored the
        // fragment, from adding a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, MessageFragment.newInstance())
                    .commit();
        }
    }

    /**
     * Reached from the up arrow through MessageActivity_.onOptionsItemSelected.
     */
    @OptionsItem(android.R.id.home)
    void onHomeOptionClicked() {
        onBackPressed();
    }
}
