package com.mitedex.education.widget.cityPicker.bean;

import java.util.ArrayList;

/**
 * A province of the picker's data file (res/raw/tab5_city.json) with its cities.
 */
public class ProvinceBean {
    private String name;
    private ArrayList<CityBean> cityList;

    public ArrayList<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
