package com.mitedex.education.enties;

/**
 * Data of message/home: the latest message and the unread count of each kind (null when the kind
 * has none). Read by MyMessageActivity.
 */
public class MessageHomeEntity {
    private MessageBean task;
    private MessageBean plan;
    private MessageBean system;
    private MessageBean baby;

    public MessageBean getTask() { return task; }
    public MessageBean getPlan() { return plan; }
    public MessageBean getSystem() { return system; }
    public MessageBean getBaby() { return baby; }

    public static class MessageBean {
        private String message;
        private String add_time;
        private int unread;

        public String getMessage() { return message; }
        public String getAdd_time() { return add_time; }
        public int getUnread() { return unread; }
    }
}
