/*
 * Lays out a month as whole Sunday-to-Saturday weeks, including the grey days from the
 * neighbouring months.
 */
package com.mitedex.education.widget.calender.calendar;

import android.content.Context;
import android.util.AttributeSet;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * A month page: the weeks that hold the month's days.
 */
public class MonthCalendar extends BaseCalendar {

    public MonthCalendar(Context context) {
        this(context, null);
    }

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<LocalDate> getPageDates(LocalDate date) {
        LocalDate first = date.withDayOfMonth(1);
        LocalDate last = date.dayOfMonth().withMaximumValue();
        List<LocalDate> dates = new ArrayList<>();
        // Joda numbers Monday as 1 and Sunday as 7, so % 7 gives how many days to step back to
        // Sunday. The loop runs past the last day until the count is a multiple of 7. For example,
        // a 30-day month starting on a Wednesday steps back 3 days, and 33 days round up to 35
        // cells, which is 5 rows.
        for (LocalDate d = first.minusDays(first.getDayOfWeek() % 7); !d.isAfter(last) || dates.size() % 7 != 0; d = d.plusDays(1)) {
            dates.add(d);
        }
        return dates;
    }

    @Override
    protected LocalDate turnPage(LocalDate date, int count) {
        // Moving to the 1st first avoids clamping. From the 31st, plusMonths would land on a
        // shorter month's last day.
        return date.withDayOfMonth(1).plusMonths(count);
    }

    @Override
    protected boolean isInPage(LocalDate date) {
        return date.getYear() == pageDate.getYear() && date.getMonthOfYear() == pageDate.getMonthOfYear();
    }
}
