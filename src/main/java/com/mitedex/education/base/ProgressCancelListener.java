/*
 * Callback run when a cancelable progress dialog is cancelled.
 */
package com.mitedex.education.base;

public interface ProgressCancelListener {
    void onCancelProgress();
}
