/*
 * Holds one reminder option in a selectable list. Server rows carry an id, while client-made rows
 * carry only a description and the add flag.
 */
package com.mitedex.education.enties;

/**
 * A reminder preset (common/notications); isAdd marks the client's own "custom" row, select the
 * chosen one.
 */
public class RemindEntity {

    private int id;
    private String description;
    private boolean isAdd;
    private boolean select;

    /**
     * Leaves id at 0 and both flags false.
     */
    public RemindEntity() {
    }

    /**
     * Sets no id, so client-built rows keep id 0; select starts false.
     */
    public RemindEntity(String description, boolean isAdd) {
        this.description = description;
        this.isAdd = isAdd;
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The description is mutable, so a row can be relabelled in place.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
