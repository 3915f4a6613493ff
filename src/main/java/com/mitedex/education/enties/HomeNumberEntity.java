/*
 * Mutable holder of three int counters, each exposed through its own getter and setter; every
 * counter reads zero until its setter is called.
 */
package com.mitedex.education.enties;

public class HomeNumberEntity {

    private int read_status;
    private int collection_count;
    private int task_count;

    public int getRead_status() {
        return read_status;
    }

    public void setRead_status(int read_status) {
        this.read_status = read_status;
    }

    public int getCollection_count() {
        return collection_count;
    }

    public void setCollection_count(int collection_count) {
        this.collection_count = collection_count;
    }

    public int getTask_count() {
        return task_count;
    }

    public void setTask_count(int task_count) {
        this.task_count = task_count;
    }
}
