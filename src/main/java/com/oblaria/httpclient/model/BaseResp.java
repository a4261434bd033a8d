/*
 * Gson fills ok, msg and data by field name; a reply without ok reads as a failure.
 */
package com.oblaria.httpclient.model;

/** The server's answer: whether it succeeded, its message and its data. */
public class BaseResp<T> {
    private boolean ok;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return ok;
    }

    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
