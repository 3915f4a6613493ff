/*
 * Text view that acts as a drop-down chooser. attachDataSource replaces the entries and shows the
 * first one. A tap builds a new ListView inside a focusable PopupWindow below the view. Picking an
 * entry sets the text, closes that popup and then calls the listener with the entry's position.
 * The entries are shown and matched by their string form only.
 */
package com.mitedex.education.widget.niceSpinner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinner drawn as text: it shows the selected entry (the first one after attachDataSource), a tap
 * drops down the list, and picking an entry shows it and tells the OnItemSelectedListener.
 */
public class NiceSpinner extends AppCompatTextView {
    /**
     * Entries are kept as plain Objects; both the text and the list rows use their string form.
     */
    private final List<Object> items = new ArrayList<>();
    private AdapterView.OnItemSelectedListener onItemSelectedListener;
    private PopupWindow popupWindow;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropDown();
            }
        });
    }

    /**
     * Copies the entries, so later changes to the caller's list are not seen. An empty list clears
     * the text, and the drop-down then stays closed.
     */
    public <T> void attachDataSource(List<T> list) {
        items.clear();
        items.addAll(list);
        setText(items.isEmpty() ? "" : String.valueOf(items.get(0)));
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private void showDropDown() {
        // Without entries no popup is built at all.
        if (items.isEmpty()) return;
        ListView listView = new ListView(getContext());
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection does not reorder the entries; position indexes straight into items.
                setText(String.valueOf(items.get(position)));
                // popupWindow holds the most recently opened popup, which is the one this list
                // sits in.
                popupWindow.dismiss();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }
        });
        // Before the view is laid out its width is 0, so the popup falls back to wrapping its
        // content; focusable true lets it take input and close on an outside touch.
        popupWindow = new PopupWindow(listView, getWidth() > 0 ? getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set because PopupWindow on some platform versions only closes
        // on outside touches when it has one.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.showAsDropDown(this);
    }
}
