// Stand-in for Umeng social SDK (com.umeng.socialize, not served on Maven Central): error of a social request.
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {
    public SocializeException(int errorCode, String message) {
        super(message);
    }
}
