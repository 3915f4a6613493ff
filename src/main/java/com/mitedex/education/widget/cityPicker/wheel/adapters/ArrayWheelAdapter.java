package com.mitedex.education.widget.cityPicker.wheel.adapters;

import android.content.Context;

/**
 * A wheel adapter over an array; each row shows the item's toString().
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return index >= 0 && index < items.length ? items[index].toString() : null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
