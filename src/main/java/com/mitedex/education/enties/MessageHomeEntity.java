package com.mitedex.education.enties;

/**
 * Data of message/home: per kind (task, plan, system, baby) the latest message ("" when none).
 * Read by MyMessageActivity.
 */
public class MessageHomeEntity {
    private String task_message;
    private String plan_message;
    private String system_message;
    private String baby_message;

    public String getTask_message() {
        return task_message;
    }

    public String getPlan_message() {
        return plan_message;
    }

    public String getSystem_message() {
        return system_message;
    }

    public String getBaby_message() {
        return baby_message;
    }
}
