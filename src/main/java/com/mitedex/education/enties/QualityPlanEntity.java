/*
 * Holds one plan template as listed: its id, name, age range, length in days, image URL and task
 * start time, all read-only.
 */
package com.mitedex.education.enties;

/**
 * A quality plan template in the list and in the collections.
 */
public class QualityPlanEntity {

    private int id;
    private String name;
    /**
     * age_range is kept as a single string, not as a numeric min/max.
     */
    private String age_range;
    /**
     * days is an int count, while task_start_time stays a string.
     */
    private int days;
    private String image_url;
    private String task_start_time;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAge_range() {
        return age_range;
    }

    public int getDays() {
        return days;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getTask_start_time() {
        return task_start_time;
    }
}
