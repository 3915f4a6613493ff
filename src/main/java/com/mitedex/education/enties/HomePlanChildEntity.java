/*
 * Parses one plan row from the plan lists. It gives the plan's tag, date range, progress counts
 * and category and subject names. Each value is read through getters only.
 */
package com.mitedex.education.enties;

/**
 * A plan in the plan lists: progress finished/total_task, plan_tag 1-4 (学/复/练/课).
 */
public class HomePlanChildEntity {

    private int id;
    private String name;
    /**
     * Indexes Constants.logos at plan_tag minus 1. For example, tag 2 gives logos[1]. A value
     * outside 1 to 4 has no label.
     */
    private int plan_tag;
    /**
     * Start and end days are kept as the reply's strings, not parsed.
     */
    private String start_day;
    private String end_day;
    /**
     * Progress is finished out of total_task. For example, 3 and 4 give 3/4. A caller computing a
     * ratio must handle total_task 0.
     */
    private int finished;
    private int total_task;
    private int system_template;
    /**
     * Either nested object is null when the reply leaves it out. Check it before calling getName.
     */
    private CategoryBean category;
    private SubjectBean subject;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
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

    public int getSystem_template() {
        return system_template;
    }

    public CategoryBean getCategory() {
        return category;
    }

    public SubjectBean getSubject() {
        return subject;
    }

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
