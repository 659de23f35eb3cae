package inspect.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.ecloudinspectbase.R;
import com.telrolia.ecloudinspectbase.base.issue.bean.MediaItemDataWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaAdapterTest {

    @Test
    public void deletingAVideoFromAFullGridBringsBackTheAddTile() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<MediaItemDataWrapper> items = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            items.add(new MediaItemDataWrapper(0, "photo" + i + ".jpg", null));
        }
        items.add(new MediaItemDataWrapper(1, "clip.mp4", null));
        RecyclerView grid = showGrid(activity, items);
        MediaAdapter adapter = (MediaAdapter) grid.getAdapter();
        adapter.setMediaList(items);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, adapter.getItemCount());

        grid.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.imgDel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(9, adapter.getItemCount());
        assertEquals(8, items.size());
    }

    @Test
    public void turningViewOnlyOffAgainShowsTheDeleteIconsOfReboundHolders() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<MediaItemDataWrapper> items = new ArrayList<>();
        items.add(new MediaItemDataWrapper(0, "photo.jpg", null));
        items.add(new MediaItemDataWrapper(1, "clip.mp4", null));
        RecyclerView grid = showGrid(activity, items);
        MediaAdapter adapter = (MediaAdapter) grid.getAdapter();
        adapter.setViewOnly(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgDel).getVisibility());

        adapter.setViewOnly(false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgDel).getVisibility());
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgDel).getVisibility());
    }

    /** The media grid of 9 on the activity, as the issue pages show it. */
    private static RecyclerView showGrid(Activity activity, List<MediaItemDataWrapper> items) {
        MediaAdapter adapter = new MediaAdapter(items, new MediaAdapter.MediaItemClickListener() {
            @Override
            public void onAddClick() {
            }

            @Override
            public void onMediaRemoved(int position, MediaItemDataWrapper media) {
            }

            @Override
            public void onMediaPreview(int position, MediaItemDataWrapper media) {
            }
        }, 9);
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 3));
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        return grid;
    }
}
