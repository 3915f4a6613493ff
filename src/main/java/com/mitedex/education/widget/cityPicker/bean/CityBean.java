/*
 * A city that Gson reads from the picker data. toString gives its wheel label.
 */
package com.mitedex.education.widget.cityPicker.bean;

public class CityBean {
    private String name;

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
