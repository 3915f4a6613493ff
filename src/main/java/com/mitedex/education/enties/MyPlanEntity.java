/*
 * Holds the user's plan list response: a list of groups, each with a year, a month, a plan count,
 * one baby and that group's plans. Each plan carries its dates, progress counts and a nested
 * category and subject name. Every type here exposes getters only, so callers read the parsed
 * values and cannot change them.
 */
package com.mitedex.education.enties;

import com.mitedex.education.base.BaseDataEntity;

import java.util.List;

/**
 * The user's plans grouped by year and month (month 0: the whole year), with the baby of a group.
 */
public class MyPlanEntity extends BaseDataEntity {

    /**
     * One entry per year/month group; stays null if the response has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int year;
        private int month;
        /**
         * This is a separate value from schedules, and nothing here ties it to schedules.size().
         */
        private int schedule_count;
        /**
         * Holds one baby per group, not one per plan.
         */
        private BabyInfoBean baby_info;
        private List<SchedulesBean> schedules;

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getSchedule_count() {
            return schedule_count;
        }

        public BabyInfoBean getBaby_info() {
            return baby_info;
        }

        public List<SchedulesBean> getSchedules() {
            return schedules;
        }
    }

    /**
     * Only a name and an age are kept for the baby; age is a plain int with no unit given here.
     */
    public static class BabyInfoBean {
        private String name;
        private int age;

        public String getName() {
            return name;
        }

        public int getAge() {
            return age;
        }
    }

    /**
     * A single plan within a group, with its own dates, counts, category and subject.
     */
    public static class SchedulesBean {
        private int id;
        private String name;
        private int status;
        private int plan_tag;
        /**
         * The start and end days are kept as strings as received, and are not parsed here.
         */
        private String start_day;
        private String end_day;
        /**
         * finished and total_task form a progress pair, for example 3 of 10; they are not checked
         * against each other.
         */
        private int finished;
        private int total_task;
        private CategoryBean category;
        private SubjectBean subject;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public int getPlan_tag() {
            return plan_tag;
        }

        public String getStart_day() {
            return start_day;
        }

        public String getEnd_day() {
            return end_day;
        }

        public int getFinished() {
            return finished;
        }

        public int getTotal_task() {
            return total_task;
        }

        public CategoryBean getCategory() {
            return category;
        }

        public SubjectBean getSubject() {
            return subject;
        }
    }

    /**
     * Only the display name of the category is kept; it has no id, unlike the category in
     * PlanDetailsEntity.
     */
    public static class CategoryBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class SubjectBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
