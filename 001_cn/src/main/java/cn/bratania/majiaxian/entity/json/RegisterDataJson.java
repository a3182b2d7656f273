package cn.bratania.majiaxian.entity.json;

/**
 * Data of the register reply.
 */
public class RegisterDataJson {
    public int id;
    public String uid;
    public String name;
    public String head_url;
    public String tel;
    public String password;
    public String create_at;
}
