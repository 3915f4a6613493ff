package com.mitedex.education.enties;

/**
 * A repetition rule sent to schedule/judge_repet: type 1 daily, 2 weekly, 3 monthly; choose is the
 * comma-separated week or month days.
 */
public class RepetitionEntity {

    private int type;
    private int total_day;
    private String start_day;
    private String choose;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTotal_day() {
        return total_day;
    }

    public void setTotal_day(int total_day) {
        this.total_day = total_day;
    }

    public String getStart_day() {
        return start_day;
    }

    public void setStart_day(String start_day) {
        this.start_day = start_day;
    }

    public String getChoose() {
        return choose;
    }

    public void setChoose(String choose) {
        this.choose = choose;
    }
}
