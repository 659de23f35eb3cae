package com.telrolia.ecloudbase.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.telrolia.camera.bean.CameraCaptureResult;
import com.telrolia.camera.bean.WatermarkBean;
import com.telrolia.ecloudbase.R;
import com.telrolia.skeg.MediaTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import camera.CameraFragment;

@RunWith(RobolectricTestRunner.class)
public class SystemCameraRecordHelperActivityTest extends MediaTestSupport {

    /** The helper in photo mode with a watermark; it asks the system camera for a picture into its file. */
    private SystemCameraRecordHelperActivity openForAPhoto() throws Exception {
        Intent intent = new Intent(app, SystemCameraRecordHelperActivity.class)
                .putExtra("captureMode", 0)
                .putExtra("waterMarkBean", new WatermarkBean("bottomAdd", "一号水库", null, null, null));
        return open(intent);
    }

    private ShadowActivity.IntentForResult started(Activity activity) throws InterruptedException {
        until("an activity to be started for a result", () -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static CameraCaptureResult reported() {
        return CameraFragment.Companion.getCaptureResultLive().getValue();
    }

    @Test
    public void theSystemCamerasPhotoGetsTheWatermarkAndIsReportedACancelledOneIsReportedEmpty() throws Exception {
        SystemCameraRecordHelperActivity helper = openForAPhoto();
        ShadowActivity.IntentForResult camera = started(helper);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // the camera app writes its picture to the file the uri names (the provider's external_media: the app's media dir)
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("external_media", output.getPathSegments().get(0));
        picture(new File(app.getExternalMediaDirs()[0], output.getPath().substring("/external_media/".length())), 120, 90);
        shadowOf(helper).receiveResult(camera.intent, Activity.RESULT_OK, null);

        ShadowActivity.IntentForResult previewStarted = started(helper);
        SystemCameraCapturePreviewActivity preview = open(previewStarted.intent);
        until("the photo to be shown", () -> preview.findViewById(R.id.ivShowImg).getVisibility() == View.VISIBLE);
        preview.findViewById(R.id.btnConfirmCapture).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        shadowOf(helper).receiveResult(previewStarted.intent, Activity.RESULT_OK, null);
        until("the photo to be reported", () -> reported() != null && reported().getType() == 0);
        assertTrue(helper.isFinishing());
        Bitmap photo = decode(reported().getPath());
        // the camera's picture on top, the white band of the watermark appended below it
        assertEquals(0xAA, photo.getPixel(2, 2) & 0xFF, 8);
        assertTrue((photo.getPixel(2, photo.getHeight() - 2) & 0xFF) > 0xE0);

        SystemCameraRecordHelperActivity cancelled = openForAPhoto();
        shadowOf(cancelled).receiveResult(started(cancelled).intent, Activity.RESULT_CANCELED, null);
        until("the cancel to be reported", () -> reported().getType() == -1);
        assertEquals("", reported().getPath());
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void aPhotoOpensTheCameraWhenTheSystemRefusesStorageWrite() throws Exception {
        // for an app targeting Android 13 or later, Android 13 and later answer storage write "denied" without asking
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SystemCameraRecordHelperActivity helper = openForAPhoto();
        ShadowActivity.PermissionsRequest request = shadowOf(helper).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(request.requestedPermissions[i])
                    ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        helper.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started(helper).intent.getAction());
    }
}
