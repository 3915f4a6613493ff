/*
 * Shows a picker dialog with a province wheel and a city wheel. The province list is parsed once
 * from the raw JSON resource. Each show builds a new bottom dialog whose city wheel is refilled
 * whenever the province wheel moves. Cancel and confirm both close the dialog, then call the
 * listener. The config only decides which layout the wheel rows use.
 */
package com.mitedex.education.widget.cityPicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitedex.education.R;
import com.mitedex.education.widget.cityPicker.bean.CityBean;
import com.mitedex.education.widget.cityPicker.bean.ProvinceBean;
import com.mitedex.education.widget.cityPicker.utils.CityConfig;
import com.mitedex.education.widget.cityPicker.wheel.OnWheelChangedListener;
import com.mitedex.education.widget.cityPicker.wheel.WheelView;
import com.mitedex.education.widget.cityPicker.wheel.adapters.ArrayWheelAdapter;

import java.io.InputStreamReader;
import java.util.List;

/**
 * Province and city wheels in a bottom dialog; the provinces and cities come from the data file
 * res/raw/tab5_city.json shipped with the app. 确定 hands the picked pair to the listener.
 */
public class CityPickerView {
    /**
     * One instance is shared, so the config, listener and parsed province list all carry over
     * between dialogs.
     */
    private static CityPickerView instance;
    private CityConfig config;
    private OnCityItemClickListener listener;
    private List<ProvinceBean> provinces;

    public static CityPickerView getInstance() {
        if (instance == null) {
            instance = new CityPickerView();
        }
        return instance;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker(Activity activity) {
        if (provinces == null) {
            // The data is parsed on the first show and reused after that. Gson fills ProvinceBean
            // and CityBean through their field names.
            provinces = new Gson().fromJson(new InputStreamReader(activity.getResources().openRawResource(R.raw.tab5_city)),
                    new TypeToken<List<ProvinceBean>>() {}.getType());
        }
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tab5_city_picker);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The dialog sits at the bottom of the screen and spans its full width.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final WheelView provinceWheel = dialog.findViewById(R.id.tab5_wheel_province);
        final WheelView cityWheel = dialog.findViewById(R.id.tab5_wheel_city);
        // The wheels label their items with toString, which returns the name.
        provinceWheel.setViewAdapter(adapter(activity, provinces.toArray(new ProvinceBean[0])));
        provinceWheel.setVisibleItems(5);
        cityWheel.setVisibleItems(5);
        // The city wheel starts with the first province's cities, so the data must contain at
        // least one province.
        showCities(activity, cityWheel, provinces.get(0));
        provinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // newValue is the index of the province, and the city wheel goes back to its first
                // city.
                showCities(wheel.getContext(), cityWheel, provinces.get(newValue));
            }
        });
        dialog.findViewById(R.id.tab5_city_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) listener.onCancel();
            }
        });
        dialog.findViewById(R.id.tab5_city_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The two wheel positions pick the pair from the parsed list. The district passed
                // on is always null.
                ProvinceBean province = provinces.get(provinceWheel.getCurrentItem());
                if (listener != null) {
                    listener.onSelected(province, province.getCityList().get(cityWheel.getCurrentItem()), null);
                }
            }
        });
        dialog.show();
    }

    private void showCities(Context context, WheelView cityWheel, ProvinceBean province) {
        cityWheel.setViewAdapter(adapter(context, province.getCityList().toArray(new CityBean[0])));
        // Going back to index 0 keeps the position inside a province that has fewer cities.
        cityWheel.setCurrentItem(0);
    }

    private <T> ArrayWheelAdapter<T> adapter(Context context, T[] items) {
        ArrayWheelAdapter<T> adapter = new ArrayWheelAdapter<>(context, items);
        // A layout id of 0 means none is set, and the adapter then uses its default row layout.
        if (config != null && config.getCustomItemLayout() != 0) {
            adapter.setItemResource(config.getCustomItemLayout());
            adapter.setItemTextResource(config.getCustomItemTextViewId());
        }
        return adapter;
    }
}
