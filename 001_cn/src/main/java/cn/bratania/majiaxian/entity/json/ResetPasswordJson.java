/*
 * Carries a password-reset response and maps its data onto a UCUser.
 */
package cn.bratania.majiaxian.entity.json;

import cn.bratania.majiaxian.entity.UCUser;

public class ResetPasswordJson extends UCJson {
    public ResetPasswordDataJson data;

    public ResetPasswordDataJson getData() {
        return data;
    }

    public void setData(ResetPasswordDataJson data) {
        this.data = data;
    }

    /**
     * Maps created_at onto the user's create_at field and also copies updated_at and status. Token
     * and uid are not set, and a null data throws NullPointerException.
     */
    public UCUser formatData2User() {
        UCUser user = new UCUser();
        user.id = data.id;
        user.name = data.name;
        user.head_url = data.head_url;
        user.tel = data.tel;
        user.password = data.password;
        user.create_at = data.created_at;
        user.updated_at = data.updated_at;
        user.status = data.status;
        return user;
    }
}
