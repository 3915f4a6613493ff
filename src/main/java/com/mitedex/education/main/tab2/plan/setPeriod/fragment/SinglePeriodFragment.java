/*
 * Lets the user pick one plan date on a month calendar and returns it through getSelectDate. The
 * calendar's change listener replaces the stored selection each time and keeps the month label
 * current. A task posted in initViews shows the required days count and passes it to the calendar.
 * This fragment inflates the same layout as the multiple-date one, which is why the view ids
 * match.
 */
package com.mitedex.education.main.tab2.plan.setPeriod.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.mitedex.education.R;
import com.mitedex.education.base.BaseFragment;
import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.widget.calender.calendar.BaseCalendar;
import com.mitedex.education.widget.calender.calendar.MonthCalendar;
import com.mitedex.education.widget.calender.enumeration.SelectedModel;
import com.mitedex.education.widget.calender.listener.OnCalendarChangedListener;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * 时间周期，单独选择日期
 */
public class SinglePeriodFragment extends BaseFragment {


    @BindView(R.id.tvMonth)
    TextView mTvMonth;
    @BindView(R.id.miuiCalendar)
    MonthCalendar mMiuiCalendar;
    @BindView(R.id.tvDay)
    TextView mTvDay;
    /**
     * Created up front, so it is never null. It holds at most one date, because each change clears
     * it and adds the new date only when one is given.
     */
    private List<LocalDate> selectDate = new ArrayList<>();
    private int days = 1;

    public void setDays(int days) {
        this.days = days;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab2_single_period;
    }

    @Override
    public void initViews() {

        // SINGLE_UNSELECTED mode reports changes through the single-date listener below.
        mMiuiCalendar.setSelectedMode(SelectedModel.SINGLE_UNSELECTED);
        mMiuiCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate) {
                // Clearing before adding means a null localDate leaves the list empty.
                selectDate.clear();
                mTvMonth.setText(year + "年" + month + "月");
                if (localDate != null) {
                    selectDate.add(localDate);
                }
            }
        });
        // Deferred with View.post, so a days value set before the queued task runs is the one
        // shown and applied.
        mMiuiCalendar.post(new Runnable() {
            @Override
            public void run() {
                mTvDay.setText("计划需要" + days + "天");
                mMiuiCalendar.setDays(days);
            }
        });
    }


    @Override
    public void initDatas() {

    }

    @Override
    public void initListeners() {

    }

    public List<LocalDate> getSelectDate() {
        // Needs at least days entries. With days 1 and nothing picked, size 0 is less than 1, so
        // the toast is shown and null is returned. Otherwise the stored list itself is returned.
        if (selectDate == null || selectDate.size() < days) {
            showToastMsg("请选择计划日期");
            return null;
        }
        return selectDate;
    }
}
