/*
 * RxJava success callback tied to one UserInfoCache: each emitted value is cast to UsersInfo and
 * handed to that cache's cacheUsers, which stores only unseen users.
 */
package cn.bratania.majiaxian.im;

import cn.bratania.majiaxian.model.UsersInfo;

final class UserInfoRefreshAction implements rx.functions.Action1 {
    private final UserInfoCache owner;

    private UserInfoRefreshAction(UserInfoCache owner) {
        this.owner = owner;
    }

    public static rx.functions.Action1 create(UserInfoCache owner) {
        return new UserInfoRefreshAction(owner);
    }

    @Override public void call(Object object) {
        owner.cacheUsers((UsersInfo)object);
    }
}
