package com.mitedex.education.enties;

import java.util.List;

/**
 * Paged list reply: data holds one page, total_page the number of pages.
 */
public class BaseListEntity<T> {
    private int code;
    private int total_page;
    private List<T> data;

    public int getCode() {
        return code;
    }

    public int getTotal_page() {
        return total_page;
    }

    public List<T> getData() {
        return data;
    }
}
