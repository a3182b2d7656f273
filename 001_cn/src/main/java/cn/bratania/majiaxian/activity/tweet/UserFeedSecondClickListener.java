package cn.bratania.majiaxian.activity.tweet;

import android.view.View;

/**
 * Every click goes to the activity's follows handler, whatever view fired it.
 */
class UserFeedSecondClickListener implements View.OnClickListener
{
    final UserFeedActivity_ activity;

    UserFeedSecondClickListener(UserFeedActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.onFollowsClicked();
    }
}
