/*
 * Lets the user pick a reminder for a task and returns the choice to the calling screen. initViews
 * asks the presenter for the preset reminders, and its callback common_notications fills the list
 * with an extra custom row at the end. Tapping a row either records a preset's id and description,
 * or opens an hour-minute picker for a custom time that compareTime checks against the task's
 * start time. The click handler, the picker and the confirm button share notification_time,
 * notification_id and name. The confirm button returns one of the two kinds of choice with result
 * code 1012 and closes the screen.
 */
package com.mitedex.education.main.tab1.task.remind;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitedex.education.R;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.enties.RemindEntity;
import com.mitedex.education.main.tab1.adapter.SetRemindAdapter;
import com.mitedex.education.utils.SimpleDateFormatUtils;

import io.reactivex.ObservableTransformer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SetRemindActivity extends BaseActivity<SetRemindContract.View, SetRemindContract.Presenter> implements SetRemindContract.View{

    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.ivRight)
    ImageButton mIvRight;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private SetRemindAdapter mAdapter;
    /**
     * notification_time holds an accepted custom time and is empty when a preset is chosen; name
     * holds the chosen preset's description.
     */
    private String notification_time,time,name;
    /**
     * -1 means no preset is chosen: choosing a preset stores its id, and opening the custom picker
     * resets it to -1.
     */
    private int notification_id = -1;
    @Override
    public void initData() {
        // The task's start time, which a custom reminder may not be later than (TaskDetails sends it).
        if (getIntent().getBundleExtra("bundle") != null) time = getIntent().getBundleExtra("bundle").getString("time");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("设置提醒");
        mIvRight.setImageResource(R.mipmap.remind_hook);
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This branch is also reached after a custom time is rejected, because the picker
                // set the id to -1 and compareTime cleared notification_time.
                if (TextUtils.isEmpty(notification_time) && notification_id == -1){
                    showToastMsg("请设置提醒");
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("id",notification_id);
                    // For example, a preset with id 3 returns id 3 and its description, while an
                    // accepted custom time returns id -1 and the time string.
                    intent.putExtra("name",TextUtils.isEmpty(notification_time)? name : notification_time);
                    setResult(1012,intent);
                    finish();
                }


            }
        });
    }

    @Override
    public void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SetRemindAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.recyclerview_divider));
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        // The request runs only after mAdapter exists, because the response callback writes into
        // it.
        mPresenter.common_notications();
    }

    @Override
    public void initListeners() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tvRemind){
                    RemindEntity remindEntity = mAdapter.getItem(position);
                    List<RemindEntity> mData = mAdapter.getData();
                    // Every row is cleared and then the tapped row is negated from false to true,
                    // so exactly one row stays selected even when the same row is tapped twice.
                    for (int i = 0; i < mData.size(); i++) {
                        mData.get(i).setSelect(false);
                        if (i == position){
                            mData.get(i).setSelect(!mData.get(i).isSelect());
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    // The custom row drops any preset id before the picker opens, so a rejected or
                    // cancelled pick leaves nothing chosen.
                    if (remindEntity.isAdd()){
                        notification_id = -1;
                        selectTime(remindEntity);
                    }else {
                        name = remindEntity.getDescription();
                        notification_id = remindEntity.getId();
                        // An earlier custom time is cleared so that the confirm button sends this
                        // preset's description instead.
                        notification_time = "";
                    }
                }
            }
        });
    }

    /**
     * 选择时间
     *
     * @param remindEntity 提醒实体
     */
    private void selectTime(RemindEntity remindEntity) {
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // When a start time was passed in, compareTime decides whether to accept the pick;
                // without one, any picked time is stored directly.
                if (!TextUtils.isEmpty(time)) {
                    compareTime(remindEntity, SimpleDateFormatUtils.hour_minute().format(date) + ":00");
                    return;
                }
                notification_time = SimpleDateFormatUtils.hour_minute().format(date)+":00";
                // The picked time is written into the custom row's description so that the list
                // shows it.
                remindEntity.setDescription(notification_time);
                mAdapter.notifyDataSetChanged();
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        })
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(0xFF00BC71)
                .setContentTextSize(16)
                .setSubCalSize(14)
                .setTitleText("选择提醒时间")
                .setTitleColor(Color.WHITE)
                .setTitleSize(18)
                .setType(new boolean[]{false, false, false, true, true, false})//分别对应年月日时分秒
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .build();
        // The picker's dialog is restyled only when the builder created one, which isDialog(true)
        // requests.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            // The picker content fills the screen width at the bottom, with no side margins.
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

    private void compareTime(RemindEntity remindEntity,String notification_time){
        long notification_stamp = 0;
        long start_stamp = 0;
        // Both parsed strings carry today's date, so only the clock times decide the comparison.
        String now_date = SimpleDateFormatUtils.year_month_day_across().format(new Date());
        SimpleDateFormat formatter = SimpleDateFormatUtils.all();
        Date date_stamp;

        try {
            // If this parse fails, both stamps stay 0 and the time is accepted; if only the next
            // parse fails, the notification stamp stays 0 and is also accepted.
            date_stamp=formatter.parse(now_date+" "+time);
            start_stamp = date_stamp.getTime();

            date_stamp=formatter.parse(now_date+" "+notification_time);
            notification_stamp = date_stamp.getTime();

        }catch (ParseException e){
            e.printStackTrace();
        }

        // Only a time strictly later than the start is rejected, and an equal time passes. A
        // rejection leaves the row's text unchanged.
        if (notification_stamp > start_stamp){
            showToastMsg("提醒时间不能晚于开始时间");
            this.notification_time = "";
        }else {
            this.notification_time = notification_time;
            remindEntity.setDescription(notification_time);
            mAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void common_notications(List<RemindEntity> list) {
        // The custom row is appended after the fetched presets, so it is always the last row.
        list.add(new RemindEntity("自定义提醒    +",true));
        // This replaces any earlier rows with the fetched list.
        mAdapter.setNewData(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_set_remind;
    }

    @Override
    public SetRemindContract.Presenter createPresenter() {
        return new SetRemindPresenter(mContext);
    }
    @Override
    public SetRemindContract.View createView() {
        return this;
    }
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Passes the base class's bindToLifecycle transformer through the presenter into the
        // model's subscribe call.
        return bindToLifecycle();
    }
    @Override
    public void getError(int flag) {

    }
}
