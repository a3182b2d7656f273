package cn.bratania.majiaxian.entity.json;

/**
 * Data of the create-order reply.
 */
public class CreateOrderDataJson {
}
