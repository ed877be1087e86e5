package pl.zenteno.android;

import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import pl.zenteno.android.main.MainActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionConfiguratorTest {

    @Test
    public void asksForFineLocationOnlyWhenNotGranted() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        new PermissionConfigurator(activity);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
        assertEquals(PermissionConfigurator.REQUEST_PERMISSIONS_LOCATION, request.requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity granted = Robolectric.buildActivity(MainActivity.class).setup().get();
        new PermissionConfigurator(granted);
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }
}
