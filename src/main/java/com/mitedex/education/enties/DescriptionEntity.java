package com.mitedex.education.enties;

import java.io.Serializable;

/**
 * One block of a task description: type 1 text (content), type 2 image (content_url is its web
 * address, content the local path it was picked from). Lists of them travel in a bundle.
 */
public class DescriptionEntity implements Serializable {

    private int type;
    private String content;
    private String content_url;

    public DescriptionEntity() {
    }

    public DescriptionEntity(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public DescriptionEntity(int type, String content, String content_url) {
        this.type = type;
        this.content = content;
        this.content_url = content_url;
    }

    /** An uploaded image: its web address and the local file it came from. */
    public DescriptionEntity(String content_url, String content) {
        this(2, content, content_url);
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getContent_url() {
        return content_url;
    }
}
