/*
 * A dialog of string choices that sits at the bottom of the screen, spans its full width and
 * closes on a tap outside. Rows come from an ArrayAdapter whose getView recolours each row, giving
 * the first choice its own colour. Choosing a row or pressing cancel dismisses the dialog; only a
 * row choice reaches the listener, with the row's position.
 */
package com.mitedex.education.widget.imagePicker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mitedex.education.R;

import java.util.List;

/** A list of choices at the bottom of the screen, with a cancel button. */
public class SelectDialog extends Dialog {
    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private final SelectDialogListener mListener;
    private final List<String> mNames;
    private int mFirstItemColor, mOtherItemColor;

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        mListener = listener;
        mNames = names;
        // Both colours start as the same resource colour, so the first choice only stands out
        // after setItemColor is called.
        mFirstItemColor = mOtherItemColor = activity.getResources().getColor(R.color.picker_text);
    }

    /** Text colours of the first choice and of the others. */
    public void setItemColor(int firstItemColor, int otherItemColor) {
        // getView reads these fields each time it draws a row, so a change shows up on rows drawn
        // after it.
        mFirstItemColor = firstItemColor;
        mOtherItemColor = otherItemColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_select_dialog);
        // Bottom gravity together with full-width, content-high layout makes the dialog sit at the
        // screen's bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
        ListView list = findViewById(R.id.picker_dialog_list);
        list.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.picker_select_item, mNames) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The cast holds only if picker_select_item's root is a TextView, which
                // ArrayAdapter also requires for a layout given without a field id.
                TextView tv = (TextView) super.getView(position, convertView, parent);
                // Position 0 gets mFirstItemColor and every other row gets mOtherItemColor.
                tv.setTextColor(position == 0 ? mFirstItemColor : mOtherItemColor);
                return tv;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is closed before the listener runs; a null listener would fail here,
                // after the dismissal.
                dismiss();
                mListener.onItemClick(parent, view, position, id);
            }
        });
        findViewById(R.id.picker_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
