/*
 * Hosts an AllFeedFragment in a titled screen whose second title button opens the compose screen
 * for a new post.
 */
package cn.bratania.majiaxian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseTitleActivity;
import cn.bratania.majiaxian.fragment.feed.AllFeedFragment;

import net.bradadex.program.maopao.maopao.MaopaoAddAndCommentActivity_;

public class FeedsActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container_activity);
        setTitle(R.string.feeds_square);
        // Back icon first and the tweet icon as the second button, whose action code 2 is handled
        // below.
        setNavBtn(R.drawable.back, R.drawable.tweet_selector);

        AllFeedFragment feedSquareFragment = new AllFeedFragment();
        // commitAllowingStateLoss lets the replace go through even after state has been saved,
        // accepting that it may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, feedSquareFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void HandleTitleBarEvent(int iAction, View v) {
        switch (iAction) {
            case 2://副标题按钮事件处理
                // Started without a request code, so nothing comes back to this screen.
                startActivity(new Intent(this, MaopaoAddAndCommentActivity_.class));
                break;
            default:
                // Any other action, including the back button, gets the superclass handling.
                super.HandleTitleBarEvent(iAction, v);
        }
    }
}
