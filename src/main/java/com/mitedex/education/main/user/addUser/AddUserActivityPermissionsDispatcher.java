/*
 * Runs takePhotos only once all three permissions, storage read, storage write and camera, are
 * granted. takePhotosWithPermissionCheck calls it at once when they are held, shows the activity's
 * rationale when the system asks for one, and otherwise requests them with code 2. The activity
 * forwards the system's answer to onRequestPermissionsResult, which runs takePhotos, calls
 * onCameraNeverAskAgain when no rationale would be shown any more, or calls onCameraDenied.
 */
package com.mitedex.education.main.user.addUser;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AddUserActivityPermissionsDispatcher {
  private static final int REQUEST_TAKEPHOTOS = 2;

  /**
   * All three are requested together, and a grant is accepted only when every one of them is
   * granted.
   */
  private static final String[] PERMISSION_TAKEPHOTOS = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private AddUserActivityPermissionsDispatcher() {
  }

  static void takePhotosWithPermissionCheck(AddUserActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTOS)) {
      target.takePhotos();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTOS)) {
        target.showRationaleForCamera(new AddUserActivityTakePhotosPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTOS, REQUEST_TAKEPHOTOS);
      }
    }
  }

  static void onRequestPermissionsResult(AddUserActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TAKEPHOTOS:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.takePhotos();
      } else {
        // After a refusal, no rationale means the user chose not to be asked again, so the
        // settings prompt is used instead of a plain denial message.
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

  /**
   * Holds the activity weakly so a pending rationale dialog does not keep it alive; proceed and
   * cancel do nothing once it has been collected.
   */
  private static final class AddUserActivityTakePhotosPermissionRequest implements PermissionRequest {
    private final WeakReference<AddUserActivity> weakTarget;

    private AddUserActivityTakePhotosPermissionRequest(AddUserActivity target) {
      this.weakTarget = new WeakReference<AddUserActivity>(target);
    }

    @Override
    public void proceed() {
      AddUserActivity target = weakTarget.get();
      if (target == null) return;
      // Uses the same request code as the direct request, so the answer lands in the same case of
      // onRequestPermissionsResult.
      ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTOS, REQUEST_TAKEPHOTOS);
    }

    @Override
    public void cancel() {
      AddUserActivity target = weakTarget.get();
      if (target == null) return;
      target.onCameraDenied();
    }
  }
}
