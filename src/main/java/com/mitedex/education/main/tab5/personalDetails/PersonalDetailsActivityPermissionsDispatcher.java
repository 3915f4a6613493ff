/*
 * Drives the permission flow for picking an avatar. takePhotosWithPermissionCheck runs takePhotos
 * when storage and camera permissions are held, shows the rationale when the system says to, and
 * otherwise asks the system under request code 5. onRequestPermissionsResult maps the answer back
 * to takePhotos, onCameraNeverAskAgain or onCameraDenied. The rationale path gives the activity a
 * request object whose proceed repeats the system request and whose cancel reports denial.
 */
package com.mitedex.education.main.tab5.personalDetails;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PersonalDetailsActivityPermissionsDispatcher {
  /**
   * The same code must be used in requestPermissions and in onRequestPermissionsResult. Results
   * under any other code are ignored.
   */
  private static final int REQUEST_TAKEPHOTOS = 5;

  private static final String[] PERMISSION_TAKEPHOTOS = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private PersonalDetailsActivityPermissionsDispatcher() {
  }

  static void takePhotosWithPermissionCheck(PersonalDetailsActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTOS)) {
      target.takePhotos();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPHOTOS)) {
        target.showRationaleForCamera(new PersonalDetailsActivityTakePhotosPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTOS, REQUEST_TAKEPHOTOS);
      }
    }
  }



  static void onRequestPermissionsResult(PersonalDetailsActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TAKEPHOTOS:
        // Calls takePhotos only when every returned result is a grant.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.takePhotos();
        } else {
          // A denial without a rationale flag means the user chose not to be asked again, so the
          // settings prompt is shown rather than the denied toast.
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

  private static final class PersonalDetailsActivityTakePhotosPermissionRequest implements PermissionRequest {
    /**
     * A weak reference keeps a pending request from holding a closed activity, and if the activity
     * is gone, proceed and cancel do nothing.
     */
    private final WeakReference<PersonalDetailsActivity> weakTarget;

    private PersonalDetailsActivityTakePhotosPermissionRequest(PersonalDetailsActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      PersonalDetailsActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTOS, REQUEST_TAKEPHOTOS);
    }

    @Override
    public void cancel() {
      PersonalDetailsActivity target = weakTarget.get();
      if (target == null) return;
      target.onCameraDenied();
    }
  }
}
