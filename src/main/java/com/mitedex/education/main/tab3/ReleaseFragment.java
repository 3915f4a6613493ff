/*
 * Shows today's date on a card and routes taps. The card and the back key post a home-page change
 * on the bus, and the task and plan entries open the category list. There is no presenter or view
 * contract, so both factory methods return null.
 */
package com.mitedex.education.main.tab3;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitedex.education.R;
import com.mitedex.education.base.BaseFragment;
import com.mitedex.education.base.BasePresenter;
import com.mitedex.education.base.BaseView;
import com.mitedex.education.main.tab2.plan.category.CategoryListActivity;
import com.mitedex.education.utils.bus.Event;
import com.mitedex.education.utils.bus.RxBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ReleaseFragment extends BaseFragment {
    @BindView(R.id.tvWeek)
    TextView mTvWeek;
    @BindView(R.id.tvMonth)
    TextView mTvMonth;
    @BindView(R.id.tvDay)
    TextView mTvDay;
    @BindView(R.id.constraintLayout)
    ConstraintLayout mConstraintLayout;

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab3_release;
    }

    @Override
    public void initViews() {
        // One Date feeds all three labels, so they always agree. Locale.CHINA fixes the month text
        // and weekday name, and the day label is the day of month without padding, e.g. "5".
        Date today = new Date();
        mTvDay.setText(new SimpleDateFormat("d", Locale.CHINA).format(today));
        mTvMonth.setText(new SimpleDateFormat("yyyy年M月", Locale.CHINA).format(today));
        mTvWeek.setText(new SimpleDateFormat("E", Locale.CHINA).format(today));
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initDatas() {

    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed here, and the page change is left to whatever listens for the event.
        RxBus.get().post(new Event.ChangeHomePage());
        return true;
    }
    @OnClick({ R.id.constraintLayout, R.id.tvTask, R.id.tvPlan })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.constraintLayout:
               RxBus.get().post(new Event.ChangeHomePage());
                break;
            case R.id.tvTask:
            case R.id.tvPlan:
                Bundle bundle = new Bundle();
                // Both entries open the same screen. isTask tells it which list to show and is
                // true only for the task entry.
                bundle.putBoolean("isTask", view.getId() == R.id.tvTask);
                startActivity(CategoryListActivity.class, bundle);
                break;
        }
    }

}
