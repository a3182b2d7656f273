/*
 * Carries a registration response and builds a UCUser from its data.
 */
package cn.bratania.majiaxian.entity.json;

import cn.bratania.majiaxian.entity.UCUser;

public class RegisterJson extends UCJson {
    public RegisterDataJson data;

    public RegisterDataJson getData() {
        return data;
    }

    public void setData(RegisterDataJson data) {
        this.data = data;
    }

    /**
     * Copies seven fields, including password and tel but not token, so token stays at its
     * default; a null data throws NullPointerException.
     */
    public UCUser formatData2User() {
        UCUser user = new UCUser();
        user.name = data.name;
        user.id = data.id;
        user.create_at = data.create_at;
        user.tel = data.tel;
        user.password = data.password;
        user.head_url = data.head_url;
        user.uid = data.uid;
        return user;
    }
}
