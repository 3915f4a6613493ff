/*
 * Receives the state Miui10Calendar switched to, after the pages have been swapped.
 */
package com.mitedex.education.widget.calender.listener;

import com.mitedex.education.widget.calender.enumeration.CalendarState;

public interface OnCalendarStateChangedListener {
    void onCalendarStateChange(CalendarState calendarState);
}
