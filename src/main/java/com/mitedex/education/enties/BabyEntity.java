/*
 * Holds one baby's profile as read from a reply. It has getters only, so its values come only from
 * parsing. The nested EducationBean holds the id, name and term of the baby's education stage.
 */
package com.mitedex.education.enties;

import java.io.Serializable;

/**
 * A baby as the baby endpoints return it; travels in a bundle, so it and its education are
 * Serializable. Sex 1 is a boy, 2 a girl.
 */
public class BabyEntity implements Serializable {

    /**
     * There are no setters. Fields are filled by reflection during parsing, and otherwise keep
     * Java defaults: 0, or null for strings and education.
     */
    private int id;
    private String name;
    private int age;
    private String code;
    private String avatar;
    private String avatar_url;
    private int sex;
    private String birthday;
    private String relationship;
    /**
     * A plain int total with no unit stated here.
     */
    private int total_time;
    /**
     * Null when the reply has no education object. Callers must check it before reading the stage
     * or term.
     */
    private EducationBean education;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getAge() {
        return age;
    }

    public String getCode() {
        return code;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getRelationship() {
        return relationship;
    }

    public int getTotal_time() {
        return total_time;
    }

    public EducationBean getEducation() {
        return education;
    }

    /**
     * Must itself be Serializable: serializing a BabyEntity also writes this object, and a
     * non-Serializable field would throw NotSerializableException.
     */
    public static class EducationBean implements Serializable {
        private int id;
        private String education;
        private String term;

        public int getId() {
            return id;
        }

        public String getEducation() {
            return education;
        }

        public String getTerm() {
            return term;
        }
    }
}
