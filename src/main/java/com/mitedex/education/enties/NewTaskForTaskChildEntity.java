/*
 * Holds one editable sub-task row of the task editor. id and number are fixed at construction,
 * while name and status can change as the user edits the row.
 */
package com.mitedex.education.enties;

/**
 * A sub-task row while a task is written or edited; isCreate marks rows added on this screen.
 */
public class NewTaskForTaskChildEntity {

    private int id;
    /**
     * This is the row's position number, kept apart from id.
     */
    private int number;
    private String name;
    private int status;
    /**
     * Fixed at construction, so a row keeps its created/loaded origin for its whole life.
     */
    private boolean isCreate;

    /**
     * All five values must be supplied; only name and status have setters afterwards.
     */
    public NewTaskForTaskChildEntity(int id, int number, String name, int status, boolean isCreate) {
        this.id = id;
        this.number = number;
        this.name = name;
        this.status = status;
        this.isCreate = isCreate;
    }

    public int getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isCreate() {
        return isCreate;
    }
}
