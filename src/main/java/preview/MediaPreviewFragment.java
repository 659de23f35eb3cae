/*
 * Shows one media item on a pager page. setupArguments reads the path, the type and two flags from
 * the fragment arguments, then adds either a zoomable image view or a video player to the inflated
 * layout. Tapping an image finishes the host activity, and the save button reloads the image as a
 * bitmap, writes it to a download folder and registers it with the media store. Remote videos play
 * through a local caching proxy whose listener is keyed by path. Autoplay happens only if
 * setUserVisibleHint marked the page visible before the player was built.
 */
package preview;

import media.MediaHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import cn.jzvd.JzvdStd;

import com.telrolia.ecloudbase.R;
import com.telrolia.ecloudbase.base.BaseFragment;
import com.telrolia.widget.image.PhotoView;
import com.telrolia.widget.view.AlphaImageButton;

import util.FileUtils;
import utils.DirUtils;
import utils.ImageCompressor;
import util.ScreenUtils;
import app.glide.GlideApp;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.ref.WeakReference;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;

import com.bumptech.glide.load.engine.GlideException;

import app.executor.ThreadPool;

import app.core2.AppContext;
import app.core2.CacheUtils;
import app.core2.HttpCacheHolder;
import app.core2.WindowUtils;

public class MediaPreviewFragment extends BaseFragment {
    /**
     * Set only for video items, by createVideoView; it stays null for images.
     */
    public JzvdStd videoPlayer;
    public AlphaImageButton saveButton;

    public boolean autoPlay = false;
    public boolean showSaveBtn = false;

    /**
     * Remote video URLs are rewritten through this proxy so that playback goes through its cache.
     */
    public final HttpProxyCacheServer downloader = HttpCacheHolder.getHttpCache();
    /**
     * Holds the fragment weakly so that a pending cache event does not keep a destroyed fragment
     * reachable.
     */
    public final DownloadCallback downloadListener = new DownloadCallback(new WeakReference<>(this));

    /**
     * Defaults to empty so onDestroyView skips unregistering when no arguments were read.
     */
    public String path = "";

    /**
     * Mirrors setUserVisibleHint. It is read once, when the video view is built, to decide on
     * autoplay.
     */
    public boolean userVisible = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment system attaches the returned view.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.base_fragment_mediapreview, null, false);

        saveButton = rootView.findViewById(R.id.btnSaveImage);
        // Must run after saveButton is found, because setupArguments changes its visibility.
        setupArguments(rootView);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the path field as the image URL, so saving depends on setupArguments having
                // read it.
                downloadAndSaveImage(path);
            }
        });
        return rootView;
    }

    public final void setupArguments(ViewGroup rootView) {
        Bundle args = getArguments();
        // Without arguments no media view is added, and the layout shows only what was inflated.
        if (null == args) {
            return;
        }
        showSaveBtn = args.getBoolean("showSaveBtn", false);
        autoPlay = args.getBoolean("autoPlay", false);
        path = args.getString("path", "");
        String thumb = args.getString("thumb");
        String pathType = args.getString("type", "");

        // 添加.号
        if (!pathType.startsWith(".")) {
            // Lets the type be given as "mp4" or ".mp4". An empty type becomes ".", which matches
            // no video suffix.
            pathType = "." + pathType;
        }

        // Either the path suffix or the type can mark a video. For example, path "a/b?id=1" with
        // type "mp4" counts as a video because ".mp4" ends with ".mp4".
        if (isVideoPath(path) || isVideoPath(pathType)) {
            saveButton.setVisibility(View.GONE);
            View videoView = createVideoView(rootView.getContext(), path, thumb);
            // The video player is appended on top of the existing children. The image is inserted
            // at index 0 so the save button stays drawn above it.
            rootView.addView(videoView);
        } else {
            if (showSaveBtn) {
                saveButton.setVisibility(View.VISIBLE);
            } else {
                saveButton.setVisibility(View.GONE);
            }
            View imageView = createImageView(rootView.getContext(), path);
            rootView.addView(imageView, 0);
        }
    }

    /**
     * 是否是视频类型
     *
     * @return true：是；false：不是
     */
    public final boolean isVideoPath(String path) {
        // The suffix test is case-sensitive, so ".MP4" is not a video. A URL with a query string
        // after the extension also fails here.
        return path.endsWith(".mp4") || path.endsWith(".3gp") || path.endsWith(".avi")
                || path.endsWith(".flv") || path.endsWith(".rmvb") || path.endsWith(".mkv")
                || path.endsWith(".m4v") || path.endsWith(".mov") || path.endsWith(".wmv");
    }

    /**
     * 下载并且保存图片
     *
     * @param url 图片url
     */
    public final void downloadAndSaveImage(final String url) {
        GlideApp.with(this)
                .asBitmap()
                .load(url)
                .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        File dir = DirUtils.getDir(AppContext.getApplication(), "ec_download/", true);

                        String name = FileUtils.getFileName(url);

                        File file = new File(dir, name + FileUtils.getFileExtension(url));
                        try {
                            // The bitmap is re-encoded by the compressor rather than saved from
                            // the downloaded bytes, and the result is streamed into the file.
                            byte[] bytes = ImageCompressor.getInstance().compress(resource);
                            ByteArrayInputStream is = new ByteArrayInputStream(bytes);
                            FileUtils.writeFile(is, file);

                            // Inserts a copy into the gallery and also asks the media scanner to
                            // index the written file.
                            MediaStore.Images.Media.insertImage(AppContext.getApplication().getContentResolver(),
                                    file.getAbsolutePath(), file.getName(), null);

                            AppContext.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(file)));

                            showToast(getString(R.string.base_tips_save_image_success));
                        } catch (Exception e) {
                            // Failures here are only logged; unlike onLoadFailed, this path shows
                            // no failure toast.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable placeholder) {
                        super.onLoadFailed(placeholder);
                        showToast(getString(R.string.base_tips_save_image_failed));
                    }
                });
    }

    public final View createImageView(final Context context, String path) {

        final PhotoView photoView = new PhotoView(context);
        photoView.setAdjustViewBounds(false);

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity returns null once the fragment is detached, and the tap is then
                // ignored.
                Activity activity = getActivity();
                if (null != activity) {
                    activity.finish();
                }
            }
        });

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        photoView.setLayoutParams(lp);

        photoView.enable();
        GlideApp.with(context)
                .load(path)
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        if (resource instanceof BitmapDrawable) {
                            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();

                            // Portrait or square images are fitted to the screen width. If the
                            // resulting height reaches the screen height, FIT_START shows the
                            // image from its top; otherwise it is centred. For example, a 540x2000
                            // bitmap on a 1080x1920 screen gives scale 2 and height 4000, so
                            // FIT_START is chosen.
                            if (bitmap.getWidth() <= bitmap.getHeight()) {
                                float scale = (float) ScreenUtils.getScreenWidth(context) / (float) bitmap.getWidth();
                                float targetHeight = bitmap.getHeight() * scale;
                                if (targetHeight >= ScreenUtils.getScreenHeight(context)) {
                                    photoView.setScaleType(ImageView.ScaleType.FIT_START);
                                } else {
                                    photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                }
                            } else {
                                // Landscape images are always centred.
                                photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            }
                        }
                        // Returning false lets Glide still place the drawable into the view
                        // itself.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide's own target.
                        return false;
                    }
                }).into(photoView);
        return photoView;
    }

    public final View createVideoView(final Context context, final String _path, final String thumb) {
        videoPlayer = new JzvdStd(context);
        // This local copy may be rewritten to the proxy URL, while _path keeps the original for
        // the worker thread.
        String path = _path;
        if (!path.startsWith("http://") && !path.startsWith("https://")) {
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Runs off the main thread. The poster loads only after caching returns, and
                    // it is posted back to the main looper so Glide loads into the view on the
                    // main thread.
                    CacheUtils.cacheFile(_path);

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            GlideApp.with(context)
                                    .load(thumb)
                                    .into(videoPlayer.posterImageView);
                        }
                    });
                }
            });
        } else {
            // Registered before getProxyUrl so that this URL's cache events reach the listener;
            // the registration is keyed by the path field.
            downloader.registerCacheListener(downloadListener, this.path);
            path = downloader.getProxyUrl(path);

            GlideApp.with(context)
                    .load(thumb)
                    .into(videoPlayer.posterImageView);
        }

        // Playback starts from the beginning.
        videoPlayer.seekToInAdvance = 0;
        // Prepared with the same path handed to the player, which for remote videos is the proxy
        // URL.
        MediaHelper.prepare(context, path);
        videoPlayer.setUp(path, "", 0);

        // If the view is built before the page becomes visible, this check fails, and nothing else
        // in this class starts playback.
        if (autoPlay && userVisible) {
            videoPlayer.startVideo();
        }

        return videoPlayer;
    }

    /**
     * Static so that it holds no implicit fragment reference; it reaches the fragment only through
     * the weak reference.
     */
    public static class DownloadCallback implements CacheListener {
        public final WeakReference<MediaPreviewFragment> activityRef;

        public DownloadCallback(WeakReference<MediaPreviewFragment> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void onCacheAvailable(File file, String versionId, int completed) {
            // Acts only when completed equals -100; every other value is ignored.
            if (completed == -100) {
                MediaPreviewFragment targetFragment = activityRef.get();
                if (targetFragment != null) {
                    targetFragment.downloader.getProxyUrl(targetFragment.path);
                    // Unregisters itself, so no further events for this path arrive.
                    targetFragment.downloader.unregisterCacheListener(targetFragment.downloadListener, targetFragment.path);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skips unregistering for items that have no path.
        if(!TextUtils.isEmpty(path)) {
            downloader.unregisterCacheListener(downloadListener, path);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // When the page becomes visible, immersive mode is applied again, unless the host activity
        // is gone or finishing.
        if (isVisibleToUser) {
            Activity fragmentActivity = getActivity();
            if (null != fragmentActivity && !fragmentActivity.isFinishing()) {
                WindowUtils.INSTANCE.makeActivityImmersive(fragmentActivity);
            }
        }
    }
}
