/*
 * Gates picture selection behind the read-storage, write-storage and camera permissions for
 * AddDescriptionActivity. takePhotosWithPermissionCheck calls takePhotos at once when all are
 * held, shows the activity's rationale when the platform says one is due, and otherwise asks the
 * system with request code 1. The activity forwards the system's answer to
 * onRequestPermissionsResult, which ends in takePhotos, onCameraNeverAskAgain or onCameraDenied.
 * The rationale request holds the activity weakly and does nothing once it is gone.
 */
package com.mitedex.education.main.tab1.task.addDescription;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AddDescriptionActivityPermissionsDispatcher {
    /**
     * Ties the system's answer back to this request. Any other request code passing through
     * onRequestPermissionsResult is ignored.
     */
    private static final int REQUEST_TAKEPHOTOS = 1;

    private static final String[] PERMISSION_TAKEPHOTOS = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private AddDescriptionActivityPermissionsDispatcher() {
    }

    static void takePhotosWithPermissionCheck(AddDescriptionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTOS)) {
            target.takePhotos();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTOS)) {
                target.showRationaleForCamera(new AddDescriptionActivityTakePhotosPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTOS, REQUEST_TAKEPHOTOS);
            }
        }
    }

    static void onRequestPermissionsResult(AddDescriptionActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_TAKEPHOTOS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takePhotos();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTOS)) {
                    target.onCameraNeverAskAgain();
                } else {
                    target.onCameraDenied();
                }
                break;
            default:
                break;
        }
    }

    private static final class AddDescriptionActivityTakePhotosPermissionRequest implements PermissionRequest {
        /**
         * A weak reference keeps a pending rationale dialog from holding the activity in memory
         * after it is destroyed.
         */
        private final WeakReference<AddDescriptionActivity> weakTarget;

        private AddDescriptionActivityTakePhotosPermissionRequest(AddDescriptionActivity target) {
            this.weakTarget = new WeakReference<AddDescriptionActivity>(target);
        }

        @Override
        public void proceed() {
            AddDescriptionActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTOS, REQUEST_TAKEPHOTOS);
        }

        @Override
        public void cancel() {
            AddDescriptionActivity target = weakTarget.get();
            if (target == null) return;
            target.onCameraDenied();
        }
    }
}
