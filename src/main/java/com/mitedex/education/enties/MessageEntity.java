package com.mitedex.education.enties;

/**
 * One task, plan or system message; type 1 add, 2 edit, 3 complete.
 */
public class MessageEntity {

    private String title;
    private String message;
    private int type;
    private String add_time;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public String getAdd_time() {
        return add_time;
    }
}
