// Stand-in for Android-PickerView's OnTimeSelectChangeListener (com.bigkoo.pickerview): the date while it is being changed.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
