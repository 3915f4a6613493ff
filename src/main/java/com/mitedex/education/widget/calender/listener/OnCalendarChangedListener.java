package com.mitedex.education.widget.calender.listener;

import com.mitedex.education.widget.calender.calendar.BaseCalendar;

import org.joda.time.LocalDate;

public interface OnCalendarChangedListener {
    /** year/month of the shown page; localDate is the selected day, null when none. */
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate);
}
