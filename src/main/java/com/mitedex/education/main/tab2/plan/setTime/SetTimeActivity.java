/*
 * Lets the user pick a start and an end time of day on two cyclic wheels and returns both to the
 * caller. Tapping the start or end label chooses which time the shared wheels edit and highlights
 * it; each wheel change writes the wheels' positions into that time's int fields and its label.
 * The confirm button compares the two times in minutes and, if end is later, returns the label
 * texts with result code 1015 and closes.
 */
package com.mitedex.education.main.tab2.plan.setTime;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitedex.education.R;
import com.mitedex.education.base.BaseActivity;
import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.widget.cityPicker.wheel.OnWheelChangedListener;
import com.mitedex.education.widget.cityPicker.wheel.WheelView;
import com.mitedex.education.widget.cityPicker.wheel.adapters.ArrayWheelAdapter;

public class SetTimeActivity extends BaseActivity implements OnWheelChangedListener {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.ivRight)
    ImageButton mIvRight;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvStartTime)
    TextView mTvStartTime;
    @BindView(R.id.tvEndTime)
    TextView mTvEndTime;
    @BindView(R.id.wheelViewHour)
    WheelView mWheelViewHour;
    @BindView(R.id.wheelViewMinute)
    WheelView mWheelViewMinute;

    /**
     * Chooses which time onChanged writes; true at start, so the wheels first edit the start time.
     */
    private boolean isStartTime = true;
    private String[] hour = {"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15"
            , "16", "17", "18", "19", "20", "21", "22", "23"};
    /**
     * Five-minute steps, so wheel index i stands for i * 5 minutes; times such as 08:07 cannot be
     * picked.
     */
    private String[] minute = {"00", "05", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55"};
    /**
     * Kept alongside the label text so confirming can compare numbers; all zero at start, so
     * confirming before any change is rejected as 0 >= 0.
     */
    private int startHour = 0, endHour = 0;
    private int startMinute = 0, endMinute = 0;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).keyboardEnable(true).init();

        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("设置时间");
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.login_hook);

    }

    @Override
    public void initData() {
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
        return R.layout.activity_tab2_set_time;
    }

    @Override
    public void initViews() {
        ArrayWheelAdapter mHourAdapter = new ArrayWheelAdapter<String>(mContext, hour);
        mWheelViewHour.setViewAdapter(mHourAdapter);
        mWheelViewHour.setCurrentItem(0);
        // Cyclic wheels wrap, so scrolling past 23 comes back to 00.
        mWheelViewHour.setCyclic(true);
        mWheelViewHour.setVisibleItems(5);

        ArrayWheelAdapter mMinuteAdapter = new ArrayWheelAdapter<String>(mContext, minute);
        mWheelViewMinute.setViewAdapter(mMinuteAdapter);
        mWheelViewMinute.setCurrentItem(0);
        mWheelViewMinute.setCyclic(true);
        mWheelViewMinute.setVisibleItems(5);

    }

    @Override
    public void initListeners() {
        // Both wheels share one listener; onChanged tells them apart by reference.
        mWheelViewHour.addChangingListener(this);
        mWheelViewMinute.addChangingListener(this);
    }

    @OnClick({R.id.ivRight, R.id.tvStartTime, R.id.tvEndTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivRight:
                // Compares minutes since midnight: start 08:30 is 510 and end 08:30 is 510, so it
                // is rejected; end 09:00 is 540 and passes.
                if (startHour * 60 + startMinute >= endHour * 60 + endMinute) {
                    showLongToastMsg("结束时间不能早于或等于开始时间");
                    return;
                }
                Intent intent = new Intent();
                // The extras carry the label texts, not the int fields.
                intent.putExtra("start_time", mTvStartTime.getText().toString());
                intent.putExtra("end_time", mTvEndTime.getText().toString());
                setResult(1015, intent);
                finish();
                break;
            case R.id.tvStartTime:
                // Only the target changes; the wheels stay where they are, and the next spin
                // writes their positions into the newly chosen time.
                isStartTime = true;
                mTvStartTime.setTextColor(ContextCompat.getColor(mContext, R.color.title_bg));
                mTvEndTime.setTextColor(ContextCompat.getColor(mContext, R.color.c_999));
                break;
            case R.id.tvEndTime:
                isStartTime = false;
                mTvStartTime.setTextColor(ContextCompat.getColor(mContext, R.color.c_999));
                mTvEndTime.setTextColor(ContextCompat.getColor(mContext, R.color.title_bg));
                break;
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mWheelViewHour) {
            // Any hour change resets the minute wheel to 00, so moving from 08:45 to hour 09 gives
            // 09:00.
            mWheelViewMinute.setCurrentItem(0);
        }
        if (isStartTime) {
            // The wheel index picks the string and Integer.valueOf parses it, so "08" becomes 8.
            startHour = Integer.valueOf(hour[mWheelViewHour.getCurrentItem()]);
            startMinute = Integer.valueOf(minute[mWheelViewMinute.getCurrentItem()]);
            mTvStartTime.setText(hour[mWheelViewHour.getCurrentItem()] + ":" + minute[mWheelViewMinute.getCurrentItem()]);
        } else {
            endHour = Integer.valueOf(hour[mWheelViewHour.getCurrentItem()]);
            endMinute = Integer.valueOf(minute[mWheelViewMinute.getCurrentItem()]);
            mTvEndTime.setText(hour[mWheelViewHour.getCurrentItem()] + ":" + minute[mWheelViewMinute.getCurrentItem()]);
        }
    }
}
