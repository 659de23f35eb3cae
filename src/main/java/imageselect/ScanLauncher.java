/*
 * Starts the image picker screen by class name, passing a ScanOptions extra under "config", and
 * forwards image loading to whatever ImageLoader was registered on the shared instance. Callers
 * reach it through getInstance, set the loader, then call start or launch.
 */
package imageselect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import loader.ImageLoader;

public class ScanLauncher {

    /**
     * The picker screen, started by name.
     */
    public static final String PICKER_ACTIVITY = "com.telrolia.imgsel.image.ImageSelectActivity";

    public static ScanLauncher instance = null;
    public ImageLoader delegate;

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static ScanLauncher getInstance() {
        if (null == instance) {
            synchronized (ScanLauncher.class) {
                if (null == instance) {
                    instance = new ScanLauncher();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing until setImageLoader has supplied a delegate.
     */
    public void load(Context context, String path, ImageView imageView) {
        if (null != delegate) {
            delegate.loadImage(context, path, imageView);
        }
    }

    /**
     * context may be an Activity, an AndroidX Fragment or a platform Fragment; the result returns
     * to that caller's onActivityResult with requestCode. Any other type, including null, is
     * ignored without error.
     */
    public void start(Object context, ScanOptions options, int requestCode) {
        if (context instanceof Activity) {
            Intent intent = new Intent().setClassName(((Activity) context), PICKER_ACTIVITY);
            intent.putExtra("config", options);
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else if (context instanceof Fragment) {
            final Fragment fragment = (Fragment) context;
            // getActivity() supplies the package context for setClassName, so the fragment must be
            // attached when this runs.
            Intent intent = new Intent().setClassName(fragment.getActivity(), PICKER_ACTIVITY);
            intent.putExtra("config", options);
            fragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof android.app.Fragment) {
            final android.app.Fragment fragment = (android.app.Fragment) context;
            Intent intent = new Intent().setClassName(fragment.getActivity(), PICKER_ACTIVITY);
            intent.putExtra("config", options);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    public void launch(Fragment fragment, ScanOptions options, int requestCode) {
        start(fragment, options, requestCode);
    }

    public void setImageLoader(ImageLoader delegate) {
        this.delegate = delegate;
    }
}
