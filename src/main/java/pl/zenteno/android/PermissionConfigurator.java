/*
 * Requests fine-location permission as a side effect of construction. On API 23 and above, when
 * the permission is not yet granted, it asks the given activity to request it with code 100, and
 * the answer reaches that activity's permission-result callback. On older APIs, or when the
 * permission is already granted, construction does nothing.
 */
package pl.zenteno.android;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import pl.zenteno.android.smartpush.helpers.LogUtils;

public class PermissionConfigurator {

	public static final int REQUEST_PERMISSIONS_LOCATION = 100;
	private static final String TAG = LogUtils.makeLogTag("PermissionConfigurator");

	@TargetApi(Build.VERSION_CODES.M)
	public PermissionConfigurator(AppCompatActivity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& ContextCompat.checkSelfPermission(activity,
				Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				) {
			LogUtils.LOGD(TAG, "no Location permissions granted, ask for it");
			activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
					REQUEST_PERMISSIONS_LOCATION);
		}
	}
}
