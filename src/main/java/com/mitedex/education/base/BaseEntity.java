package com.mitedex.education.base;

/**
 * Reply envelope: code 1 is success, message is shown to the user, data is the payload.
 */
public class BaseEntity<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
