package permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    @Test
    public void grantedPermissionsCallGrantedWithoutAsking() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Granted beforehand, so nothing has to be asked.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        final List<String> result = new ArrayList<>();

        PermissionHelper.with(activity).runtime().permission(Manifest.permission.CAMERA)
                .onGranted(data -> result.add("granted " + data))
                .onDenied(data -> result.add("denied " + data))
                .start();

        // The callback gets the granted list, not only a yes.
        assertEquals("[granted [android.permission.CAMERA]]", result.toString());
        // Null means no permission request was ever made.
        assertEquals(null, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void refusedPermissionReachesDeniedWithOnlyTheRefusedOnes() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // CAMERA is held but RECORD_AUDIO is not, so only the second is missing.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        final List<String> result = new ArrayList<>();

        PermissionHelper.INSTANCE.requestPermissions(activity,
                Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                new app.permission.callback.PermissionCallback() {
                    @Override
                    public void permissionsAllGranted(List<String> permissions) {
                        result.add("granted " + permissions);
                    }

                    @Override
                    public void permissionDenied(List<String> deniedPermission) {
                        result.add("denied " + deniedPermission);
                    }
                });

        // Robolectric records the request instead of showing a dialog, so the answer is given by
        // hand below.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only the missing permission is asked for.
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO), Arrays.asList(request.requestedPermissions));
        // One result per requested permission, in the same order.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        // Only RECORD_AUDIO reaches permissionDenied, without the already granted CAMERA, and
        // permissionsAllGranted is not called.
        assertEquals("[denied [android.permission.RECORD_AUDIO]]", result.toString());
    }
}
