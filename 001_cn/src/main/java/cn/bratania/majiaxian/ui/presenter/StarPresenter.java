package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.ui.view.StarView;

public class StarPresenter extends BasePresenter<StarView> {
    public void loadStarInfo(long starId, long userId) {
        subscriptions.a(
                dataManager.fetchStar(starId, userId)
                        .b(new StarInfoSubscriber(this, userId))
        );
    }
}
