package com.mitedex.education.widget.calender.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.mitedex.education.widget.calender.enumeration.CalendarState;
import com.mitedex.education.widget.calender.enumeration.SelectedModel;
import com.mitedex.education.widget.calender.listener.OnCalendarSingleClickAndMultipleChangedListener;
import com.mitedex.education.widget.calender.listener.OnCalendarStateChangedListener;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * A calendar that folds between a week and a month page above its own child views (the list it
 * wraps in the layout). Both pages share one selection and the same marks; a day clicked on one
 * page moves the other page to it.
 */
public class Miui10Calendar extends LinearLayout {
    private final MonthCalendar monthCalendar;
    private final WeekCalendar weekCalendar;
    private CalendarState calendarState = CalendarState.MONTH;
    private OnCalendarStateChangedListener stateChangedListener;
    /** NCalendar's option to hold the week page while the list scrolls; here only toMonth/toWeek fold it. */
    private boolean weekHoldEnable;

    public Miui10Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        monthCalendar = new MonthCalendar(context);
        weekCalendar = new WeekCalendar(context);
        weekCalendar.selectList = monthCalendar.selectList;
        monthCalendar.partner = weekCalendar;
        weekCalendar.partner = monthCalendar;
        addView(monthCalendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(weekCalendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        weekCalendar.setVisibility(GONE);
    }

    public CalendarState getCalendarState() {
        return calendarState;
    }

    public void setCalendarState(CalendarState state) {
        calendarState = state;
        BaseCalendar shown = state == CalendarState.MONTH ? monthCalendar : weekCalendar;
        BaseCalendar hidden = state == CalendarState.MONTH ? weekCalendar : monthCalendar;
        // The page that opens shows the chosen day, else the day the other page showed.
        shown.jumpTo(shown.selectList.isEmpty() ? hidden.pageDate : shown.selectList.get(0));
        shown.setVisibility(VISIBLE);
        hidden.setVisibility(GONE);
        if (stateChangedListener != null) stateChangedListener.onCalendarStateChange(state);
    }

    public void toMonth() {
        setCalendarState(CalendarState.MONTH);
    }

    public void toWeek() {
        setCalendarState(CalendarState.WEEK);
    }

    public void setCanClick(boolean canClick) {
        monthCalendar.setCanClick(canClick);
        weekCalendar.setCanClick(canClick);
    }

    public void setWeekHoldEnable(boolean weekHoldEnable) {
        this.weekHoldEnable = weekHoldEnable;
    }

    public void setSelectedMode(SelectedModel selectedModel) {
        monthCalendar.setSelectedMode(selectedModel);
        weekCalendar.selectedModel = selectedModel;
        weekCalendar.refresh();
    }

    public void setAllSelectDateList(List<LocalDate> list) {
        monthCalendar.setAllSelectDateList(list);
        weekCalendar.setAllSelectDateList(list);
    }

    public void setAllTimeoutDateList(List<LocalDate> list) {
        monthCalendar.setAllTimeoutDateList(list);
        weekCalendar.setAllTimeoutDateList(list);
    }

    /** Reported by whichever page is shown (a tap or a page turn); first report once attached. */
    public void setOnCalendarSingleClickAndMultipleChangedListener(OnCalendarSingleClickAndMultipleChangedListener listener) {
        weekCalendar.singleClickListener = listener;
        monthCalendar.setOnCalendarSingleClickAndMultipleChangedListener(listener);
    }

    public void setOnCalendarStateChangedListener(OnCalendarStateChangedListener listener) {
        stateChangedListener = listener;
    }
}
