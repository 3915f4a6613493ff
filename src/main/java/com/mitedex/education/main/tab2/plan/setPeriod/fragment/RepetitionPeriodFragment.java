/*
 * Collects a repeating plan schedule. A spinner chooses daily, weekly or monthly; the weekly and
 * monthly choices show a grid of weekdays or of days of the month, whose cells toggle on tap. A
 * bottom date picker fills mTvAbort with the start day. getValue reads the spinner type, the days
 * count from setDays, that start text and the selected grid ids, and returns them as a
 * RepetitionEntity. It returns null with a toast when a required part is missing. initViews must
 * run before initDatas and initListeners, because both use the adapters it creates.
 */
package com.mitedex.education.main.tab2.plan.setPeriod.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitedex.education.R;
import com.mitedex.education.base.BaseFragment;
import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.enties.RepetitionEntity;
import com.mitedex.education.enties.RepetitionPeriodEntity;
import com.mitedex.education.main.tab2.adapter.PeriodSelectMonthAdapter;
import com.mitedex.education.main.tab2.adapter.PeriodSelectWeekAdapter;
import com.mitedex.education.utils.SimpleDateFormatUtils;
import com.mitedex.education.widget.DividerItemDecoration;
import com.mitedex.education.widget.niceSpinner.NiceSpinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 时间周期，重复周期
 */
public class RepetitionPeriodFragment extends BaseFragment {
    @BindView(R.id.niceSpinnerRepetition)
    NiceSpinner mNiceSpinnerRepetition;
    @BindView(R.id.recyclerViewWeek)
    RecyclerView mRecyclerViewWeek;
    @BindView(R.id.recyclerViewMonth)
    RecyclerView mRecyclerViewMonth;
    @BindView(R.id.llRepetition)
    LinearLayout mLlRepetition;
    @BindView(R.id.tvAbort)
    TextView mTvAbort;
    @BindView(R.id.tvDay)
    TextView mTvDay;


    private PeriodSelectWeekAdapter mWeekAdapter;
    private PeriodSelectMonthAdapter mMonthAdapter;
    /**
     * Seven weekday labels. initDatas gives them ids 1 to 7 by position, so 周一 is 1 and 周日 is 7.
     */
    private String[] weeks = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /**
     * Day-of-month labels 1 to 31. Each one gets its own number as its id.
     */
    private String[] months = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28",  "29", "30", "31"};
    /**
     * The spinner's labels, in the order that its index uses to map to type.
     */
    private String[] repetitions = {"每天", "每周", "每月"};

    private int days = 1;
    /**
     * Repetition type from the spinner: index 0, 1 or 2 becomes 1, 2 or 3. The default of 1
     * matches the first entry, 每天.
     */
    private int type=1;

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
        return R.layout.fragment_tab2_repetition_reriod;
    }

    @Override
    public void initViews() {

        // Weekdays use a four-column grid and month days a seven-column grid. Both adapters start
        // with no data until initDatas fills them.
        mRecyclerViewWeek.setLayoutManager(new GridLayoutManager(mContext,4));
        mRecyclerViewWeek.addItemDecoration(new DividerItemDecoration(mContext));
        mWeekAdapter = new PeriodSelectWeekAdapter(null);
        mRecyclerViewWeek.setAdapter(mWeekAdapter);

        mRecyclerViewMonth.setLayoutManager(new GridLayoutManager(mContext,7));
        mRecyclerViewMonth.addItemDecoration(new DividerItemDecoration(mContext));
        mMonthAdapter = new PeriodSelectMonthAdapter(null);
        mRecyclerViewMonth.setAdapter(mMonthAdapter);
    }

    @Override
    public void initDatas() {
        List<RepetitionPeriodEntity>weeksList=new ArrayList<>();
        for (int i = 0; i <weeks.length ; i++) {

            // i + 1 gives 1-based ids. These ids are what getValue joins into the choose string.
            weeksList.add(new RepetitionPeriodEntity(i + 1, weeks[i]));
        }

        mWeekAdapter.setNewData(weeksList);

        List<RepetitionPeriodEntity>monthsList=new ArrayList<>();
        for (int i = 0; i < months.length; i++) {
            monthsList.add(new RepetitionPeriodEntity(i + 1, months[i]));
        }

        mMonthAdapter.setNewData(monthsList);

        mNiceSpinnerRepetition.attachDataSource(Arrays.asList(repetitions));


    }

    @Override
    public void initListeners() {
        mWeekAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tvItem) {
                    // Flips the tapped cell's selection flag in the adapter's own data.
                    // notifyItemChanged then redraws only that cell.
                    mWeekAdapter.getItem(position).setSelect(!mWeekAdapter.getItem(position).isSelect());
                    mWeekAdapter.notifyItemChanged(position);
                }
            }
        });

        mMonthAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tvItem) {
                    mMonthAdapter.getItem(position).setSelect(!mMonthAdapter.getItem(position).isSelect());
                    mMonthAdapter.notifyItemChanged(position);
                }
            }
        });

        mNiceSpinnerRepetition.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i){
                    // Daily needs no day selection, so the whole picker block is hidden.
                    case 0://每天
                        type=1;
                        mLlRepetition.setVisibility(View.GONE);

                        break;
                    case 1://每周
                        type=2;
                        // Weekly shows only the weekday grid. Any month selections are kept but
                        // not read by getValue while type is 2.
                        mLlRepetition.setVisibility(View.VISIBLE);
                        mRecyclerViewWeek.setVisibility(View.VISIBLE);
                        mRecyclerViewMonth.setVisibility(View.GONE);
                        break;
                    case 2://每月
                        type=3;
                        mLlRepetition.setVisibility(View.VISIBLE);
                        mRecyclerViewWeek.setVisibility(View.GONE);
                        mRecyclerViewMonth.setVisibility(View.VISIBLE);
                        break;

                }
            }

            // type keeps its last value when the spinner reports no selection.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Posted like the calendar fragments, so a days value set before the queued task runs is
        // the one displayed.
        mTvDay.post(new Runnable() {
            @Override
            public void run() {
                mTvDay.setText("计划需要"+days+"天");
            }
        });
    }

    @OnClick({R.id.tvAbort})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tvAbort) {
            selectTime();
        }
    }
    private void selectTime() {
        // On confirm, the picked date is formatted and written into mTvAbort. getValue later reads
        // that text back as start_day.
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
              mTvAbort.setText(SimpleDateFormatUtils.year_month_day_across().format(date));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        }).setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(0xFF00BC71)
                .setContentTextSize(16)
                .setSubCalSize(14)
                .setTitleText("选择日期")
                .setTitleColor(Color.WHITE)
                .setTitleSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                    }
                })
                .build();

        // isDialog(true) makes the picker live in a dialog. The null checks still skip the layout
        // changes if no dialog or window is available.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // Full width and anchored at the bottom, with no side margins, so the picker fills the
            // bottom edge of the dialog.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        pvTime.show();
    }

    /**
     * Validates the inputs in order: start day, then the selection for the current type. It
     * returns null with a toast at the first one that is missing, so a missing start day is
     * reported even when no days are picked.
     */
    public RepetitionEntity getValue() {
        RepetitionEntity entity=new RepetitionEntity();
        entity.setType(type);
        entity.setTotal_day(days);
        String start_day=mTvAbort.getText().toString();
        if (TextUtils.isEmpty(start_day)){
            showToastMsg("请选择起始日期");
            return null;
        }
        entity.setStart_day(start_day);
       // Stays an empty string for daily plans. For weekly and monthly plans it becomes a
       // comma-separated list of selected ids.
       String choose="";
        switch (type){
            case 1:///每天不需要选择
                break;
            case 2:///每周
              // Only the grid for the current type is read. Selecting 周一 and 周三 builds 1,3, here.
              for (int i=0;i<mWeekAdapter.getData().size();i++){
                  if (mWeekAdapter.getItem(i).isSelect()){
                      choose+=mWeekAdapter.getItem(i).getId()+",";
                  }

              }
                if (TextUtils.isEmpty(choose)){
                    showToastMsg("请选择每周提醒的日期");
                    return null;
                }
                // Removes the trailing comma, so 1,3, becomes 1,3. The emptiness check above
                // ensures there is at least one character to cut.
                choose=choose.substring(0,choose.length()-1);

                break;
            case 3:///每月
                // Same join as the weekly case, over day-of-month ids. Days 1 and 15 give 1,15.
                for (int i=0;i<mMonthAdapter.getData().size();i++){
                    if (mMonthAdapter.getItem(i).isSelect()){
                        choose+=mMonthAdapter.getItem(i).getId()+",";
                    }

                }
                if (TextUtils.isEmpty(choose)){
                    showToastMsg("请选择每月提醒的日期");
                    return null;
                }
                choose=choose.substring(0,choose.length()-1);

                break;


        }
        entity.setChoose(choose);
        return entity;
    }
}
