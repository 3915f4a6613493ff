/*
 * Shows a month calendar in start–stop selection mode, relabels the month header and keeps the
 * full list of selected dates each time the calendar reports a change. The host sets the required
 * day count through setDays; initViews posts a runnable that reads that count later, shows it in
 * the day label and passes it to the calendar. getSelectDate is how a host reads the result: it
 * hands back the list only once it holds enough dates, and otherwise shows a prompt and returns
 * null.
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

public class StartStopPeriodFragment extends BaseFragment {
    @BindView(R.id.tvMonth)
    TextView mTvMonth;
    @BindView(R.id.miuiCalendar)
    MonthCalendar mMiuiCalendar;
    @BindView(R.id.tvDay)
    TextView mTvDay;


    /**
     * Replaced, not merged, by each calendar callback with the list across all pages; null until
     * the first callback.
     */
    private List<LocalDate> selectDate;
    /**
     * Read when the posted runnable runs and on every getSelectDate call, so setDays must come
     * before the runnable runs for the calendar and label to agree.
     */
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
        mMiuiCalendar.setSelectedMode(SelectedModel.START_STOP);
        mMiuiCalendar.setOnCalendarMultipleChangedListener(new OnCalendarMultipleChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, List<LocalDate> currPagerSelectList, List<LocalDate> allSelectList) {
                mTvMonth.setText(year + "年" + month + "月");
                selectDate = allSelectList;
            }
        });
        // Deferred through the view's message queue, so days is read after initViews returns
        // rather than at this line.
        mMiuiCalendar.post(new Runnable() {
            @Override
            public void run() {
                mTvDay.setText("计划需要" + days + "天");
                mMiuiCalendar.setDays(days);
            }
        });
    }

    public List<LocalDate> getSelectDate() {
        // Needs at least days entries: with days 3 and two dates selected, the toast shows and
        // callers get null, so they must check for null.
        if (selectDate != null && selectDate.size() >= days) return selectDate;

        showToastMsg("请选择" + days + "个计划日期");
        return null;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initDatas() {

    }
}
