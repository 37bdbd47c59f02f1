package com.gardetec.tc.bean.resp;

/**
 * The quiz-bank API's reply: a status code, its message and the payload.
 */
public class BaseResp<T> {
    public static final int SUCCESS = 200;

    public int status;
    public String msg;
    public T data;
}
