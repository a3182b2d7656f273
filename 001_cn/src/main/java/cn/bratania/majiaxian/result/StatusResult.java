/*
 * Pairs a code with a subCode in public, mutable fields.
 */
package cn.bratania.majiaxian.result;

public class StatusResult {

    public int code;

    public int subCode;

    public StatusResult(int code, int subCode) {
        this.code = code;
        this.subCode = subCode;
    }

}
