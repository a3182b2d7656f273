package cn.bratania.majiaxian.entity.json;

/**
 * Base of the user-centre replies.
 */
public class UCJson {
}
