package cn.bratania.majiaxian.event.message;

/**
 * Bus event without data; the type alone is the signal.
 */
public class VipStatusEvent {
}
