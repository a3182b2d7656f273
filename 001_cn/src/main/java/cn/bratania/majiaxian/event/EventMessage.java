package cn.bratania.majiaxian.event;

/**
 * Bus message identified by a numeric type.
 */
public class EventMessage {
    public int type;

    public EventMessage(int type) {
        this.type = type;
    }
}
