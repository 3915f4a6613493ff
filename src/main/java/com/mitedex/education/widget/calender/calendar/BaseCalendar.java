/*
 * Draws one page of the calendar and keeps the selection for it. Each refresh throws away every
 * cell and rebuilds the week-name row and the day rows from getPageDates(pageDate), styling each
 * day by selectList and the two mark lists. A tap goes through onDayClick, which edits selectList
 * according to selectedModel, moves this page or the partner page if needed, redraws, and calls
 * notifyCalendar. notifyCalendar works out the year and month and sends the selection to all three
 * listeners. A swipe goes from the intercept to onTouchEvent and turns the page, which also
 * notifies.
 */
package com.mitedex.education.widget.calender.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitedex.education.widget.calender.enumeration.SelectedModel;
import com.mitedex.education.widget.calender.listener.OnCalendarChangedListener;
import com.mitedex.education.widget.calender.listener.OnCalendarMultipleChangedListener;
import com.mitedex.education.widget.calender.listener.OnCalendarSingleClickAndMultipleChangedListener;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One page of days (a month or a week, Sunday first) under a row of week names. Each day is a
 * TextView tagged with its LocalDate (selected when chosen, activated when marked done); a horizontal
 * swipe turns the page. Taps select days by the SelectedModel, and every change (tap or page turn)
 * is reported to the listeners.
 */
public abstract class BaseCalendar extends LinearLayout {
    /**
     * A selected day gets a filled circle, a marked day a ring in the same green, and a timed-out
     * day a red ring.
     */
    private static final int SELECT_COLOR = 0xff00bc71, MARK_COLOR = 0xff00bc71, TIMEOUT_COLOR = 0xffff5a5a;
    /**
     * The names start on Sunday, which matches the Sunday-first dates the subclasses return.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * pageDate may be any day on the page. Each subclass works out the page from it.
     */
    protected LocalDate pageDate = new LocalDate();
    SelectedModel selectedModel = SelectedModel.SINGLE_UNSELECTED;
    /** User's selection; Miui10Calendar shares one list between its month and week pages. */
    List<LocalDate> selectList = new ArrayList<>();
    /**
     * These mark lists only change through the setters, which copy what they are given.
     */
    List<LocalDate> allSelectDateList = new ArrayList<>(), allTimeoutDateList = new ArrayList<>();
    /** The other page of a Miui10Calendar, moved to the clicked day. */
    BaseCalendar partner;
    /**
     * This field is package-visible so Miui10Calendar can give the week page the listener without
     * posting another notifyCalendar.
     */
    OnCalendarSingleClickAndMultipleChangedListener singleClickListener;
    private OnCalendarChangedListener changedListener;
    private OnCalendarMultipleChangedListener multipleListener;
    /**
     * When this is false, taps on days are ignored, but swipes still turn the page.
     */
    private boolean canClick = true;
    private int days;
    /**
     * The touch-down position is recorded in both the intercept and onTouchEvent. After an
     * intercept, onTouchEvent never sees the down event and relies on the values set there.
     */
    private float downX, downY;
    private final int touchSlop;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This runs inside the super constructor, before any subclass fields are set. The
        // getPageDates and isInPage overrides must therefore depend only on pageDate.
        refresh();
    }

    /** Every day the page shows, whole weeks. */
    protected abstract List<LocalDate> getPageDates(LocalDate date);

    /** The date one page (count pages) away. */
    protected abstract LocalDate turnPage(LocalDate date, int count);

    /** false for the leading/trailing days of the neighbouring months, drawn grey. */
    protected abstract boolean isInPage(LocalDate date);

    public void setSelectedMode(SelectedModel selectedModel) {
        this.selectedModel = selectedModel;
        // Changing the mode always drops the selection. SINGLECLICK_AND_MULTIPLE then starts with
        // today selected, which is why listeners get today before any click.
        selectList.clear();
        if (selectedModel == SelectedModel.SINGLECLICK_AND_MULTIPLE) selectList.add(new LocalDate());
        refresh();
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    /** The most days a MULTIPLE or START_STOP selection holds (0 = no limit). */
    public void setDays(int days) {
        this.days = days;
    }

    public void setAllSelectDateList(List<LocalDate> list) {
        // The list is copied, so later edits to the caller's list only show after it is set again.
        allSelectDateList = new ArrayList<>(list);
        refresh();
    }

    public void setAllTimeoutDateList(List<LocalDate> list) {
        allTimeoutDateList = new ArrayList<>(list);
        refresh();
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        changedListener = listener;
        // Posting delays the first report until the message queue runs. Each setter posts on its
        // own, so setting several listeners gives several reports.
        post(this::notifyCalendar);
    }

    public void setOnCalendarMultipleChangedListener(OnCalendarMultipleChangedListener listener) {
        multipleListener = listener;
        post(this::notifyCalendar);
    }

    public void setOnCalendarSingleClickAndMultipleChangedListener(OnCalendarSingleClickAndMultipleChangedListener listener) {
        singleClickListener = listener;
        post(this::notifyCalendar);
    }

    public void toNextPager() {
        // jumpTo does not notify, so the turn is reported here.
        jumpTo(turnPage(pageDate, 1));
        notifyCalendar();
    }

    public void toLastPager() {
        jumpTo(turnPage(pageDate, -1));
        notifyCalendar();
    }

    /** Shows the page holding date, without a callback. */
    void jumpTo(LocalDate date) {
        // Only this page moves. The partner keeps its page, and no listener is called.
        pageDate = date;
        refresh();
    }

    private void onDayClick(LocalDate date) {
        if (!canClick) return;
        switch (selectedModel) {
            case SINGLE_UNSELECTED:
                // Tapping the selected day clears it, and tapping another day replaces it.
                boolean wasSelected = selectList.contains(date);
                selectList.clear();
                if (!wasSelected) selectList.add(date);
                break;
            case MULTIPLE:
                // remove returns true when the day was already selected, which toggles it off.
                // When the limit is reached, index 0, the earliest pick rather than the earliest
                // date, is dropped. For example, with days = 3 and picks 5, 2, 9, tapping 7 drops
                // 5.
                if (!selectList.remove(date)) {
                    if (days > 0 && selectList.size() >= days) selectList.remove(0);
                    selectList.add(date);
                }
                break;
            case START_STOP:
                // A range only forms when exactly one start day is set and the tapped day is later
                // than it. Tapping the same or an earlier day, or tapping with a range already
                // set, starts over with the tapped day.
                if (selectList.size() == 1 && date.isAfter(selectList.get(0))) {
                    LocalDate start = selectList.get(0);
                    for (LocalDate d = start.plusDays(1); !d.isAfter(date); d = d.plusDays(1)) {
                        // The limit counts the start day. For example, start on the 10th, tap the
                        // 20th, days = 5: the selection holds the 10th to the 14th.
                        if (days > 0 && selectList.size() >= days) break;
                        selectList.add(d);
                    }
                } else {
                    selectList.clear();
                    selectList.add(date);
                }
                break;
            default:
                // SINGLECLICK_AND_MULTIPLE falls through to here, so it keeps only the tapped day.
                selectList.clear();
                selectList.add(date);
                break;
        }
        // Tapping a grey day from the next or previous month turns the page to that month.
        if (!isInPage(date)) pageDate = date;
        // The partner jumps without reporting, so only the tapped page calls the listeners.
        if (partner != null) partner.jumpTo(date);
        refresh();
        notifyCalendar();
    }

    void notifyCalendar() {
        // The page's month; a week page takes the month of its selected day, else of its first day.
        LocalDate titleDate = pageDate;
        List<LocalDate> pageDates = getPageDates(pageDate);
        List<LocalDate> pageSelect = new ArrayList<>();
        for (LocalDate d : pageDates) {
            // Grey days from neighbouring months are left out of the page's own selection.
            if (selectList.contains(d) && isInPage(d)) pageSelect.add(d);
        }
        // A week that spans two months reports the month of its selected day. With no selection it
        // reports the month of its Sunday. For example, a week from the 28th to the 3rd with
        // nothing selected reports the earlier month.
        if (this instanceof WeekCalendar) titleDate = pageSelect.isEmpty() ? pageDates.get(0) : pageSelect.get(0);
        int year = titleDate.getYear(), month = titleDate.getMonthOfYear();
        List<LocalDate> all = new ArrayList<>(selectList);
        // The list is sorted so that all.get(0) is the earliest selected day, not the first one
        // tapped.
        Collections.sort(all);
        if (changedListener != null)
            changedListener.onCalendarChange(this, year, month, all.isEmpty() ? null : all.get(0));
        if (multipleListener != null) multipleListener.onCalendarChange(this, year, month, pageSelect, all);
        if (singleClickListener != null)
            singleClickListener.onCalendarChange(this, year, month, new ArrayList<>(allSelectDateList), new ArrayList<>(allTimeoutDateList), all);
    }

    /** Rebuilds the week-name row and the day cells of the page. */
    void refresh() {
        // Every refresh rebuilds all views and click listeners from scratch.
        removeAllViews();
        LinearLayout names = newRow();
        for (String name : WEEK_NAMES) names.addView(newCell(name, 0xff999999));
        List<LocalDate> dates = getPageDates(pageDate);
        LocalDate today = new LocalDate();
        LinearLayout row = null;
        for (int i = 0; i < dates.size(); i++) {
            // A new row starts every 7 cells. getPageDates returns whole weeks, so index 0 always
            // creates row before it is used.
            if (i % 7 == 0) row = newRow();
            final LocalDate date = dates.get(i);
            boolean selected = selectList.contains(date);
            TextView cell = newCell(String.valueOf(date.getDayOfMonth()),
                    selected ? Color.WHITE : isInPage(date) ? 0xff333333 : 0xffcccccc);
            cell.setTag(date);
            cell.setSelected(selected);
            // The activated state follows the done marks, so state-based drawables can react to
            // it.
            cell.setActivated(allSelectDateList.contains(date));
            if (date.equals(today)) cell.setTypeface(Typeface.DEFAULT_BOLD);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // The filled circle for a selection takes priority over either ring. A day both done
            // and timed out gets the green ring.
            if (selected) {
                circle.setColor(SELECT_COLOR);
                cell.setBackground(circle);
            } else if (allSelectDateList.contains(date) || allTimeoutDateList.contains(date)) {
                circle.setStroke(dp(1), allSelectDateList.contains(date) ? MARK_COLOR : TIMEOUT_COLOR);
                cell.setBackground(circle);
            }
            // The cell captures its own final date, so each click reports the day that was drawn
            // in it.
            cell.setOnClickListener(v -> onDayClick(date));
            row.addView(cell);
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        // Each row is 40 dp tall and fills the full width.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
        return row;
    }

    private TextView newCell(String text, int color) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setTextColor(color);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        cell.setGravity(Gravity.CENTER);
        // A weight of 1 with zero width makes the seven cells split the row evenly.
        LayoutParams params = new LayoutParams(0, dp(34), 1);
        params.gravity = Gravity.CENTER_VERTICAL;
        params.leftMargin = params.rightMargin = dp(4);
        cell.setLayoutParams(params);
        return cell;
    }

    private int dp(int value) {
        // applyDimension returns a float, and the cast truncates it. For example, 4 dp at density
        // 1.5 gives 6 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Takes a horizontal drag away from the day cells; its release turns the page. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(ev.getX() - downX);
            // The drag is taken away from the cells only once the horizontal movement passes the
            // touch slop and is larger than the vertical movement.
            return dx > touchSlop && dx > Math.abs(ev.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                // A finger moving left (dx < 0) shows the next page, and moving right shows the
                // previous one.
                if (dx < 0) toNextPager();
                else toLastPager();
            }
        }
        // Returning true keeps the rest of the gesture coming here, so that ACTION_UP arrives.
        return true;
    }
}
