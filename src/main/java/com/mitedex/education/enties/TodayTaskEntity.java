/*
 * Holds the task list of one day. The top-level fields give the day's finished and total counts
 * and times, and each DataBean is one task with its plan name, detail, time and start time.
 */
package com.mitedex.education.enties;

import com.mitedex.education.base.BaseDataEntity;

import java.util.List;

/**
 * The tasks of one day with the day's counts and minutes (finished / total).
 */
public class TodayTaskEntity extends BaseDataEntity {

    /**
     * finish_num and day_total_num form a count pair, for example 3 of 5 tasks done.
     */
    private int finish_num;
    private int day_total_num;
    /**
     * finish_time and day_total_time form the matching time pair, for example 40 of 90.
     */
    private int finish_time;
    private int day_total_time;
    /**
     * One entry per task of the day; can be null if the response has no data key.
     */
    private List<DataBean> data;

    public int getFinish_num() {
        return finish_num;
    }

    public int getDay_total_num() {
        return day_total_num;
    }

    public int getFinish_time() {
        return finish_time;
    }

    public int getDay_total_time() {
        return day_total_time;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int status;
        private String schedule_name;
        private String detail_name;
        private String detail_number;
        /**
         * This task's own time, in the unit of the day totals.
         */
        private int total_time;
        /**
         * A start time string used to order or show the task; it is not parsed here.
         */
        private String task_start_time;
        /**
         * An int flag read as received; its values are not interpreted here.
         */
        private int system_template;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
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

        public String getTask_start_time() {
            return task_start_time;
        }

        public int getSystem_template() {
            return system_template;
        }
    }
}
