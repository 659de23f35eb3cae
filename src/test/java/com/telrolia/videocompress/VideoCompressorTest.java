package com.telrolia.videocompress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;

import com.telrolia.ecloudbase.web.ECloudWebActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.web.WebTestSupport;
import com.telrolia.dwebview.webview.DWebView;

@RunWith(RobolectricTestRunner.class)
public class VideoCompressorTest extends WebTestSupport {

    @Test
    public void aPagesVideoIsRewrittenBeforeItsUploadAndTheServerKeepsTheRewrittenClip() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        logIn();
        Bundle extras = new Bundle();
        extras.putString("url", server.baseUrl() + "h5/index.html");
        DWebView page = page(this.<ECloudWebActivity>openRoute("/base/web", extras));

        // a clip the device recorded: its container bytes, and the one video track the media extractor reads from it
        File clip = new File(app.getFilesDir(), "巡查录像.mp4");
        // These bytes never reach the server: the last assertion expects the track's samples, so
        // what is uploaded is the rewritten clip, not this file.
        Files.write(clip.toPath(), "container-header".getBytes());
        byte[] samples = new byte[4096];
        for (int i = 0; i < samples.length; i++) {
            // (byte) keeps the low 8 bits: i = 37 gives 259, stored as 3. The varied pattern makes
            // any reordered or dropped sample fail the array comparison.
            samples[i] = (byte) (i * 7);
        }
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 320, 240);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip.getPath()), format, samples);
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");

        call(page, "compressFileUpload", new JSONObject().put("url", web.uploadUrl())
                .put("medias", new JSONArray().put(new JSONObject().put("path", clip.getPath()).put("type", "video"))));
        List<Object> answers = answered(page);
        // Earlier answers report progress steps. Only the last one carries the finished state.
        JSONObject done = ((JSONObject) answers.get(answers.size() - 1)).getJSONObject("data");
        assertEquals(100, done.getInt("progress"));
        assertEquals(1, web.uploads().size());
        // The uploaded name is VID_, eight digits, an underscore, six digits, then .mp4. It is
        // never the clip's own name.
        assertTrue(web.uploads().get(0).name, web.uploads().get(0).name.matches("VID_\\d{8}_\\d{6}\\.mp4"));
        assertArrayEquals(samples, web.uploads().get(0).bytes);
    }
}
