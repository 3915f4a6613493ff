/*
 * Checks whether this app may post notifications and, if not, offers to open its system settings
 * page.
 */
package com.mitedex.education.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;

public class NotificationUtil {
    public interface OnNextListener {
        void onNext();
    }

    // asks the user to allow notifications when they are off; otherwise goes on with next (may be null)
    public static void OpenNotificationSetting(final Context context, OnNextListener next) {
        // When notifications are enabled, next runs right away and no dialog is shown.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            if (next != null) {
                next.onNext();
            }
            return;
        }
        // When the dialog shows, neither button calls next; cancel only dismisses.
        new AlertDialog.Builder(context)
                .setMessage("通知权限未开启，无法收到任务提醒，是否去开启？")
                .setNegativeButton("取消", null)
                .setPositiveButton("去开启", (dialog, which) -> {
                    // Opens this app's details page in system settings, named by a package: URI
                    // built from the package name.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent);
                })
                .show();
    }
}
