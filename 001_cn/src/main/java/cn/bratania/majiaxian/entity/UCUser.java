package cn.bratania.majiaxian.entity;

/**
 * Account of the user centre, filled from the login, register and reset-password replies.
 */
public class UCUser {
    public int id;
    public String uid;
    public String token;
    public String name;
    public String head_url;
    public String tel;
    public String password;
    public boolean bind;
    public String create_at;
    public String updated_at;
    public int status;
}
