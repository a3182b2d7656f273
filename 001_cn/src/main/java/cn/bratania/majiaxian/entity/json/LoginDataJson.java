package cn.bratania.majiaxian.entity.json;

/**
 * Data of the login reply.
 */
public class LoginDataJson {
    public String uid;
    public String token;
    public String name;
    public String head_url;
    public boolean bind;
}
