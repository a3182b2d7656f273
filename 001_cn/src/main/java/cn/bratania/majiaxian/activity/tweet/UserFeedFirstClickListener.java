package cn.bratania.majiaxian.activity.tweet;

import android.view.View;

/**
 * Every click goes to the activity's fans handler, whatever view fired it.
 */
class UserFeedFirstClickListener implements View.OnClickListener
{
    final UserFeedActivity_ activity;

    UserFeedFirstClickListener(UserFeedActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.onFansClicked();
    }
}
