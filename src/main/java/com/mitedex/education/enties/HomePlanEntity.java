/*
 * Groups the plans that share one time label in a plan list.
 */
package com.mitedex.education.enties;

import java.util.List;

/**
 * The plans of one time group.
 */
public class HomePlanEntity {

    private String time;
    /**
     * Null if the reply has no list array for this group.
     */
    private List<HomePlanChildEntity> list;

    public String getTime() {
        return time;
    }

    public List<HomePlanChildEntity> getList() {
        return list;
    }
}
