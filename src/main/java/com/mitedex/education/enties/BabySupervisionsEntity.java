package com.mitedex.education.enties;

import java.io.Serializable;

/**
 * A relative who supervises a baby: the user id and the relationship; lists of them travel in a
 * bundle.
 */
public class BabySupervisionsEntity implements Serializable {

    private int user_id;
    private String relationship;

    public int getUser_id() {
        return user_id;
    }

    public String getRelationship() {
        return relationship;
    }
}
