/*
 * Click listener that forwards every click, whatever view it came from, to onFansClicked on the
 * activity passed to its constructor.
 */
package cn.bratania.majiaxian.activity.tweet;

import cn.bratania.majiaxian.activity.UserFeedActivity_;

import android.view.View;

public class UserFeedSecondClickListener implements View.OnClickListener
{
    final UserFeedActivity_ activity;

    public UserFeedSecondClickListener(UserFeedActivity_ activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.onFansClicked();
    }
}
