package com.mitedex.education.main.tab1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mitedex.education.MainActivity;
import com.mitedex.education.R;
import com.mitedex.education.widget.calender.calendar.Miui10Calendar;
import com.mitedex.education.widget.calender.enumeration.CalendarState;

import org.joda.time.LocalDate;
import org.junit.Test;

public class TaskHomeTest extends Tab1TestBase {

    /** Home: the current baby's header, the calendar (week to month), the chosen day's tasks and totals. */
    @Test
    public void homeShowsBabyCalendarAndTasksOfTheChosenDay() {
        freshUser();
        LocalDate today = new LocalDate(), tomorrow = today.plusDays(1);
        addTask(today.toString(), "08:00:00", "08:30:00", "读书");
        addTask(today.toString(), "09:00:00", "10:00:00", "写字", "画画");
        addTask(tomorrow.toString(), "09:00:00", "09:20:00", "跑步");
        MainActivity main = launch();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(list).size() == 3);
        assertEquals("小明", ((TextView) main.findViewById(R.id.tvNickName)).getText().toString());
        assertEquals("0/2", ((TextView) main.findViewById(R.id.tvNumber)).getText().toString());
        assertEquals("0/90分钟", ((TextView) main.findViewById(R.id.tvCompletionTime)).getText().toString());
        assertEquals("1 读书", ((TextView) rows(list).get(1).findViewById(R.id.tvTaskName)).getText().toString());

        Miui10Calendar calendar = main.findViewById(R.id.miuiCalendar);
        click(main, R.id.ivExpansion);
        assertEquals(CalendarState.MONTH, calendar.getCalendarState());
        assertEquals(today.getYear() + "年" + today.getMonthOfYear() + "月", ((TextView) main.findViewById(R.id.tvMonth)).getText().toString());
        tagged(calendar, tomorrow).performClick();
        waitUntil(() -> rows(list).size() == 2 && "0/1".equals(((TextView) main.findViewById(R.id.tvNumber)).getText().toString()));
        assertEquals("1 跑步", ((TextView) rows(list).get(1).findViewById(R.id.tvTaskName)).getText().toString());
        assertTrue(tagged(calendar, tomorrow).isSelected());
    }
}
