// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview): hands on to Android's DatePickerDialog and/or TimePickerDialog.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * type[0..2] (year, month, day) shows a date dialog, type[3..4] (hour, minute) a time dialog; with
 * both, the time dialog follows the date. Confirming the last one calls onTimeSelect with the date.
 */
public class TimePickerView {

    private final TimePickerBuilder options;
    private final Calendar calendar = Calendar.getInstance();
    private final boolean pickDate, pickTime;
    private final Dialog dialog;
    private final FrameLayout container;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        boolean[] t = options.type;
        pickDate = t[0] || t[1] || t[2];
        pickTime = t[3] || t[4];
        // The seconds are always 0 here, even with type[5] set, whereas the library would offer a
        // seconds wheel.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        dialog = pickDate || !pickTime ? dateDialog() : timeDialog();
        container = new FrameLayout(options.context);
    }

    private DatePickerDialog dateDialog() {
        DatePickerDialog d = new DatePickerDialog(options.context, (view, year, month, day) -> {
            calendar.set(year, month, day);
            if (pickTime) timeDialog().show();
            else select();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) {
            @Override
            public void onDateChanged(DatePicker view, int year, int month, int day) {
                super.onDateChanged(view, year, month, day);
                if (options.changeListener == null) return;
                Calendar c = (Calendar) calendar.clone();
                c.set(year, month, day);
                options.changeListener.onTimeSelectChanged(c.getTime());
            }
        };
        return prepare(d);
    }

    private TimePickerDialog timeDialog() {
        TimePickerDialog d = new TimePickerDialog(options.context, (view, hour, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            select();
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true) {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {
                super.onTimeChanged(view, hour, minute);
                if (options.changeListener == null) return;
                Calendar c = (Calendar) calendar.clone();
                c.set(Calendar.HOUR_OF_DAY, hour);
                c.set(Calendar.MINUTE, minute);
                options.changeListener.onTimeSelectChanged(c.getTime());
            }
        };
        return prepare(d);
    }

    private <D extends Dialog> D prepare(D d) {
        if (options.title != null) d.setTitle(options.title);
        d.setOnCancelListener(di -> {
            // The view passed is null here, where the library passes the tapped cancel button.
            // Here the listener also runs when the dialog is cancelled with Back or by a tap
            // outside it.
            if (options.cancelListener != null) options.cancelListener.onClick(null);
        });
        return d;
    }

    private void select() {
        // The view passed is always null in this stub, whereas the library passes the clicked
        // submit view.
        if (options.selectListener != null) options.selectListener.onTimeSelect(calendar.getTime(), null);
    }

    /** The dialog shown first. */
    public Dialog getDialog() {
        return dialog;
    }

    /** Android's dialogs lay out their own picker, so layout params set on this container change nothing. */
    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    public void show() {
        dialog.show();
    }
}
