/*
 * Drives the home tab against the stub server: tasks and babies are made through its API as
 * another phone would, the main screen is launched, and each test waits for the list, the totals
 * and the calendar to catch up. It covers the chosen day's tasks and totals with week and month
 * calendar views, finishing and un-finishing from the list, switching and editing the current
 * baby, and a refused day list. In these tests the list shows one leading row before the tasks, so
 * the first task sits at row index 1.
 */
package com.mitedex.education.main.tab1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mitedex.education.MainActivity;
import com.mitedex.education.R;
import com.mitedex.education.main.tab1.babyInfo.BabyInfoActivity;
import com.mitedex.education.main.tab1.babyList.BabyListActivity;
import com.mitedex.education.widget.calender.calendar.Miui10Calendar;
import com.mitedex.education.widget.calender.enumeration.CalendarState;
import com.mitedex.server.Store;

import org.joda.time.LocalDate;
import org.junit.Test;

public class TaskHomeTest extends Tab1TestBase {

    /** Home: the current baby's header, the calendar (week to month), the chosen day's tasks and totals. */
    @Test
    public void homeShowsBabyCalendarAndTasksOfTheChosenDay() {
        loginNewUser();
        // Tomorrow is today plus one, except on the last day of a month, where it is yesterday, so
        // both days stay in the same month view: on the 31st of a 31-day month it gives the 30th.
        LocalDate today = new LocalDate(), tomorrow = today.plusDays(today.dayOfMonth().withMaximumValue().equals(today) ? -1 : 1);
        addTask(today.toString(), "08:00:00", "08:30:00", "读书");
        addTask(today.toString(), "09:00:00", "10:00:00", "写字", "画画");
        addTask(tomorrow.toString(), "09:00:00", "09:20:00", "跑步");
        MainActivity main = launch();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Three rows are the leading row plus today's two tasks; tomorrow's task must not appear.
        waitUntil(() -> rows(list).size() == 3);
        assertEquals("小明", ((TextView) main.findViewById(R.id.tvNickName)).getText().toString());
        // None of today's two tasks is finished yet.
        assertEquals("0/2", ((TextView) main.findViewById(R.id.tvNumber)).getText().toString());
        // 90 minutes is today's planned time only: 08:00-08:30 is 30 and 09:00-10:00 is 60, while
        // tomorrow's 20 minutes are left out.
        assertEquals("0/90分钟", ((TextView) main.findViewById(R.id.tvCompletionTime)).getText().toString());
        // The row shows a number and the first detail name, even for the task that has two
        // details.
        assertEquals("1 读书", ((TextView) rows(list).get(1).findViewById(R.id.tvTaskName)).getText().toString());

        Miui10Calendar calendar = main.findViewById(R.id.miuiCalendar);
        // Turns the calendar from the week view to the month view.
        click(main, R.id.ivExpansion);
        assertEquals(CalendarState.MONTH, calendar.getCalendarState());
        assertEquals(today.getYear() + "年" + today.getMonthOfYear() + "月", ((TextView) main.findViewById(R.id.tvMonth)).getText().toString());
        // Picking another day reloads the list and the totals for that day only.
        tagged(calendar, tomorrow).performClick();
        // Two rows are the leading row plus tomorrow's single task, and the count becomes 0/1.
        waitUntil(() -> rows(list).size() == 2 && "0/1".equals(((TextView) main.findViewById(R.id.tvNumber)).getText().toString()));
        assertEquals("1 跑步", ((TextView) rows(list).get(1).findViewById(R.id.tvTaskName)).getText().toString());
        assertTrue(tagged(calendar, tomorrow).isSelected());
        View month = calendar.getChildAt(0); // a swipe to the left turns to the next month
        // A drag along y=100 from x=300 through 200 to 40, that is 260 pixels to the left.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 40}})
            month.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], e[1], 100, 0));
        LocalDate next = today.plusMonths(1);
        assertEquals(next.getYear() + "年" + next.getMonthOfYear() + "月", text(main, R.id.tvMonth));
        // A second click folds the calendar back to the week view.
        click(main, R.id.ivExpansion);
        assertEquals(CalendarState.WEEK, calendar.getCalendarState());
    }

    /** Finish and un-finish from the list; the totals and the day's mark follow. 1002 (already so) also refreshes. */
    @Test
    public void finishAndUnfinishFromTheList() {
        loginNewUser();
        LocalDate today = new LocalDate();
        int first = addTask(today.toString(), "08:00:00", "08:30:00", "读书");
        int second = addTask(today.toString(), "09:00:00", "10:00:00", "写字");
        MainActivity main = launch();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The leading row plus the two tasks.
        waitUntil(() -> rows(list).size() == 3);
        // The check mark on the first task's row finishes it on the server.
        in(rows(list).get(1), R.id.ivSelect).performClick();
        waitForToast("任务已完成");
        waitUntil(() -> "1/2".equals(text(main, R.id.tvNumber)));
        // Status 1 is the finished state in the store; 0 is open.
        assertEquals(1, store().tasks.get(first).status);

        api("task/finish", "task_id", second); // done on another phone meanwhile
        // This task is already finished on the server, so the reply is the "already so" case, yet
        // the list still refreshes to 2/2.
        in(rows(list).get(2), R.id.ivSelect).performClick();
        waitForToast("该任务已完成");
        waitUntil(() -> "2/2".equals(text(main, R.id.tvNumber)));
        Miui10Calendar calendar = main.findViewById(R.id.miuiCalendar);
        // With every task of the day finished, the day's calendar cell is activated.
        waitUntil(() -> tagged(calendar, today).isActivated());

        // Tapping the first task again un-finishes it, and since the day is no longer complete its
        // mark goes away.
        in(rows(list).get(1), R.id.ivSelect).performClick();
        waitForToast("已取消完成");
        waitUntil(() -> "1/2".equals(text(main, R.id.tvNumber)) && !tagged(calendar, today).isActivated());
        assertEquals(0, store().tasks.get(first).status);
    }

    /** Switch to the second baby, then rename it (an empty name is refused); the header follows. */
    @Test
    public void switchAndEditBaby() {
        loginNewUser();
        // The new account already has 小明; this adds a second baby, which is not made current.
        api("baby/add", "name", "小红", "sex", 2, "birthday", "2019-06-01", "relationship", "妈妈");
        MainActivity main = launch();
        waitUntil(() -> "小明".equals(text(main, R.id.tvNickName)));
        click(main, R.id.btnChange);
        BabyListActivity babies = next(main, BabyListActivity.class);
        RecyclerView list = babies.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(list).size() == 2);
        // Choosing the second baby makes it current on the server and closes the baby list.
        in(rows(list).get(1), R.id.constraintLayout).performClick();
        waitUntil(babies::isFinishing);
        Store.Baby red = store().babies.get(store().users.get(userId).currentBaby);
        assertEquals("小红", red.name);
        waitUntil(() -> "小红".equals(text(main, R.id.tvNickName)));

        click(main, R.id.constraintLayout);
        BabyInfoActivity info = next(main, BabyInfoActivity.class);
        waitUntil(() -> "小红".equals(text(info, R.id.etName)));
        // An empty name is refused with a toast before anything is saved.
        setText(info, R.id.etName, "");
        click(info, R.id.ivRight);
        waitForToast("请输入宝宝昵称");
        setText(info, R.id.etName, "小红红");
        click(info, R.id.ivRight);
        waitUntil(() -> "小红红".equals(red.name));
        // Renaming leaves the birthday as it was.
        assertEquals("2019-06-01", red.birthday);
        click(info, R.id.llBirthday);
        // The date picker is moved to 2 July 2019 and confirmed, and the next save sends it.
        pickDate(new LocalDate(2019, 7, 2));
        click(info, R.id.ivRight);
        waitUntil(() -> "2019-07-02".equals(red.birthday));
        // The relationship given at creation survives both saves.
        assertEquals("妈妈", red.relations.get(0).relationship);
        waitUntil(() -> "小红红".equals(text(main, R.id.tvNickName)));
    }

    /** A refused day list (code other than 1, here a lapsed login) stops the pull-to-refresh spinner and shows no rows. */
    @Test
    public void refusedDayListStopsTheSpinner() {
        // This token was never registered with the stub server, so the day list request is
        // refused.
        saveLogin("lapsed", 1);
        MainActivity main = launch();
        android.support.v4.widget.SwipeRefreshLayout refresh = main.findViewById(R.id.swipeRefreshLayout);
        waitUntil(() -> !refresh.isRefreshing());
        // Only the leading row remains.
        assertEquals(1, rows(main.findViewById(R.id.recyclerView)).size());
    }
}
