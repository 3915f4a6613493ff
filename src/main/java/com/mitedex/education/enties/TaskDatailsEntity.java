/*
 * Holds the response for one task. The plan summary sits in schedule at top level, beside data,
 * and data holds the task itself: its grade, learning note, planned and actual times, category,
 * subject, reminder, supervisor, description blocks and sub-tasks. The nested beans mirror those
 * in PlanDetailsEntity, but they are separate types and not Serializable.
 */
package com.mitedex.education.enties;

import com.mitedex.education.base.BaseDataEntity;

import java.util.List;

/**
 * A task with its sub-tasks (details), its plan (schedule, may be null) and description blocks.
 * Times come as "HH:mm:ss".
 */
public class TaskDatailsEntity extends BaseDataEntity {

    /**
     * The plan summary is read from the top level, not from inside data, so callers get it through
     * getSchedule().
     */
    private ScheduleBean schedule;
    /**
     * Holds the task body itself.
     */
    private DataBean data;

    public ScheduleBean getSchedule() {
        return schedule;
    }

    public DataBean getData() {
        return data;
    }

    public static class ScheduleBean {
        private int id;
        private String name;
        private int plan_tag;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getPlan_tag() {
            return plan_tag;
        }
    }

    public static class DataBean {
        /**
         * Status is an int code; its values are not interpreted here.
         */
        private int status;
        /**
         * add_task and grade are int values read as received.
         */
        private int add_task;
        private int grade;
        /**
         * Holds free text, and TaskDetailsModel.task_edit sends it back under the same key.
         */
        private String learning;
        /**
         * Planned day and times; the real_* fields below hold the actual ones and may differ.
         */
        private String task_plan_day;
        private String task_start_time;
        private String task_end_time;
        private String real_task_day;
        /**
         * These use the same time format as the planned times, so they can be compared directly as
         * strings of equal length.
         */
        private String real_start_time;
        private String real_end_time;
        private CategoryBean category;
        private SubjectBean subject;
        private NotificationBean notification;
        private SupervisionBean supervision;
        /**
         * Uses the same DescriptionEntity type that task_edit accepts, so loaded blocks can be
         * sent back unchanged.
         */
        private List<DescriptionEntity> task_description;
        /**
         * These are the sub-tasks; each has the id, name and status that TaskChildEntity sends on
         * edit, plus a number.
         */
        private List<DetailsBean> details;

        public int getStatus() {
            return status;
        }

        public int getAdd_task() {
            return add_task;
        }

        public int getGrade() {
            return grade;
        }

        public String getLearning() {
            return learning;
        }

        public String getTask_plan_day() {
            return task_plan_day;
        }

        public String getTask_start_time() {
            return task_start_time;
        }

        public String getTask_end_time() {
            return task_end_time;
        }

        public String getReal_task_day() {
            return real_task_day;
        }

        public String getReal_start_time() {
            return real_start_time;
        }

        public String getReal_end_time() {
            return real_end_time;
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

        public List<DescriptionEntity> getTask_description() {
            return task_description;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        /**
         * This copy of the category bean is scoped to DataBean and is separate from
         * PlanDetailsEntity.CategoryBean.
         */
        public static class CategoryBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class SubjectBean {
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
         * Can be null like supervision, so read its fields only after a null check.
         */
        public static class NotificationBean {
            private String notification;
            private int notification_id;

            public String getNotification() {
                return notification;
            }

            public int getNotification_id() {
                return notification_id;
            }
        }

        public static class SupervisionBean {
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
         * number keeps the sub-task's order; it is not part of the edit payload built from
         * TaskChildEntity.
         */
        public static class DetailsBean {
            private int id;
            private String name;
            private int number;
            private int status;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getNumber() {
                return number;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
