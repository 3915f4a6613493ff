/*
 * Holds a month's study record: a list of days, each with a total time and the tasks done that
 * day. Each task names its plan and detail and gives its own time.
 */
package com.mitedex.education.enties;

import com.mitedex.education.base.BaseDataEntity;

import java.util.List;

/**
 * Study record of a month: one DataBean per day, each with its tasks.
 */
public class StudyEntity extends BaseDataEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String day;
        /**
         * The per-day total comes as its own value; it is not summed from the tasks' total_time
         * here.
         */
        private int day_total_time;
        private List<TasksBean> tasks;

        public String getDay() {
            return day;
        }

        public int getDay_total_time() {
            return day_total_time;
        }

        public List<TasksBean> getTasks() {
            return tasks;
        }
    }

    public static class TasksBean {
        private int id;
        private String schedule_name;
        private String detail_name;
        /**
         * detail_number is a String, unlike the int number in TaskDatailsEntity.DetailsBean.
         */
        private String detail_number;
        /**
         * Gives this task's share of the day, in the same unit as day_total_time.
         */
        private int total_time;

        public int getId() {
            return id;
        }

        public String getSchedule_name() {
            return schedule_name;
        }

        public String getDetail_name() {
            return detail_name;
        }

        public String getDetail_number() {
            return detail_number;
        }

        public int getTotal_time() {
            return total_time;
        }
    }
}
