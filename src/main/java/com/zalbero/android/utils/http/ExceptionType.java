package com.zalbero.android.utils.http;

/**
 * Why an AsyncHttpUtil request failed.
 */
public enum ExceptionType {
    /** No reply: the network or the server failed. */
    NetWorkError,
    /** The reply could not be read. */
    ParseError
}
