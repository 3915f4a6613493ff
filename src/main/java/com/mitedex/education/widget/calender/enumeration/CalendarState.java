package com.mitedex.education.widget.calender.enumeration;

/**
 * Which page Miui10Calendar shows: one week or the whole month.
 */
public enum CalendarState {
    WEEK, MONTH
}
