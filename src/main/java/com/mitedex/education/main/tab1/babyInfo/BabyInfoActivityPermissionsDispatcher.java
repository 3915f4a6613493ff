/*
 * Runs the baby-info screen's photo action only after a runtime check of storage and camera
 * permissions. takePhotosWithPermissionCheck either calls takePhotos at once, hands the activity a
 * rationale request when the system asks for one, or asks the system directly. The activity must
 * forward its permission result here, where request code 3 leads to takePhotos, the
 * never-ask-again handler or the denied handler.
 */
package com.mitedex.education.main.tab1.babyInfo;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class BabyInfoActivityPermissionsDispatcher {

    private static final int REQUEST_TAKEPHOTOS = 3;
    /**
     * All three must be granted for takePhotos to run, and the same array is used for checking,
     * rationale and requesting, so the request and the result always refer to one set.
     */
    private static final String[] PERMISSION_TAKEPHOTOS = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private BabyInfoActivityPermissionsDispatcher() {
    }

    static void takePhotosWithPermissionCheck(BabyInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTOS)) {
            target.takePhotos();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTOS)) {
            target.showRationaleForCamera(new BabyInfoActivityTakePhotosPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTOS, REQUEST_TAKEPHOTOS);
        }
    }

    /**
     * Any other request code falls through untouched, so the activity can share its result
     * callback with other requests.
     */
    static void onRequestPermissionsResult(BabyInfoActivity target, int requestCode, int[] grantResults) {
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


    private static final class BabyInfoActivityTakePhotosPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a rationale dialog left open does not keep a closed activity in memory.
         */
        private final WeakReference<BabyInfoActivity> weakTarget;

        private BabyInfoActivityTakePhotosPermissionRequest(BabyInfoActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            // If the activity has been collected, proceed and cancel quietly do nothing.
            BabyInfoActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, BabyInfoActivityPermissionsDispatcher.PERMISSION_TAKEPHOTOS, REQUEST_TAKEPHOTOS);
            }

        }

        @Override
        public void cancel() {
            BabyInfoActivity target = this.weakTarget.get();
            if (target != null) {
                target.onCameraDenied();
            }

        }
    }
}
