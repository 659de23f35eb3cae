package com.telrolia.scankit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.telrolia.imgsel.image.ImageSelectActivity;
import com.telrolia.skeg.MediaTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;

import app.scan.QrScanner;

@RunWith(RobolectricTestRunner.class)
public class ScanCustomActivityTest extends MediaTestSupport {

    /** The album button of the scan page, then the picker answering with the picture. */
    private void pickFromAlbum(ScanCustomActivity page, File picture) throws Exception {
        page.findViewById(R.id.tvAlbum).performClick();
        // The picker must be the image selector, and open() fails if no manifest activity resolves
        // the intent the album button started.
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ImageSelectActivity.class, open(picker.intent).getClass());
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getPath());
        // The picker's answer is delivered straight to the page: the chosen paths go in the
        // "result" list, here just one.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", chosen));
    }

    @Test
    public void aPictureWithoutACodeLeavesTheScannerOpenTheCodeOfAQrPictureIsHandedBack() throws Exception {
        ScanCustomActivity page = open(new Intent().setClassName(app, QrScanner.SCAN_ACTIVITY).putExtra("showAlbum", true));
        until("the scan view", () -> page.findViewById(R.id.tvAlbum) != null);

        pickFromAlbum(page, picture(new File(app.getCacheDir(), "plain.jpg"), 240, 240));
        // A picture of one colour holds no code, so the page stays open for another pick.
        assertFalse(page.isFinishing());

        pickFromAlbum(page, qrPicture(new File(app.getCacheDir(), "code.png"), "RSV-0012"));
        // The same page takes a second pick; once it finds a code it finishes with RESULT_OK and
        // the text under "code_content".
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("RSV-0012", shadowOf(page).getResultIntent().getStringExtra("code_content"));
    }
}
