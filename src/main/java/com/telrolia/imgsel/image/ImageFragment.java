/*
 * Shows device images in a four-column grid with a slide-up folder chooser and a preview button,
 * and reports selection changes to its host activity. On view creation it builds the grid, the
 * folder list and the folder-name label, then starts loader 0. The loader queries MediaStore
 * images newest first, drops entries whose files are missing or under 10 bytes, groups paths by
 * parent directory and prepends an all-images folder. Tapping an image or the preview button opens
 * ImgSelPreviewActivity with request code 100, and onActivityResult copies the returned selection
 * back. The static selectedImages list is shared by every instance and is cleared in newInstance.
 */
package com.telrolia.imgsel.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.imgsel.R;
import com.telrolia.imgsel.bean.Folder;
import com.telrolia.imgsel.preview.ImgSelPreviewActivity;

import app.imgselect.adapter.FolderListAdapter;
import app.imgselect.adapter.ImageListAdapter;

import decoration.DividerItemDecoration;
import decoration.GridSpacingItemDecoration;

import imageselect.ScanOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览，筛选
 */
public class ImageFragment extends Fragment implements View.OnClickListener, FolderListAdapter.FolderSelectListener, ImageListAdapter.ImageActionListener {
    /**
     * The container's visibility, VISIBLE or GONE, is the state that toggleFolderList,
     * showFolderList and hideFolderList test.
     */
    public RecyclerView folderList;
    public LinearLayout folderContainer;
    public PressWatchTextView folderNameView;
    public ImageListAdapter imageAdapter;
    /**
     * Static, so it is shared by all instances. onLoadFinished fills it with every kept image
     * path, and it backs both the grid's initial contents and the all-images folder.
     */
    public static List<String> selectedImages = new ArrayList<>();

    /**
     * Per-directory folders rebuilt by onLoadFinished, with the all-images entry at index 0 once
     * any image was kept. The same list object is handed to folderAdapter.
     */
    public List<Folder> folders = new ArrayList<>();
    public FolderListAdapter folderAdapter;
    /**
     * Read from the "config" argument in onCreateView, or built with defaults. The init methods
     * can use it because onViewCreated runs after onCreateView.
     */
    public ScanOptions config;
    public TextView previewView;

    /**
     * Clears the shared list and attaches an empty argument Bundle. ImageSelectActivity puts
     * "config" into that same Bundle before committing the fragment.
     */
    public static ImageFragment newInstance() {
        ImageFragment fragment = new ImageFragment();
        selectedImages.clear();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the layout file's root are not resolved
        // against container.
        View contentView = inflater.inflate(R.layout.imgsel_fragment_image_select, null, false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            config = arguments.getParcelable("config");
        }
        if (config == null) {
            config = new ScanOptions.ScanOptionsBuilder().build();
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys loader 0, the one started in onViewCreated.
        LoaderManager.getInstance(this).destroyLoader(0);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initImageList(view);
        initFolderList(view);
        initFolderNameView(view);
        // Started last, so imageAdapter and folderAdapter already exist when onLoadFinished
        // delivers data.
        LoaderManager.getInstance(this).initLoader(0, null, loaderCallbacks);
    }

    //初始化图片列表
    public final void initImageList(View contentView) {
        RecyclerView imageList = contentView.findViewById(R.id.recImageList);
        imageList.setLayoutManager(new GridLayoutManager(contentView.getContext(), 4));
        imageList.setHasFixedSize(true);
        imageList.addItemDecoration(new GridSpacingItemDecoration(contentView.getContext()));

        imageAdapter = new ImageListAdapter();
        imageAdapter.setListener(this);
        // Seeds the adapter's selection with the paths passed in config.
        imageAdapter.setSelectedList(config.selectedPaths);
        imageAdapter.setConfig(config);
        imageList.setAdapter(imageAdapter);
    }

    //初始化文件夹列表
    public final void initFolderList(View contentView) {
        folderContainer = contentView.findViewById(R.id.llFolderContainer);
        // The container receives taps outside the list, and onClick uses them only to hide the
        // list.
        folderContainer.setOnClickListener(this);
        folderList = contentView.findViewById(R.id.recFolderList);
        folderList.setHasFixedSize(true);
        folderList.setLayoutManager(new LinearLayoutManager(contentView.getContext()));
        folderList.addItemDecoration(new DividerItemDecoration(contentView.getContext(),
                LinearLayout.VERTICAL,
                R.drawable.imgsel_divider_split_line,
                false));
        folderAdapter = new FolderListAdapter();
        // Starts with the still-empty folders list; onLoadFinished refills that same list and sets
        // it again.
        folderAdapter.setFolders(folders);
        folderAdapter.setFolderSelectListener(this);
        folderList.setAdapter(folderAdapter);

    }

    public final void initFolderNameView(View contentView) {
        // The triangle beside the folder name drops to alpha 100 while the name is pressed and
        // returns to 255 on release, through PressWatchTextView's setPressed hook.
        RightBottomTriAngleView triangleView = contentView.findViewById(R.id.triangleView);
        folderNameView = contentView.findViewById(R.id.tvFolderName);
        folderNameView.setText("所有图片");
        folderNameView.setOnClickListener(this);
        folderNameView.setOnPressWatchListener(new PressWatchTextView.OnPressWatchListener() {
            @Override
            public void onPressedChanged(boolean pressed) {
                if (pressed) {
                    triangleView.setTriangleAlpha(100);
                } else {
                    triangleView.setTriangleAlpha(255);
                }
            }
        });
        previewView = contentView.findViewById(R.id.tvPreView);
        // Preview starts enabled only when config already carries at least one selected path.
        if (config != null && config.selectedPaths != null && config.selectedPaths.size() > 0) {
            previewView.setEnabled(true);
        } else {
            previewView.setEnabled(false);
        }
        previewView.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        int vid = view.getId();
        if (vid == R.id.tvFolderName) {
            toggleFolderList(view);
        } else if (vid == R.id.tvPreView) {
            if (imageAdapter.getSelectedList().size() == 0) {
                return;
            }
            Intent imgIntent = new Intent(view.getContext(), ImgSelPreviewActivity.class);
            // The cast requires getSelectedList to return an ArrayList. This preview gets only the
            // selection and the preview flag, not the index and limits sent by onImageClicked.
            imgIntent.putStringArrayListExtra("image_list", (ArrayList<String>) imageAdapter.getSelectedList());
            imgIntent.putExtra("preview", true);
            startActivityForResult(imgIntent, 100);
        } else if (vid == R.id.llFolderContainer) {
            // Only hides the list: while the container is GONE it cannot receive this tap.
            if (folderContainer.getVisibility() == View.VISIBLE) {
                toggleFolderList(view);
            }
        }
    }

    public final void toggleFolderList(View view) {
        if (folderContainer.getVisibility() == View.VISIBLE) {
            hideFolderList(view.getContext());
        } else {
            showFolderList(view.getContext());
        }
    }

    /**
     * The container stays visible until the slide-down ends and becomes GONE only in
     * onAnimationEnd, so the list remains on screen while it animates out.
     */
    public final void hideFolderList(Context context) {
        if (folderContainer.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.imgsel_slide_to_bottom);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    folderContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            folderList.startAnimation(animation);

        }
    }

    public final void showFolderList(Context context) {
        // Visibility is set before the animation starts, because a GONE container would not draw
        // it.
        if (folderContainer.getVisibility() == View.GONE) {
            folderContainer.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.imgsel_slide_to_up);
            folderList.startAnimation(animation);
        }
    }

    @Override
    public void onFolderSelected(Folder folder) {
        // For the all-images entry this passes the shared static list itself.
        imageAdapter.setImages(folder.images);
        folderNameView.setText(folder.name);
        hideFolderList(getContext());
    }

    @Override
    public void onImageClicked(String path, int index) {
        // Opens the preview at the tapped index, passing the current selection, the maximum count
        // and the multi-select flag. The result comes back in onActivityResult under request code
        // 100.
        Intent imgIntent = new Intent(getContext(), ImgSelPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putBoolean("albumShow", true);
        bundle.putStringArrayList("selectedItemList", (ArrayList<String>) imageAdapter.getSelectedList());
        bundle.putInt("maxNum", config.maxCount);
        bundle.putBoolean("multiSelect", config.multiSelect);
        imgIntent.putExtras(bundle);
        startActivityForResult(imgIntent, 100);
    }

    @Override
    public void onSelectionChanged(List<String> selected, String path) {
        if (selected.size() > 0) {
            previewView.setEnabled(true);
        } else {
            previewView.setEnabled(false);
        }

        // Requires the host to be ImageSelectActivity; any other host makes the cast throw.
        ImageSelectActivity activity = (ImageSelectActivity) getActivity();
        activity.onSelectionChanged(selected);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 100 is handled. data is then read without a null check, so
        // the preview must return selectedItemList.
        if (resultCode != Activity.RESULT_OK || requestCode != 100) {
            return;
        }
        //更新选择
        List<String> selected = data.getStringArrayListExtra("selectedItemList");
        // Replaces the adapter's selection and redraws every cell so the check marks match the
        // preview's result.
        imageAdapter.setSelectedList(selected);
        imageAdapter.notifyDataSetChanged();

        if (selected.size() > 0) {
            previewView.setEnabled(true);
        } else {
            previewView.setEnabled(false);
        }
        //通知更新
        ImageSelectActivity activity = (ImageSelectActivity) getActivity();
        activity.onSelectionChanged(selected);
    }

    @Override
    public void onMaxCountReached(int maxCount) {
        if (getActivity() != null) {
            // The count is passed as a string to the format, so 9 becomes "9".
            Toast.makeText(getActivity(), String.format(getString(R.string.imgsel_reach_max_num), "" + maxCount), Toast.LENGTH_SHORT).show();
        }
    }

    public LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

        private final String[] projection = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media._ID
        };
        // Only its first entry is read below, and that entry is the DATA column, which is also
        // first in projection, the array the query actually uses.
        private final String[] projectionWithDuration = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DURATION};

        @NonNull
        @Override
        public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
            // Queries all external images for DATA, DISPLAY_NAME and _ID, sorted by DATE_ADDED
            // descending so the newest image comes first.
            return new CursorLoader(
                    getActivity(),
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    null,
                    null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC"
            );
        }

        @Override
        public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
            if (data == null) {
                return;
            }
            Log.d("TAG", "图片数据加载结束:" + data.getCount());
            // A zero count leaves folders and the grid as they were.
            if (data.getCount() > 0) {
                List<String> imageList = new ArrayList<>();
                data.moveToFirst();
                // Folders are rebuilt from scratch on each load, so a reload does not duplicate
                // entries.
                folders.clear();
                do {
                    String path = data.getString(data.getColumnIndexOrThrow(projectionWithDuration[0]));
                    File file = new File(path);
                    File parentFile = file.getParentFile();
                    // Skips rows whose file has no parent, does not exist, or is under 10 bytes. A
                    // continue inside do-while still reaches the moveToNext condition.
                    if (parentFile == null || !file.exists() || file.length() < 10) {
                        continue;
                    }
                    imageList.add(path);
                    Folder folder = null;
                    //添加到按文件夹分类的数据中
                    for (Folder tmpFolder : folders) {
                        if (TextUtils.equals(tmpFolder.path, parentFile.getAbsolutePath())) {
                            folder = tmpFolder;
                        }
                    }
                    if (folder != null) {
                        folder.images.add(path);
                    } else {
                        folder = new Folder();
                        folder.name = parentFile.getName();
                        folder.path = parentFile.getAbsolutePath();
                        // The first image met in a directory becomes its cover; with newest-first
                        // order that is its most recent image.
                        folder.cover = path;
                        List<String> images = new ArrayList<>();
                        images.add(path);
                        folder.images = images;
                        folders.add(folder);
                    }
                } while (data.moveToNext());
                selectedImages.clear();
                // Refills the shared list in place, so every holder of this list object sees the
                // new paths.
                selectedImages.addAll(imageList);
                // If every row was skipped, the adapters are not updated, though folders has
                // already been cleared.
                if (selectedImages.size() == 0) {
                    return;
                }
                imageAdapter.setImages(selectedImages);
                Folder allImagesFolder = new Folder();
                allImagesFolder.cover = selectedImages.get(0);
                allImagesFolder.images = selectedImages;
                allImagesFolder.name = "所有图片";
                allImagesFolder.path = "";
                // Added after the loop, so it heads the list without taking part in the directory
                // matching. Its cover is the newest kept image.
                folders.add(0, allImagesFolder);
                folderAdapter.setFolders(folders);

            }
        }

        @Override
        public void onLoaderReset(@NonNull Loader<Cursor> loader) {

        }
    };

}
