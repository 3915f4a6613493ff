/*
 * Holds the signed-in user's profile fields as received, read-only to callers.
 */
package com.mitedex.education.enties;

/**
 * The signed-in user (BaseEntity data of login and user/info).
 */
public class UserEntity {

    private int id;
    private String name;
    /**
     * avatar and avatar_url are kept as two separate strings.
     */
    private String avatar;
    private String avatar_url;
    private String area;
    /**
     * sex is an int code; its values are not interpreted here.
     */
    private int sex;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getArea() {
        return area;
    }

    public int getSex() {
        return sex;
    }
}
