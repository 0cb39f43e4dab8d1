/*
 * After the requested permissions are granted, it scans at once if fine location is already held
 * (checkSelfPermission returning 0, PERMISSION_GRANTED), otherwise it asks the activity to request
 * location first and then scan; a denial does nothing.
 */
package com.zensatix.smart.ui.activity;

import androidx.core.content.ContextCompat;
import com.zensatix.smart.utils.PermissionUtils;

public final class DeviceTypePermissionCallback implements PermissionUtils.PermissionCallback {
   public final DeviceTypeActivity activity;

   public DeviceTypePermissionCallback(DeviceTypeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onGranted() {
      if (ContextCompat.checkSelfPermission(this.activity.activity, "android.permission.ACCESS_FINE_LOCATION") == 0) {
         this.activity.startScan();
      } else {
         this.activity.requestLocationThenScan();
      }
   }

   @Override
   public void onDenied() {
   }
}
