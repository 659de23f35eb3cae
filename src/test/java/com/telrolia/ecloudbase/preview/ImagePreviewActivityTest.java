package com.telrolia.ecloudbase.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.widget.TextView;

import com.telrolia.ecloudbase.R;
import com.telrolia.skeg.MediaTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import router.Router2;

@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest extends MediaTestSupport {

    /** /base/imagePreview as a notice's pictures open it (DetailActivity.onPicClick). */
    private ImagePreviewActivity openPictures(ArrayList<String> pictures, int index) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("image_list", pictures);
        bundle.putInt("index", index);
        // The flag is passed the same way the notice detail passes it.
        bundle.putBoolean("showSaveBtn", true);
        Router2.build("/base/imagePreview").putExtras(bundle).start();
        return open(nextStarted());
    }

    @Test
    public void thePicturesOpenInTheMediaPreviewAtTheTappedOneAndAnEmptyListIsRefused() throws Exception {
        ArrayList<String> pictures = new ArrayList<>();
        pictures.add(picture(new File(app.getCacheDir(), "dam-1.jpg"), 60, 40).getPath());
        pictures.add(picture(new File(app.getCacheDir(), "dam-2.jpg"), 60, 40).getPath());
        ImagePreviewActivity forward = openPictures(pictures, 1);
        // ImagePreviewActivity only forwards: it starts the media preview and finishes at once.
        assertTrue(forward.isFinishing());
        MediaPreviewActivity preview = open(shadowOf(forward).getNextStartedActivity());
        // The picture list is handed on under "path" without changes.
        assertEquals(pictures, preview.getIntent().getStringArrayListExtra("path"));
        // The index is zero-based: index 1 of two pictures shows "2/2".
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.tvTitle)).getText().toString());

        // An empty list is refused with a toast, and nothing is started.
        ImagePreviewActivity refused = openPictures(new ArrayList<>(), 0);
        assertTrue(refused.isFinishing());
        assertEquals("参数异常！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(refused).getNextStartedActivity());
    }
}
