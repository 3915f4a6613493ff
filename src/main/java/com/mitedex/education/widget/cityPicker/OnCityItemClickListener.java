/*
 * Callback for CityPickerView. onSelected gets the confirmed province and city, with district
 * null, and onCancel the cancel button.
 */
package com.mitedex.education.widget.cityPicker;

import com.mitedex.education.widget.cityPicker.bean.CityBean;
import com.mitedex.education.widget.cityPicker.bean.DistrictBean;
import com.mitedex.education.widget.cityPicker.bean.ProvinceBean;

public abstract class OnCityItemClickListener {
    public abstract void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    public abstract void onCancel();
}
