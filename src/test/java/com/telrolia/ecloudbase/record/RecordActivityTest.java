package com.telrolia.ecloudbase.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.camera.view.PreviewView;

import com.telrolia.camera.R;
import com.telrolia.camera.bean.WatermarkBean;
import com.telrolia.camera.widget.CaptureLayout;
import com.telrolia.skeg.MediaTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest extends MediaTestSupport {

    /** The camera screen as the JS bridge opens it (MediaBridgeHandler.openRecordActivity): a state and a watermark. */
    private RecordActivity openCamera(int state) throws Exception {
        Intent intent = new Intent(app, RecordActivity.class);
        intent.putExtra("state", state);
        // "bottomAdd" puts the watermark in a band appended below the photo, which the pixel
        // checks rely on.
        intent.putExtra("watermarkText", WatermarkBean.Companion.convertToJson(new WatermarkBean("bottomAdd", "一号水库", null, null, null)));
        RecordActivity page = open(intent);
        // The buttons do nothing until the camera is bound, so wait for the preview's streaming
        // camera first.
        until("the camera to be bound", () -> ((PreviewView) page.findViewById(R.id.preview)).getStreamingCamera() != null);
        return page;
    }

    private static void touch(View view, int action) {
        // The event lands at (10, 10), inside the button, with no meta keys.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0));
    }

    /** The capture button, then confirm; CaptureLayout's children are the tip, the capture, return, cancel and confirm buttons. */
    private static View button(RecordActivity page, int index) {
        // Index 1 is the capture button and index 4 is confirm. Reordering CaptureLayout's
        // children breaks every call.
        return ((CaptureLayout) page.findViewById(R.id.captureLayout)).getChildAt(index);
    }

    @Test
    public void aPhotoTakenGetsTheWatermarkBandBelowItAndIsHandedBack() throws Exception {
        RecordActivity page = openCamera(CaptureLayout.BUTTON_STATE_ONLY_CAPTURE);
        // A press and release with no time between them takes a photo in capture-only mode.
        touch(button(page, 1), MotionEvent.ACTION_DOWN);
        touch(button(page, 1), MotionEvent.ACTION_UP);
        until("the photo to be shown", () -> page.findViewById(R.id.ivPhoto).getVisibility() == View.VISIBLE);

        button(page, 4).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        // The result type is 0 for a photo and 1 for a clip.
        assertEquals(0, result.getIntExtra("type", -1));
        Bitmap photo = decode(result.getStringExtra("path"));
        // the camera's grey frame on top, the white band of the watermark appended below it
        assertEquals(0x88, photo.getPixel(2, 2) & 0xFF, 8);
        // Two pixels above the bottom edge lies the watermark band, near white (blue above 0xE0).
        assertTrue((photo.getPixel(2, photo.getHeight() - 2) & 0xFF) > 0xE0);
    }

    @Test
    public void aRecordingShorterThanOneAndAHalfSecondsIsRefusedALongerOneIsHandedBack() throws Exception {
        RecordActivity page = openCamera(CaptureLayout.BUTTON_STATE_ONLY_RECORDER);
        CaptureLayout controls = page.findViewById(R.id.captureLayout);
        touch(button(page, 1), MotionEvent.ACTION_DOWN);
        // 1200 ms is under the 1.5 s minimum, so the clip is refused and the screen stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        touch(button(page, 1), MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("录制时间过短", controls.getTip());
        assertFalse(page.isFinishing());

        touch(button(page, 1), MotionEvent.ACTION_DOWN);
        // 2500 ms passes the minimum, so this clip is kept and shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        touch(button(page, 1), MotionEvent.ACTION_UP);
        until("the clip to be shown", () -> page.findViewById(R.id.flVideoRoot).getVisibility() == View.VISIBLE);
        button(page, 4).performClick();
        Intent result = shadowOf(page).getResultIntent();
        assertEquals(1, result.getIntExtra("type", -1));
        // The clip file must exist and hold data.
        assertTrue(new File(result.getStringExtra("path")).length() > 0);
    }
}
