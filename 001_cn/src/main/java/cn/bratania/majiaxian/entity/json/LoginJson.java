/*
 * Carries a login response payload and turns it into a UCUser.
 */
package cn.bratania.majiaxian.entity.json;

import cn.bratania.majiaxian.entity.UCUser;

public class LoginJson extends UCJson {
    public LoginDataJson data;

    public LoginDataJson getData() {
        return data;
    }

    public void setData(LoginDataJson data) {
        this.data = data;
    }

    /**
     * Copies only uid, token, head_url, name and bind, so the other fields keep their defaults; a
     * null data throws NullPointerException.
     */
    public UCUser formatData2User() {
        UCUser user = new UCUser();
        user.uid = data.uid;
        user.token = data.token;
        user.head_url = data.head_url;
        user.name = data.name;
        user.bind = data.bind;
        return user;
    }
}
