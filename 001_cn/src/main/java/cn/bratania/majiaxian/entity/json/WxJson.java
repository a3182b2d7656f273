package cn.bratania.majiaxian.entity.json;

/**
 * Base of the payment replies.
 */
public class WxJson {
}
