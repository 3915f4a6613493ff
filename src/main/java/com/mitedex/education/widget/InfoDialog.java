/*
 * Collects button texts and listeners through setters and applies them all in show(), so each
 * setter must be called before show to take effect.
 */
package com.mitedex.education.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * Confirm dialog: a title (hidden when empty), a message, a cancel and a confirm button.
 */
public class InfoDialog {
    private final AlertDialog.Builder mBuilder;
    private String mCancelText = "取消", mConfirmText = "确定";
    /**
     * Null until set; a null button listener still closes the dialog on tap.
     */
    private DialogInterface.OnClickListener mCancelListener, mConfirmListener;

    public InfoDialog(Context context, String title, String content) {
        mBuilder = new AlertDialog.Builder(context).setMessage(content);
        // A null or empty title leaves the dialog without one.
        if (!TextUtils.isEmpty(title)) {
            mBuilder.setTitle(title);
        }
    }

    public void setCancelButtonText(String text) {
        mCancelText = text;
    }

    public void setConfirmButtonText(String text) {
        mConfirmText = text;
    }

    public void setCancelButtonClickListener(DialogInterface.OnClickListener listener) {
        mCancelListener = listener;
    }

    public void setConfirmButtonClickListener(DialogInterface.OnClickListener listener) {
        mConfirmListener = listener;
    }

    public void show() {
        // Each call builds and shows a new dialog from the same builder.
        mBuilder.setNegativeButton(mCancelText, mCancelListener)
                .setPositiveButton(mConfirmText, mConfirmListener)
                .show();
    }
}
