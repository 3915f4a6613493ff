package com.mitedex.education.widget.cityPicker.utils;

import android.content.Context;

/**
 * What the city picker shows: the wheels and the layout of a wheel row with its text view.
 */
public class CityConfig {
    public enum WheelType {
        PRO_CITY
    }

    private final int customItemLayout;
    private final int customItemTextViewId;

    private CityConfig(Builder builder) {
        customItemLayout = builder.customItemLayout;
        customItemTextViewId = builder.customItemTextViewId;
    }

    public int getCustomItemLayout() {
        return customItemLayout;
    }

    public int getCustomItemTextViewId() {
        return customItemTextViewId;
    }

    public static class Builder {
        private int customItemLayout;
        private int customItemTextViewId;

        public Builder(Context context) {
        }

        // province and city are the only wheels the picker draws
        public Builder setCityWheelType(WheelType wheelType) {
            return this;
        }

        public Builder setCustomItemLayout(int layout) {
            this.customItemLayout = layout;
            return this;
        }

        public Builder setCustomItemTextViewId(int id) {
            this.customItemTextViewId = id;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
