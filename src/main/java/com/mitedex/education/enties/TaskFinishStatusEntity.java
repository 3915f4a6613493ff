package com.mitedex.education.enties;

/**
 * The state of one day in a month: day "yyyy-MM-dd", status 1 when all its tasks are finished.
 */
public class TaskFinishStatusEntity {

    private String day;
    private int status;

    public String getDay() {
        return day;
    }

    public int getStatus() {
        return status;
    }
}
