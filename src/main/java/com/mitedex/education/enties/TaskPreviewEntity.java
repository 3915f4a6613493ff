package com.mitedex.education.enties;

/**
 * A row of a plan's task preview: number (or range) and name of the task, its date and status
 * (1 finished). Rows built on the client carry id 0.
 */
public class TaskPreviewEntity {

    private int id;
    private String number;
    private String name;
    private String date;
    private int status;

    public TaskPreviewEntity(int id, String number, String date, int status) {
        this(id, number, "", date, status);
    }

    public TaskPreviewEntity(int id, String number, String name, String date, int status) {
        this.id = id;
        this.number = number;
        this.name = name;
        this.date = date;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
