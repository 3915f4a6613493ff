/*
 * Lets the user pick several plan dates on a month calendar and returns them through
 * getSelectDate. setDays stores how many dates are needed. A task posted in initViews shows that
 * count in mTvDay and passes it to the calendar. The calendar's multiple-change listener keeps the
 * month label and the full selection list current, and getSelectDate checks that list against the
 * count before returning it.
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
import com.mitedex.education.widget.calender.listener.OnCalendarMultipleChangedListener;

import java.util.List;

import org.joda.time.LocalDate;

/**
 * 时间周期，自定义日期
 */
public class DaysPeriodFragment extends BaseFragment {


    @BindView(R.id.tvMonth)
    TextView mTvMonth;
    @BindView(R.id.miuiCalendar)
    MonthCalendar mMiuiCalendar;
    @BindView(R.id.tvDay)
    TextView mTvDay;

    /**
     * Required number of dates, 1 by default. Both the posted task and getSelectDate read it, so
     * setDays has to be called before either of them runs.
     */
    private int days=1;
    /**
     * Stays null until the calendar reports its first change. After that it holds the calendar's
     * list of every selected date across all pages, not only the page being shown.
     */
    private List<LocalDate> selectDate;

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

        // MULTIPLE mode is what makes the calendar call the multiple-change listener below, which
        // supplies the full selection list.
        mMiuiCalendar.setSelectedMode(SelectedModel.MULTIPLE);
        mMiuiCalendar.setOnCalendarMultipleChangedListener(new OnCalendarMultipleChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, List<LocalDate> currPagerSelectList, List<LocalDate> allSelectList) {
                mTvMonth.setText(year+"年"+month+"月");

                selectDate=allSelectList;
            }
        });
        // View.post delays this until the queued task runs on the UI thread. A days value set
        // after initViews but before then is still shown and handed to the calendar.
        mMiuiCalendar.post(new Runnable() {
            @Override
            public void run() {
                mTvDay.setText("计划需要"+days+"天");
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
        // Fails when nothing has been reported yet or too few dates are picked. With days 3 and
        // two dates picked, the toast reads 请选择3个计划日期 and null is returned. Picking more dates
        // than days still passes.
        if (selectDate==null||selectDate.size()<days){
            showToastMsg("请选择"+days+"个计划日期");
            return null;
        }
        return selectDate;
    }
}
