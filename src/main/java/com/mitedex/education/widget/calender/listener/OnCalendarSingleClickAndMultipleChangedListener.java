package com.mitedex.education.widget.calender.listener;

import com.mitedex.education.widget.calender.calendar.BaseCalendar;

import org.joda.time.LocalDate;

import java.util.List;

public interface OnCalendarSingleClickAndMultipleChangedListener {
    /**
     * allSelectDateList / allTimeoutDateList: the marked days set from outside;
     * clickDateList: the clicked day (the chosen day is its first entry, today until a click).
     */
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, List<LocalDate> allSelectDateList, List<LocalDate> allTimeoutDateList, List<LocalDate> clickDateList);
}
