/*
 * Holds the parsed order payload under the data field, next to whatever WxJson contributes.
 */
package cn.bratania.majiaxian.entity.json;

public class CreateOrderJson extends WxJson {
    private CreateOrderDataJson data;

    public CreateOrderDataJson getData() {
        return data;
    }

    public void setData(CreateOrderDataJson data) {
        this.data = data;
    }
}
