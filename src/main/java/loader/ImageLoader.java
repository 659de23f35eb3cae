package loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * How the image picker shows a picture; the application sets one (Glide) on ScanLauncher.
 */
public interface ImageLoader {
    void loadImage(Context context, String filePath, ImageView imageView);
}
