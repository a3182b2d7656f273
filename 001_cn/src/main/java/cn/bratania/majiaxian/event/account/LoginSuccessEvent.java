package cn.bratania.majiaxian.event.account;

/**
 * Bus event without data; the type alone is the signal.
 */
public class LoginSuccessEvent {
}
