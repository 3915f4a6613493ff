package com.mitedex.education.base;

/**
 * Reply envelope whose data is not read.
 */
public class BaseDataEntity {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
