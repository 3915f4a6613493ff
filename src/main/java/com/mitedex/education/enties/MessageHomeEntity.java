package com.mitedex.education.enties;

/**
 * Data of message/home: per kind (task, plan, system, baby) the latest message ("" when none) and
 * the unread count. Read by MyMessageActivity.
 */
public class MessageHomeEntity {
    private String task_message;
    private int task_unread;
    private String plan_message;
    private int plan_unread;
    private String system_message;
    private int system_unread;
    private String baby_message;
    private int baby_unread;

    public String getTask_message() {
        return task_message;
    }

    public int getTask_unread() {
        return task_unread;
    }

    public String getPlan_message() {
        return plan_message;
    }

    public int getPlan_unread() {
        return plan_unread;
    }

    public String getSystem_message() {
        return system_message;
    }

    public int getSystem_unread() {
        return system_unread;
    }

    public String getBaby_message() {
        return baby_message;
    }

    public int getBaby_unread() {
        return baby_unread;
    }
}
