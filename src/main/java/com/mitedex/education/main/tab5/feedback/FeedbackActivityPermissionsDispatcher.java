/*
 * Gates the feedback screen's photo action behind storage and camera permissions.
 * takePhotosWithPermissionCheck does one of three things: it runs FeedbackActivity.takePhotos at
 * once, asks the activity to show a rationale, or requests the permissions. The activity's
 * permission callback must be forwarded to onRequestPermissionsResult, which then picks
 * takePhotos, onCameraNeverAskAgain or onCameraDenied. On the rationale path the activity gets a
 * PermissionRequest whose proceed and cancel lead back into the same request or the denial.
 */
package com.mitedex.education.main.tab5.feedback;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class FeedbackActivityPermissionsDispatcher {

  /**
   * Request code matched in onRequestPermissionsResult; results carrying any other code are
   * ignored.
   */
  private static final int REQUEST_TAKEPHOTOS = 4;

  private static final String[] PERMISSION_TAKEPHOTOS =
      new String[] {
          "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
          "android.permission.CAMERA"
      };

  private FeedbackActivityPermissionsDispatcher() {
  }

  static void takePhotosWithPermissionCheck(FeedbackActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTOS)) {
      target.takePhotos();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTOS)) {
      target.showRationaleForCamera(new FeedbackActivityTakePhotosPermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTOS, REQUEST_TAKEPHOTOS);
    }
  }

  static void onRequestPermissionsResult(FeedbackActivity target, int requestCode,
      int[] grantResults) {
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

  private static final class FeedbackActivityTakePhotosPermissionRequest implements PermissionRequest {

    /**
     * Held weakly so a pending rationale does not keep a finished activity alive; proceed and
     * cancel do nothing once it has been collected.
     */
    private final WeakReference<FeedbackActivity> weakTarget;

    private FeedbackActivityTakePhotosPermissionRequest(FeedbackActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      FeedbackActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTOS, REQUEST_TAKEPHOTOS);
    }

    @Override
    public void cancel() {
      FeedbackActivity target = weakTarget.get();
      if (target == null) return;
      target.onCameraDenied();
    }
  }
}
