package com.mitedex.education.enties;

/**
 * An education stage or grade (common/educations). grage and select are set on the client only.
 */
public class EducationEntity {

    private int id;
    private String education;
    private String grage;
    private boolean select;

    public EducationEntity() {
    }

    public EducationEntity(String education) {
        this.education = education;
    }

    public int getId() {
        return id;
    }

    public String getEducation() {
        return education;
    }

    public String getGrage() {
        return grage;
    }

    public void setGrage(String grage) {
        this.grage = grage;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
