package cn.bratania.majiaxian.d;

/**
 * Bus event without data, posted after a login from the guide screen.
 */
public class KeyEvent2 {
}
