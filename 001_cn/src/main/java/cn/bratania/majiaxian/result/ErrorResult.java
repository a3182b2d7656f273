/*
 * Extends StatusResult with error codes, a message and an extra value. The one-argument
 * constructor sets code to 0 and puts its argument in subCode.
 */
package cn.bratania.majiaxian.result;

public class ErrorResult extends StatusResult {

    public static final int ERROR_SERVER = 92061;
    public static final int ERROR_TIMEOUT = 92062;
    public static final int ERROR_NETWORK = 92064;
    public static final int ERROR_PARSE = 92063;

    /**
     * SUCCESS, ERROR_NONE and ERROR_CANCELLED all equal 0, so comparing a code against them cannot
     * tell them apart.
     */
    public static final int SUCCESS = 0;

    public static final int ERROR_NONE = 0;

    public static final int ERROR_CANCELLED = 0;

    public static final int ERROR_NOT_LOGGED_IN = -10001;

    public String message;

    public int extra;

    public ErrorResult(int subCode) {
        super(0, subCode);
    }

    public ErrorResult(int code, int subCode) {
        super(code, subCode);
    }

}
