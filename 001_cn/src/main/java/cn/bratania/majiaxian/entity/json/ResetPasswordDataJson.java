package cn.bratania.majiaxian.entity.json;

/**
 * Data of the reset-password reply.
 */
public class ResetPasswordDataJson {
    public int id;
    public String name;
    public String head_url;
    public String tel;
    public String password;
    public String created_at;
    public String updated_at;
    public int status;
}
