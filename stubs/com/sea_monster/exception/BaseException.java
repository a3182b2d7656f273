// Stand-in for the sea_monster network layer bundled with RongCloud IMKit 2.x (not served on Maven Central): request failure.
package com.sea_monster.exception;

public class BaseException extends Exception {
    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
