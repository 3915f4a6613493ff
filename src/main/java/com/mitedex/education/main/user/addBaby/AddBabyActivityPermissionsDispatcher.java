/*
 * Gates the add-baby screen's photo taking behind storage read, storage write and camera
 * permissions. takePhotosWithPermissionCheck runs the activity's takePhotos at once, shows a
 * rationale, or asks the system. The activity must forward its permission result to
 * onRequestPermissionsResult, which then takes the photo or reports denial. Both paths share
 * request code 0 and the same three-permission array.
 */
package com.mitedex.education.main.user.addBaby;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AddBabyActivityPermissionsDispatcher {
  private static final int REQUEST_TAKEPHOTOS = 0;

  private static final String[] PERMISSION_TAKEPHOTOS = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private AddBabyActivityPermissionsDispatcher() {
  }

  static void takePhotosWithPermissionCheck(AddBabyActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTOS)) {
      target.takePhotos();
    } else {
      // Reached when at least one permission is missing; the rationale gets a request object so
      // the user's later choice can proceed or cancel.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTOS)) {
        target.showRationaleForCamera(new AddBabyActivityTakePhotosPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTOS, REQUEST_TAKEPHOTOS);
      }
    }
  }

  static void onRequestPermissionsResult(AddBabyActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TAKEPHOTOS:
      // Continues only when every grant result is granted; a single denial among the three goes to
      // the denial branch.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.takePhotos();
      } else {
        // A denial where no rationale should be shown is treated as the user having chosen not to
        // be asked again.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTOS)) {
          target.onCameraNeverAskAgain();
        } else {
          target.onCameraDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class AddBabyActivityTakePhotosPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep the activity alive; proceed and cancel do
     * nothing once it is gone.
     */
    private final WeakReference<AddBabyActivity> weakTarget;

    private AddBabyActivityTakePhotosPermissionRequest(AddBabyActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      AddBabyActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTOS, REQUEST_TAKEPHOTOS);
    }

    @Override
    public void cancel() {
      AddBabyActivity target = weakTarget.get();
      if (target == null) return;
      target.onCameraDenied();
    }
  }
}
