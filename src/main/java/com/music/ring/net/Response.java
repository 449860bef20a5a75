package com.music.ring.net;

/**
 * The server's answer: code 0 is success, then data holds the result.
 */
public class Response<T> {
    public final int code;
    public final String msg;
    private final T data;

    public Response(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
