/*
 * Shows toasts with the context from App.getContext(), so callers need no activity; the two
 * methods differ only in duration.
 */
package com.mitedex.education.utils;

import android.widget.Toast;

import com.mitedex.education.App;

public class ToastUtil {
    public static void showToastMsg(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToastMsg(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
