/*
 * Posts progress-dialog commands to the main looper, so a dialog can be shown or dismissed from
 * any thread. One dialog is created on the first show message and reused while it exists. A
 * dismiss message closes it and forgets it, so the next show message builds a fresh dialog with
 * the same settings.
 */
package com.mitedex.education.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows (what 1) and dismisses (what 2) a progress dialog on the main thread.
 */
public class ProgressDialogHandler extends Handler {
    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private ProgressDialog pd;
    private final Context context;
    private final boolean cancelable;
    private final String loadingMsg;
    private final boolean touchOutside;
    private final ProgressCancelListener mProgressCancelListener;

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener, boolean cancelable, String loadingMsg, boolean touchOutside) {
        // Bound to the main looper rather than the caller's, so the dialog is always touched on
        // the UI thread.
        super(Looper.getMainLooper());
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
        this.loadingMsg = loadingMsg;
        this.touchOutside = touchOutside;
    }

    private void initProgressDialog() {
        // Message, cancelability and outside-touch behaviour are fixed when the dialog is first
        // built.
        if (pd == null) {
            pd = new ProgressDialog(context);
            pd.setMessage(loadingMsg);
            pd.setCancelable(cancelable);
            pd.setCanceledOnTouchOutside(touchOutside);
            // The cancel callback is installed only when the dialog is cancelable and a listener
            // was supplied.
            if (cancelable && mProgressCancelListener != null) {
                pd.setOnCancelListener(dialog -> mProgressCancelListener.onCancelProgress());
            }
        }
        // Does not show the dialog again while it is showing, or when the context is an activity
        // that is finishing. Showing a window for a dying activity can fail.
        if (!pd.isShowing() && !(context instanceof android.app.Activity && ((android.app.Activity) context).isFinishing())) {
            pd.show();
        }
    }

    private void dismissProgressDialog() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        // Reset even if the dialog was never shown, so the next show message builds a new one.
        pd = null;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message codes other than 1 and 2 are ignored.
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }
}
