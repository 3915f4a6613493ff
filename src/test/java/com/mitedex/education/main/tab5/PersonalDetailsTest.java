package com.mitedex.education.main.tab5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.mitedex.education.R;
import com.mitedex.education.main.tab5.personalDetails.PersonalDetailsActivity;
import com.mitedex.education.widget.cityPicker.wheel.WheelView;
import com.mitedex.server.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PersonalDetailsTest extends Tab5TestBase {

    @Test
    public void editsNameSexAndAreaAndMyTabShowsThem() {
        newUser();
        MyFragment me = openMe();
        me.mConstraintLayout.performClick();
        PersonalDetailsActivity details = next(main.get(), PersonalDetailsActivity.class);
        waitUntil(() -> "小红".equals(((TextView) details.findViewById(R.id.etName)).getText().toString()));

        setText(details, R.id.etName, "小红妈妈");
        click(details, R.id.llSex);
        ShadowDialog.getLatestDialog().findViewById(R.id.rBtnMan).performClick();
        assertEquals("男", ((TextView) details.findViewById(R.id.tvSex)).getText().toString());

        click(details, R.id.llLocation);
        Dialog city = ShadowDialog.getLatestDialog();
        ((WheelView) city.findViewById(R.id.tab5_wheel_province)).setCurrentItem(2); // 广东省
        ((WheelView) city.findViewById(R.id.tab5_wheel_city)).setCurrentItem(1);     // 深圳市
        city.findViewById(R.id.tab5_city_confirm).performClick();
        assertEquals("深圳市", ((TextView) details.findViewById(R.id.tvLocation)).getText().toString());

        click(details, R.id.btnRight);
        waitUntil(details::isFinishing);
        Store.User u = store().users.get(userId);
        assertEquals("小红妈妈", u.name);
        assertEquals(1, u.sex);
        assertEquals("深圳市", u.area);

        main.pause().resume();
        waitUntil(() -> me.mTvName.getText().toString().equals("小红妈妈"));
        assertTrue(me.mTvName.getCompoundDrawables()[2] != null);
    }
}
