/*
 * Holds one collected news item, as parsed from a reply: its id, title, image address and add time
 * as a string.
 */
package com.mitedex.education.enties;

/**
 * A collected news item.
 */
public class ConsultingCollectEntity {

    private int id;
    private String title;
    private String image_url;
    private String add_time;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getAdd_time() {
        return add_time;
    }
}
