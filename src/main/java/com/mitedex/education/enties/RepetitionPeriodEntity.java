/*
 * Holds one selectable day choice: its fixed id and title, and a select flag the UI toggles.
 */
package com.mitedex.education.enties;

/**
 * A selectable week or month day of a repetition rule.
 */
public class RepetitionPeriodEntity {

    private int id;
    private String title;
    /**
     * The flag starts false; only setSelect changes it.
     */
    private boolean select;

    public RepetitionPeriodEntity(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
