package com.mitedex.education.enties;

/**
 * A sub-task as task/edit sends it (Gson writes id, name, status).
 */
public class TaskChildEntity {

    private int id;
    private String name;
    private int status;

    public TaskChildEntity(int id, String name, int status) {
        this.id = id;
        this.name = name;
        this.status = status;
    }
}
