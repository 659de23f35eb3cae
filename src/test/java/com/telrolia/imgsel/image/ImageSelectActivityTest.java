package com.telrolia.imgsel.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.imgsel.R;
import com.telrolia.skeg.MediaTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import imageselect.ScanLauncher;
import imageselect.ScanOptions;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectActivityTest extends MediaTestSupport {

    /** The device's media store, holding the rows given. */
    private static final class MediaStoreOf extends ContentProvider {
        /**
         * Every query gets this one cursor, whatever the uri, selection or sort order, so the
         * picker sees the rows in the order they were added.
         */
        private final Cursor rows;

        MediaStoreOf(Cursor rows) {
            this.rows = rows;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) { return rows; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void upToTheMaximumOfTheGallerysPicturesArePickedAndHandedBackInTheOrderTicked() throws Exception {
        // the device's gallery: three pictures in the media store
        File dir = new File(app.getExternalFilesDir(null), "DCIM");
        MatrixCursor gallery = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media._ID});
        for (int i = 1; i <= 3; i++) {
            // Ids 1 to 3. Each row's DATA is the path of a picture written for it.
            gallery.addRow(new Object[]{picture(new File(dir, "dam-" + i + ".jpg"), 40, 30).getPath(), "dam-" + i + ".jpg", i});
        }
        // Registered under MediaStore.AUTHORITY, so the picker's media store queries reach these
        // rows.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreOf(gallery));

        // as a web page's chooseMediaFile asks for two
        ScanOptions options = new ScanOptions.ScanOptionsBuilder().setMaxCount(2).setTitle("图片选择").setMultiple(true).build();
        ImageSelectActivity picker = open(new Intent().setClassName(app, ScanLauncher.PICKER_ACTIVITY).putExtra("config", options));
        until("the gallery's pictures", () -> {
            RecyclerView grid = picker.findViewById(R.id.recImageList);
            return grid != null && grid.getChildCount() == 3;
        });
        RecyclerView grid = picker.findViewById(R.id.recImageList);
        // Ticked third, first, then second. The third tick passes the maximum of 2: it is refused
        // with a toast and leaves the count at 2/2.
        grid.getChildAt(2).findViewById(R.id.imgCheck).performClick();
        grid.getChildAt(0).findViewById(R.id.imgCheck).performClick();
        grid.getChildAt(1).findViewById(R.id.imgCheck).performClick();
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());
        TextView done = picker.findViewById(R.id.tvRight);
        assertEquals("完成(2/2)", done.getText().toString());

        done.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<String> chosen = shadowOf(picker).getResultIntent().getStringArrayListExtra("result");
        // Handed back in tick order, dam-3 before dam-1, not in gallery order.
        assertEquals(Arrays.asList(new File(dir, "dam-3.jpg").getPath(), new File(dir, "dam-1.jpg").getPath()), chosen);
    }
}
