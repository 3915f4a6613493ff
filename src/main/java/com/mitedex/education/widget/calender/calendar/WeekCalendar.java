/*
 * Shows one Sunday-to-Saturday week. Every day it shows counts as in the page.
 */
package com.mitedex.education.widget.calender.calendar;

import android.content.Context;
import android.util.AttributeSet;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * A week page, Sunday to Saturday.
 */
public class WeekCalendar extends BaseCalendar {

    public WeekCalendar(Context context) {
        this(context, null);
    }

    public WeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<LocalDate> getPageDates(LocalDate date) {
        List<LocalDate> dates = new ArrayList<>();
        // For example, a Wednesday (3) steps back 3 days, and a Sunday (7 % 7 = 0) stays put.
        LocalDate sunday = date.minusDays(date.getDayOfWeek() % 7);
        for (int i = 0; i < 7; i++) dates.add(sunday.plusDays(i));
        return dates;
    }

    @Override
    protected LocalDate turnPage(LocalDate date, int count) {
        return date.plusWeeks(count);
    }

    @Override
    protected boolean isInPage(LocalDate date) {
        // Every shown day passes this check, so taps never move pageDate and no day is drawn grey.
        return getPageDates(pageDate).contains(date);
    }
}
