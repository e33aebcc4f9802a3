package com.zalbero.android.utils.http;

import org.json.JSONException;

/**
 * What a screen does with the reply of an AsyncHttpUtil request: updata gets the reply, sendFail
 * the kind of failure, and finish runs after either.
 */
public interface IUpdateUI<T> {

    void updata(T jsonStr) throws JSONException;

    void sendFail(ExceptionType error);

    void finish();
}
