/*
 * Holds one plan or plan template in full: its dates, daily time window and counts, its category
 * and subject, optional reminder and supervisor, and its list of tasks. The top-level class and
 * every nested bean implement Serializable, so the whole object graph can be written out in one
 * piece. Only getters are exposed, so callers read the values but do not change them.
 */
package com.mitedex.education.enties;

import java.io.Serializable;
import java.util.List;

/**
 * A plan (or quality plan template) with its tasks; travels in a bundle, so all its parts are
 * Serializable. supervision and notification may be null.
 */
public class PlanDetailsEntity implements Serializable {

    private int id;
    private String name;
    private int status;
    /**
     * collect is an int flag, not a boolean; its values are not interpreted here.
     */
    private int collect;
    private int plan_tag;
    /**
     * days_task and total_task are two separate counts; nothing here derives one from the other.
     */
    private int days_task;
    private int total_task;
    private String start_day;
    private String end_day;
    /**
     * The time-of-day window is kept as strings apart from the start and end days.
     */
    private String task_start_time;
    private String task_end_time;
    private CategoryBean category;
    private SubjectBean subject;
    /**
     * notification and supervision are nested objects that can be null, so callers must check them
     * before reading their fields.
     */
    private NotificationBean notification;
    private SupervisionBean supervision;
    /**
     * Java serialization also writes the List implementation itself, so it must be serializable
     * too; ArrayList is.
     */
    private List<TasksBean> tasks;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public int getCollect() {
        return collect;
    }

    public int getPlan_tag() {
        return plan_tag;
    }

    public int getDays_task() {
        return days_task;
    }

    public int getTotal_task() {
        return total_task;
    }

    public String getStart_day() {
        return start_day;
    }

    public String getEnd_day() {
        return end_day;
    }

    public String getTask_start_time() {
        return task_start_time;
    }

    public String getTask_end_time() {
        return task_end_time;
    }

    public CategoryBean getCategory() {
        return category;
    }

    public SubjectBean getSubject() {
        return subject;
    }

    public NotificationBean getNotification() {
        return notification;
    }

    public SupervisionBean getSupervision() {
        return supervision;
    }

    public List<TasksBean> getTasks() {
        return tasks;
    }

    /**
     * Every nested type must stay Serializable, or writing the plan throws
     * NotSerializableException.
     */
    public static class CategoryBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class SubjectBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Holds a reminder text next to its preset id.
     */
    public static class NotificationBean implements Serializable {
        private String notification;
        private int notification_id;

        public String getNotification() {
            return notification;
        }

        public int getNotification_id() {
            return notification_id;
        }
    }

    /**
     * Identifies the supervising user by user_id and a relationship label.
     */
    public static class SupervisionBean implements Serializable {
        private int user_id;
        private String relationship;

        public int getUser_id() {
            return user_id;
        }

        public String getRelationship() {
            return relationship;
        }
    }

    /**
     * One task of the plan, with its scheduled day as a string.
     */
    public static class TasksBean implements Serializable {
        private int id;
        private String detail_name;
        /**
         * numbers is a String, not an int, so it is shown as received.
         */
        private String numbers;
        private int status;
        private String task_plan_day;

        public int getId() {
            return id;
        }

        public String getDetail_name() {
            return detail_name;
        }

        public String getNumbers() {
            return numbers;
        }

        public int getStatus() {
            return status;
        }

        public String getTask_plan_day() {
            return task_plan_day;
        }
    }
}
