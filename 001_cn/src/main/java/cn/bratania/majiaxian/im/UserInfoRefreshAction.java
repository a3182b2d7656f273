package cn.bratania.majiaxian.im;

import cn.bratania.majiaxian.model.UsersInfo;

/**
 * Passes each fetch result to the owning cache's cacheUsers.
 */
final class UserInfoRefreshAction implements rx.c.c {
    private final UserInfoCache owner;

    private UserInfoRefreshAction(UserInfoCache owner) {
        this.owner = owner;
    }

    public static rx.c.c create(UserInfoCache owner) {
        return new UserInfoRefreshAction(owner);
    }

    @Override public void call(Object object) {
        // The argument must be a UsersInfo or null. Any other type throws ClassCastException.
        owner.cacheUsers((UsersInfo)object);
    }
}
