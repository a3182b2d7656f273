/*
 * Requests one star's info for a user and forwards it to StarInfoSubscriber, using the user id as
 * the tag.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.ui.view.StarView;

public class StarPresenter extends BasePresenter<StarView> {
    public void loadStarInfo(long starId, long userId) {
        subscriptions.add(
                dataManager.fetchStar(starId, userId)
                        .subscribe(new StarInfoSubscriber(this, userId))
        );
    }
}
