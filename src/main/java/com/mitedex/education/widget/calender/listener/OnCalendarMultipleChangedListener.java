package com.mitedex.education.widget.calender.listener;

import com.mitedex.education.widget.calender.calendar.BaseCalendar;

import org.joda.time.LocalDate;

import java.util.List;

public interface OnCalendarMultipleChangedListener {
    /** currPagerSelectList: selected days on the shown page; allSelectList: every selected day, in date order. */
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, List<LocalDate> currPagerSelectList, List<LocalDate> allSelectList);
}
