/*
 * Builds each wheel row view and fills its text from getItemText, which subclasses supply. A row
 * is inflated from itemResource when that is set; otherwise it is a centred 18sp TextView with
 * 10dp vertical padding. itemTextResource, when set, names the TextView inside the row to fill;
 * otherwise the row itself must be a TextView. A view handed back as convertView is reused, and
 * only its text is reset.
 */
package com.mitedex.education.widget.cityPicker.wheel.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A wheel adapter whose rows show text: a plain TextView, or an item layout with a TextView id in it.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    protected Context context;
    private int itemResource;
    private int itemTextResource;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            if (itemResource != 0) {
                // Inflating against a throwaway FrameLayout, without attaching, keeps the item
                // layout's layout_ params, which WheelView reads to size the row.
                convertView = LayoutInflater.from(context).inflate(itemResource, new FrameLayout(context), false);
            } else {
                TextView text = new TextView(context);
                text.setGravity(Gravity.CENTER);
                text.setTextSize(18);
                int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
                text.setPadding(0, pad, 0, pad);
                convertView = text;
                // A WRAP_CONTENT height makes WheelView measure the row unbounded, so padding plus
                // text sets the row height.
                convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        TextView text = itemTextResource != 0 ? convertView.findViewById(itemTextResource) : (TextView) convertView;
        text.setText(getItemText(index));
        return convertView;
    }
}
