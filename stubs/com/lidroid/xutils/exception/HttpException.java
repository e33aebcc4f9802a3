/*
 * Stand-in for xUtils' HttpException: why a request failed (an HTTP status or an I/O error).
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    /**
     * The HTTP status is kept only in the message text, while xUtils' HttpException also carries
     * it as getExceptionCode().
     */
    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
