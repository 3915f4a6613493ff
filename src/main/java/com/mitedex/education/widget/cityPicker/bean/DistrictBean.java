package com.mitedex.education.widget.cityPicker.bean;

/**
 * A district; the province-city wheels hand none back (null).
 */
public class DistrictBean {
}
