/*
 * Builds one cell of a video window as a FrameLayout that stacks a video surface view under
 * overlay controls: an open button, refresh and replay buttons, a wait indicator with a background
 * image, ten pan-tilt hint images and any number of custom views keyed by id. The IResource
 * supplies the images for each control, and clicks and surface lifecycle callbacks are passed up
 * to the parent CellWindow. The constructor only creates the child views; initCellPlayWindow
 * attaches them on its first call, and later calls just reset layout params and visibility.
 * Direction and zoom hints share one flag and one Handler, so flings and zooms that arrive while a
 * hint is on screen are ignored.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ResourceType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ZoomType;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IMessage;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IResource;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.lorreno.opensdk.LCOpenSDK_PlayWindow;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 播放窗口，包含播放窗口的所有控件，方向指示，方向转动哟帮助角标
 */
public class CellPlayWindow extends FrameLayout {

    //播放窗口surface相关view
    private CellSurfaceView mCellSurfaceView;
    //播放窗口其它元素，用来动态替换图片
    private ImageView mWindowImage;
    /**
     * Centre buttons; each click is passed to the parent as a ControlType through onControlClick.
     */
    private ImageView mOpenView,mReflashView,mReplayView;
    /**
     * Either the view supplied by the IResource or a default ProgressBar, chosen once in the
     * constructor.
     */
    private View mProgressBar;

    //云台控制相关元素
    private ImageView mLeftImage, mLeftUpImage, mLeftDownImage,
            mRightImage, mRightUpImage, mRightDownImage,
            mUpImage, mDownImage,
            mInImage, mOutImage;
    /**
     * Created with no Looper argument, so it posts to the thread that built this view; it runs the
     * delayed tasks that hide hint images.
     */
    final Handler handler = new Handler();
    //用来控制当前云台方向辅助角标是否已经有用户操作了
    boolean bShowImageFlag = false;
    //云台方向帮助角标展示时长，单位ms
    private int mImageShowTime = 500;

    /**
     * Supplies control images, backgrounds and the open-image scale; reInit can replace it.
     */
    private IResource mResource;
    private IMessage mMessage;
    /**
     * Receives control clicks and surface callbacks; the constructor also takes the event handle
     * from it, so it must not be null there.
     */
    private CellWindow mParent;
    /**
     * Set on the first initCellPlayWindow call; it separates building and attaching the children
     * from later resets.
     */
    private boolean mInitFlag = false;

    /**
     * Most recently added custom view, read only by the deprecated getter and cleared when that
     * view is released.
     */
    private CustomBaseView mCustomView;
    /**
     * Custom views by id. Adding a second view with an id already present replaces the map entry,
     * while both views stay children of this layout.
     */
    private Map<String,CustomBaseView> mCustomViewMap = new HashMap<>();
    
    /**
     * Creates every child view but adds none of them; index is passed on to CellSurfaceView
     * unchanged.
     */
    public CellPlayWindow(Context context, IResource resource,
                          CellWindow parent, int index) {
        super(context);
        mResource = resource;
        mParent = parent;
        mMessage = parent.getEventHandle();
        mOutImage = new ImageView(getContext());
        mInImage = new ImageView(getContext());
        mLeftImage = new ImageView(getContext());
        mLeftUpImage = new ImageView(getContext());
        mLeftDownImage = new ImageView(getContext());
        mRightImage = new ImageView(getContext());
        mRightUpImage = new ImageView(getContext());
        mRightDownImage = new ImageView(getContext());
        mUpImage = new ImageView(getContext());
        mDownImage = new ImageView(getContext());

        mWindowImage = new ImageView(getContext());
        mReflashView = new ImageView(getContext());
        // Refresh, replay and open clicks each map to one ControlType and go up through
        // onControlClick.
        mReflashView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onControlClick(ControlType.Control_Reflash);
            }
        });
        mReplayView = new ImageView(getContext());
        mReplayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onControlClick(ControlType.Control_Replay);
            }
        });
        mOpenView = new ImageView(getContext());
        mOpenView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onControlClick(ControlType.Control_Open);
            }
        });
        mCellSurfaceView = new CellSurfaceView(getContext(), this, index);
        
		// A progress view from the resource takes the place of the default spinner and gets the
		// same centred params and visibility handling.
		if(mResource.getProgressView()==null){
			mProgressBar = new ProgressBar(getContext());
		}else{
			mProgressBar= mResource.getProgressView();
		}
    }

    /**
     * 向下的辅助角标
     */
    public void addCloudDownImage(){
        // Pinned bottom-centre at its own size and hidden at first; the resource fills in its
        // image before it is attached.
        LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        mDownImage.setLayoutParams(params);
        mDownImage.setVisibility(GONE);
        mResource.setControlImage(ResourceType.Cloud_DownImage, mDownImage);
        // addView throws if the view already has a parent, so each addCloud method may only run
        // once; initCellPlayWindow calls them only on its first pass.
        addView(mDownImage);
    }

    /**
     * 内撇的辅助角标
     */
    public void addCloudInImage(){
        // The zoom hints fill the whole cell instead of sitting at an edge.
        LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        mInImage.setLayoutParams(params);
        mInImage.setVisibility(View.GONE);
        mResource.setControlImage(ResourceType.Cloud_InImage, mInImage);
        addView(mInImage);
    }

    /**
     * 向左下方的辅助角标
     */
    public void addCloudLeftDownImage(){
        LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.LEFT | Gravity.BOTTOM;
        mLeftDownImage.setLayoutParams(params);
        mLeftDownImage.setVisibility(GONE);
        mResource.setControlImage(ResourceType.Cloud_LeftDownImage, mLeftDownImage);
        addView(mLeftDownImage);
    }

    /**
     * 向左的辅助角标
     */
    public void addCloudLeftImage(){
        LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        mLeftImage.setLayoutParams(params);
        mLeftImage.setVisibility(GONE);
        mResource.setControlImage(ResourceType.Cloud_LeftImage, mLeftImage);
        addView(mLeftImage);
    }

    /**
     * 向左上方的辅助角标
     */
    public void addCloudLeftUpImage(){
        LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.LEFT | Gravity.TOP;
        mLeftUpImage.setLayoutParams(params);
        mLeftUpImage.setVisibility(GONE);
        mResource.setControlImage(ResourceType.Cloud_LeftUpImage, mLeftUpImage);
        addView(mLeftUpImage);
    }

    /**
     * 外八字的辅助角标
     */
    public void addCloudOutImage(){
        LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        mOutImage.setLayoutParams(params);
        mOutImage.setVisibility(View.GONE);
        mResource.setControlImage(ResourceType.Cloud_OutImage, mOutImage);
        addView(mOutImage);
    }

    /**
     * 向右下方的辅助角标
     */
    public void addCloudRightDownImage(){
        LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        mRightDownImage.setLayoutParams(params);
        mRightDownImage.setVisibility(GONE);
        mResource.setControlImage(ResourceType.Cloud_RightDownImage, mRightDownImage);
        addView(mRightDownImage);
    }

    /**
     * 向右的辅助角标
     */
    public void addCloudRightImage(){
        LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        mRightImage.setLayoutParams(params);
        mRightImage.setVisibility(GONE);
        mResource.setControlImage(ResourceType.Cloud_RightImage, mRightImage);
        addView(mRightImage);
    }

    /**
     * 向右上方的辅助角标
     */
    public void addCloudRightUpImage(){
        LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        mRightUpImage.setLayoutParams(params);
        mRightUpImage.setVisibility(GONE);
        mResource.setControlImage(ResourceType.Cloud_RightUpImage, mRightUpImage);
        addView(mRightUpImage);
    }

    /**
     * 向上的辅助角标
     */
    public void addCloudUpImage(){
        LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        mUpImage.setLayoutParams(params);
        mUpImage.setVisibility(GONE);
        mResource.setControlImage(ResourceType.Cloud_UpImage, mUpImage);
        addView(mUpImage);
    }
    

    /**
     * function description : 添加自定义的控件
     */
    public void addCustomView(CustomBaseView view,String uiid,int...points){
        // mCustomView is assigned even when view is null, so the deprecated getter then returns
        // null while the map keeps its earlier entries.
        mCustomView = view;
        if (null != view) {
            FrameLayout.LayoutParams layoutParam;
            // FILL_PARENT behaves the same as MATCH_PARENT, so each custom view covers the whole
            // cell.
            layoutParam = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.FILL_PARENT,
                    FrameLayout.LayoutParams.FILL_PARENT);
            mCustomView.setLayoutParams(layoutParam);
            mCustomViewMap.put(uiid, mCustomView);
            // Added last, so it draws above the earlier children until another child is brought to
            // front.
            addView(mCustomView);
        }
    }

    /**
     * function description : 获取最近添加的自定义UI，已过期，请使用getCustomView(String id)获取自定义UI
     */
    @Deprecated
    public CustomBaseView getCustomView() {
        return mCustomView;
    }

    /**
     * 播放窗口中其它资源图片的边长，取窗口宽高较小者的六分之一
     */
    public int getImageSize() {
        // Side length from the shorter edge with integer division: a 600x400 window gives 400/6 =
        // 66. Before layout both sizes are 0, so it returns 0.
        if (this.getHeight() > this.getWidth()) {
            return this.getWidth() / 6;
        } else {
            return this.getHeight() / 6;
        }
    }

    /**
     * 隐藏播放窗口
     */
    public void hidPlayWindow() {
        // Hides the view here, then lets the surface view do its own hiding.
        mCellSurfaceView.setVisibility(View.GONE);
        mCellSurfaceView.hidePlayWindow();
    }

    /**
     * 隐藏播放窗口中的所有其他控件
     */
    public void hideAllBtn() {
        // The open button becomes INVISIBLE through hideOpenBtn, while the other three become
        // GONE.
        hideReplayBtn();
        hideRefreshBtn();
        hideWaitProgress();
        hideOpenBtn();
    }

    /**
     * 隐藏云台控制角标
     */
    public void hideAllCloudImage() {
        // Only the eight direction hints are hidden here; the zoom in and out hints are left as
        // they are.
        if (mLeftImage.getVisibility()==VISIBLE){
            mLeftImage.setVisibility(GONE);
        }
        if (mLeftDownImage.getVisibility()==VISIBLE){
            mLeftDownImage.setVisibility(GONE);
        }
        if (mLeftUpImage.getVisibility()==VISIBLE){
            mLeftUpImage.setVisibility(GONE);
        }
        if (mRightImage.getVisibility()==VISIBLE){
            mRightImage.setVisibility(GONE);
        }
        if (mRightDownImage.getVisibility()==VISIBLE){
            mRightDownImage.setVisibility(GONE);
        }
        if (mRightUpImage.getVisibility()==VISIBLE){
            mRightUpImage.setVisibility(GONE);
        }
        if (mUpImage.getVisibility()==VISIBLE){
            mUpImage.setVisibility(GONE);
        }
        if (mDownImage.getVisibility()==VISIBLE){
            mDownImage.setVisibility(GONE);
        }
    }

    /**
     * 隐藏所有自定义控件
     */
    public void hideCutomView() {
        // Only hides the views; the map entries and the children stay, so showCustomView can bring
        // them back.
        Iterator<Map.Entry<String,CustomBaseView>> iterator = mCustomViewMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, CustomBaseView> next = iterator.next();
            CustomBaseView view = next.getValue();
            if (view != null) {
                view.setVisibility(GONE);
            }
        }
    }

    /**
     * 隐藏等待标识和背景色
     */
    public void hideWaitProgress() {
        // The background image is hidden together with the spinner because showWaitProgress shows
        // both.
        mProgressBar.setVisibility(GONE);
        mWindowImage.setVisibility(GONE);
    }

    /**
     * function description : 初始化播放窗口及其控件
     */
    public void initCellPlayWindow() {
        // First call: set up, attach and stack every child. Later calls take the else branch and
        // only restore params and visibility.
        if (!mInitFlag) {
            mInitFlag = true;
            LayoutParams playerViewParams = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            playerViewParams.gravity = Gravity.CENTER;
            mCellSurfaceView.setLayoutParams(playerViewParams);
            mCellSurfaceView.setVisibility(View.GONE);

            mOpenView.setScaleType(ScaleType.CENTER_INSIDE);
            // Uses the current size, which is 0x0 before layout; with a scale in (0,1] that gives
            // the open button a 0x0 box.
            restOpenImageView(this.getWidth(), this.getHeight());
            mOpenView.setVisibility(View.VISIBLE);
            mResource.setControlImage( ResourceType.Open_Image, mOpenView);

            LayoutParams reLayoutParams = new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            reLayoutParams.gravity = Gravity.CENTER;
            mReflashView.setLayoutParams(reLayoutParams);
            mReflashView.setVisibility(View.GONE);
            mResource.setControlImage(ResourceType.Reflash_Image, mReflashView);

            // The refresh, replay and progress views share one LayoutParams object, so changing
            // its fields for one changes them for all three.
            mReplayView.setLayoutParams(reLayoutParams);
            mReplayView.setVisibility(View.GONE);
            mResource.setControlImage(ResourceType.Replay_Image, mReplayView);

            mProgressBar.setVisibility(View.GONE);
            mProgressBar.setLayoutParams(reLayoutParams);

            LayoutParams backLayoutParams = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            mWindowImage.setLayoutParams(backLayoutParams);
            mWindowImage.setScaleType(ScaleType.FIT_XY);
            // The resource styles the background image here and the whole cell after the children
            // are attached.
            mResource.setPlayWinBackground(mWindowImage);
            mWindowImage.setVisibility(View.GONE);

            LayoutParams surViewParams = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            surViewParams.gravity = Gravity.CENTER;
            
            // Add order sets the stacking: surface at the bottom, then spinner, open, replay,
            // refresh and background image on top.
            this.addView(mCellSurfaceView,surViewParams);
            this.addView(mProgressBar);
            this.addView(mOpenView);
            this.addView(mReplayView);
            this.addView(mReflashView);
            this.addView(mWindowImage);
            mResource.setPlayWinBackground(this);

            // The hint images are added after the background image, so they draw above it.
            initCloudControl();

            // Keeps the open button above everything added so far, hint images included.
            mOpenView.bringToFront();
            // Starts the surface view in its stopped state, matching its GONE visibility.
            mCellSurfaceView.stopVideo();
        } else {
            // Reset path: children stay attached and the resource is not asked for images again,
            // so the images set on the first call remain.
            LayoutParams playerViewParams = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            mCellSurfaceView.setLayoutParams(playerViewParams);

            mOpenView.setScaleType(ScaleType.CENTER_INSIDE);
            restOpenImageView(this.getWidth(), this.getHeight());
            mOpenView.setVisibility(View.VISIBLE);

            LayoutParams reLayoutParams = new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            reLayoutParams.gravity = Gravity.CENTER;
            mReflashView.setLayoutParams(reLayoutParams);
            mReflashView.setVisibility(View.GONE);

            mReplayView.setLayoutParams(reLayoutParams);
            mReplayView.setVisibility(View.GONE);

            mProgressBar.setVisibility(View.GONE);
            mProgressBar.setLayoutParams(reLayoutParams);

            mOpenView.bringToFront();
        }
        
        // One pixel of padding on every call, first or later.
        setPadding(1, 1, 1, 1);
    }

    /**
     * 初始化云台方向辅助角标
     */
    public void initCloudControl() {
        // Adds ten views; a second call would try to re-add children that already have a parent.
        addCloudLeftImage();
        addCloudDownImage();
        addCloudInImage();
        addCloudLeftDownImage();
        addCloudLeftUpImage();
        addCloudRightImage();
        addCloudRightUpImage();
        addCloudRightDownImage();
        addCloudUpImage();
        addCloudOutImage();
    }

    /**
     * 根据滑动方向，设置辅助角标
     */
    public void onFling(Direction flingDirection) {
        // The flag is cleared only by the delayed task that hides the hint, so flings within
        // mImageShowTime (500 ms) of the last hint are dropped.
        if (bShowImageFlag) {
            return;
        }
        bShowImageFlag = true;
        switch (flingDirection) {
            case Left:
                showImage(ResourceType.Cloud_LeftImage, mLeftImage);
                break;
            case Left_down:
                showImage(ResourceType.Cloud_LeftDownImage, mLeftDownImage);
                break;
            case Left_up:
                showImage(ResourceType.Cloud_LeftUpImage, mLeftUpImage);
                break;
            case Right:
                showImage(ResourceType.Cloud_RightImage, mRightImage);
                break;
            case Right_down:
                showImage(ResourceType.Cloud_RightDownImage, mRightDownImage);
                break;
            case Right_up:
                showImage(ResourceType.Cloud_RightUpImage, mRightUpImage);
                break;
            case Up:
                showImage(ResourceType.Cloud_UpImage, mUpImage);
                break;
            case Down:
                showImage(ResourceType.Cloud_DownImage, mDownImage);
                break;
        }
    }

    /**
     * 根据云台缩放的转台设置相关的辅助角标
     */
    public void onZoom(ZoomType zoomType) {
        if (bShowImageFlag) {
            return;
        }
        bShowImageFlag = true;
        // Zoom shares the fling flag, so a fling hint also blocks zoom hints until it hides, and
        // the reverse.
        if (zoomType == ZoomType.ZOOM_IN) {
            showCloudInImage();
        } else if (zoomType == ZoomType.ZOOM_OUT) {
            showCloudOutImage();
        }
    }

    public void playVideo() {
        // Hides the open button first, then shows the surface and starts playback on it.
        hideOpenBtn();
        mCellSurfaceView.setVisibility(View.VISIBLE);
        mCellSurfaceView.playVideo();
    }

    /**
     * Swaps the resource and handle, then re-runs initialisation; once initialised that is only
     * the reset branch.
     */
    public void reInit(IResource resource, IMessage handle) {
        mResource = resource;
        mMessage = handle;
        initCellPlayWindow();
    }

    /**
     * function description : 释放自定义的控件
     */
    public void releaseCutomView() {
        // Each view is detached from the layout as well as hidden, and the map is then emptied, so
        // later id lookups return null.
        Iterator<Map.Entry<String,CustomBaseView>> iterator = mCustomViewMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, CustomBaseView> next = iterator.next();
            CustomBaseView view = next.getValue();
            if (view != null) {
                removeView(view);
                view.setVisibility(GONE);
            }
        }
        mCustomViewMap.clear();
        mCustomView = null;
    }

    /**
     * 重置所有可见自定义View的子View布局
     */
    public void resetCustomVieLayout(float offsetX,float offsetY) {
        // Rescales only views that are visible; hidden custom views keep their child layout.
        if (mParent != null) {
            Iterator<Map.Entry<String,CustomBaseView>> iterator = mCustomViewMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, CustomBaseView> next = iterator.next();
                CustomBaseView view = next.getValue();
                if(view!=null){
                    if(view.getVisibility() == VISIBLE){
                        view.doScaleChildView(offsetX, offsetY);
                    }
                }
            }
        }
    }

    /**
     * function description : 重置打开图标的大小位置
     */

    public void restOpenImageView(int width, int height) {
        // Scale in (0,1] gives a centred square. Example: scale 0.5 on 800x600 gives 400 and 300,
        // and both become 300. Any other value falls back to WRAP_CONTENT.
        double scale = mResource.getOpenImageScaling();
        
	    if (scale > 0 && scale <= 1) {
	        int w = (int) (width * scale);
	        int h = (int) (height * scale);
	        w = Math.min(w, h);
	        h = w;
	        FrameLayout.LayoutParams replayLayoutParams = new FrameLayout.LayoutParams(
	                w,
	                h);
	        replayLayoutParams.gravity = Gravity.CENTER;
	        mOpenView.setLayoutParams(replayLayoutParams);
	    } else {
	        FrameLayout.LayoutParams replayLayoutParams = new FrameLayout.LayoutParams(
	                LayoutParams.WRAP_CONTENT,
	                LayoutParams.WRAP_CONTENT);
	        replayLayoutParams.gravity = Gravity.CENTER;
	        mOpenView.setLayoutParams(replayLayoutParams);
	    }
    }

    /**
     * function description : 释放已有的自定义控件，并以"default"为Id添加新的自定义控件
     */
    @Deprecated
    public void setCustomView(CustomBaseView view, int...points) {
        // Releases every custom view, then adds the given one under the id "default"; the points
        // argument is passed on unchanged.
        releaseCutomView();
        addCustomView(view, "default", points);
    }

    /**
     * function description :设置视频格式
     */

    public void setFormat(int format) {

        // Passes the format to the surface view if it exists.
        if (mCellSurfaceView != null) {
            mCellSurfaceView.setFormat(format);
        }
    }

    /**
     * function description : 将图片控件的宽高重置为getImageSize()
     */
    public void setImageViewSize(ImageView view) {
        // The cast needs the view to already carry FrameLayout params; a view with no params would
        // fail here with a null value.
        FrameLayout.LayoutParams replayLayoutParams = (FrameLayout.LayoutParams) view
                .getLayoutParams();
        // Params are written back only when the size differs, which avoids extra layout requests
        // for an unchanged size.
        if (replayLayoutParams.width != getImageSize()
                || replayLayoutParams.height != getImageSize()) {
            replayLayoutParams.width = getImageSize();
            replayLayoutParams.height = getImageSize();
            view.setLayoutParams(replayLayoutParams);
        }
    }

    /**
     * function description : 显示播放控件，并设置播放窗口
     */
    public void showCellWindow() {
        // Makes the surface visible before asking it to show its window.
        mCellSurfaceView.setVisibility(View.VISIBLE);
        mCellSurfaceView.showCellWindow();
    }

    /**
     * function description : 短暂显示内撇的辅助角标
     */
    public void showCloudInImage() {
        // The image is fetched from the resource again on every call, so a changed resource takes
        // effect.
        mResource.setControlImage( ResourceType.Cloud_InImage, mInImage);
        mInImage.setVisibility(View.VISIBLE);
        mInImage.bringToFront();

        Runnable run = new Runnable() {

            @Override
            public void run() {
                mInImage.setVisibility(View.GONE);
                bShowImageFlag = false;
            }
        };
        // After mImageShowTime ms the task hides the image and clears the flag, which lets the
        // next fling or zoom through.
        handler.postDelayed(run, mImageShowTime);
    }

    /**
     * function description : 短暂显示外八字的辅助角标
     */
    public void showCloudOutImage() {
        mResource.setControlImage( ResourceType.Cloud_OutImage, mOutImage);
        mOutImage.setVisibility(View.VISIBLE);
        mOutImage.bringToFront();

        Runnable run = new Runnable() {

            @Override
            public void run() {
                mOutImage.setVisibility(View.GONE);
                bShowImageFlag = false;
            }
        };
        handler.postDelayed(run, mImageShowTime);
    }

    /**
     * function description : 展示自定义的UI
     */
    public void showCustomView() {
        // Shows every stored custom view, whatever was hidden by id before.
        Iterator<Map.Entry<String,CustomBaseView>> iterator = mCustomViewMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, CustomBaseView> next = iterator.next();
            CustomBaseView view = next.getValue();
            if (view != null) {
                view.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * function description : 展示默认样式的UI
     */
    public void showDefaultView() {
        // Does nothing before the first initCellPlayWindow; after it, the same reset as that
        // method's second branch but without the padding.
        if (mInitFlag) {
            LayoutParams playerViewParams = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            mCellSurfaceView.setLayoutParams(playerViewParams);

            mOpenView.setScaleType(ScaleType.CENTER_INSIDE);
            restOpenImageView(this.getWidth(), this.getHeight());
            mOpenView.setVisibility(View.VISIBLE);

            LayoutParams reLayoutParams = new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            reLayoutParams.gravity = Gravity.CENTER;
            mReflashView.setLayoutParams(reLayoutParams);
            mReflashView.setVisibility(View.GONE);

            mReplayView.setLayoutParams(reLayoutParams);
            mReplayView.setVisibility(View.GONE);

            mProgressBar.setVisibility(View.GONE);
            mProgressBar.setLayoutParams(reLayoutParams);

            mOpenView.bringToFront();
        }
    }

    /**
     * function description : 设置焦点窗口
     */
    public void showFocus() {
        // Same as showCellWindow, followed by the surface view's focus display.
        mCellSurfaceView.setVisibility(View.VISIBLE);
        mCellSurfaceView.showCellWindow();

        mCellSurfaceView.showFocus();
    }

    /**
     * 根据传入的图标类型，展示不同的资源图标
     */
    public void showImage(ResourceType type,final ImageView image) {
        // Clears the other direction hints first, so only this one shows even when called directly
        // without onFling's flag check.
        hideAllCloudImage();
        mResource.setControlImage(type, image);
        image.setVisibility(View.VISIBLE);
        image.bringToFront();
        // The task captures the image passed in, so it hides that one image whatever shows later;
        // it also clears the shared flag.
        Runnable run = new Runnable() {

            @Override
            public void run() {
                image.setVisibility(View.GONE);
                bShowImageFlag = false;
            }
        };
        handler.postDelayed(run, mImageShowTime);
    }

    public void showOpenBtn() {
        // bringToFront keeps the button above hints and custom views added after it.
        mOpenView.setVisibility(View.VISIBLE);
        mOpenView.bringToFront();
    }

    public void showRefreshBtn() {
        // Brought to front so it is not covered by the background image, which is stacked above
        // it.
        mReflashView.setVisibility(View.VISIBLE);
        mReflashView.bringToFront();
    }

    public void showReplayBtn() {
        // Also brought to front, for the same reason as the refresh button.
        mReplayView.setVisibility(View.VISIBLE);
        mReplayView.bringToFront();
    }

    /**
     * function description :显示进度条
     */
    public void showWaitProgress() {
        // The background image comes up first and the spinner is brought to front after it, so the
        // spinner ends above the background.
        mWindowImage.setVisibility(View.VISIBLE);
        mWindowImage.bringToFront();
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.bringToFront();
    }

    /**
     * 停止流播放，隐藏窗口背景图
     */
    public void stopVideo() {
        // The background image is hidden because playback is stopped; the surface keeps its own
        // visibility.
        mCellSurfaceView.stopVideo();
        mWindowImage.setVisibility(View.GONE);
    }

    /**
     * function description : 获取自定义的View
     */
    public CustomBaseView getCustomView(String id){
        // Returns null for an id that was never added or has been released.
        CustomBaseView view = mCustomViewMap.get(id);
        return view;
    }

    /**
     * function description : 隐藏用户的自定义UI
     */
    public void hideCutomView(String id) {
        // Only hides the view; it stays in the map and in the layout.
        CustomBaseView view = mCustomViewMap.get(id);
        if(view!=null){
            view.setVisibility(GONE);
        }
    }

    /**
     * function description : 展示自定义的UI
     */
    public void showCustomView(String uiid) {
        // An unknown id does nothing.
        View view = mCustomViewMap.get(uiid);
        if(view!=null){
            view.setVisibility(VISIBLE);
        }
    }

    /**
     * function description : 重置指定的可见自定义View的子View布局
     * 
     * @param uiid
     *            自定义View 的Id
     */
    public void resetCustomVieLayout(String uiid,float offsetX,float offsetY) {
        // Same rule as the all-views version: only a visible view with this id is rescaled.
        if (mParent != null) {
            CustomBaseView view = mCustomViewMap.get(uiid);
            if(view!=null){
                if(view.getVisibility() == VISIBLE){
                    view.doScaleChildView(offsetX, offsetY);
                }
            }
        }
    }

    /**
     * function description : 释放自定义的控件
     */
    public void releaseCutomView(String uiid){
        // Removes the entry first, then drops the deprecated reference if it pointed at the same
        // view, and detaches it.
        CustomBaseView view = mCustomViewMap.remove(uiid);
        if(view!=null){
            if(view.equals(mCustomView)){
                mCustomView = null;
            }
            removeView(view);
            view.setVisibility(GONE);
        }
    }

    public IResource getCusResource() {

        return mResource;
    }

    /**
     * Passes the call to the surface view's play window.
     */
    public LCOpenSDK_PlayWindow getLCPlayWindow() {
        return mCellSurfaceView.getLCPlayWindow();
    }

    public ImageView getOpenView() {
        return mOpenView;
    }

    public ImageView getRefrshView() {
        return mReflashView;
    }

    public ImageView getReplayView() {
        return mReplayView;
    }

    public SurfaceView getSurfaceView() {
        // Returns null while there is no surface view, otherwise that view's SurfaceView.
        if (mCellSurfaceView == null) {
            return null;
        } else {
            return mCellSurfaceView.getSurfaceView();
        }
    }

    public void hideOpenBtn() {
        // INVISIBLE, not GONE, so the button keeps its slot in layout, unlike the refresh and
        // replay buttons.
        mOpenView.setVisibility(View.INVISIBLE);
    }

    public void hideRefreshBtn() {
        mReflashView.setVisibility(View.GONE);
    }

    public void hideReplayBtn() {
        mReplayView.setVisibility(View.GONE);
    }

    public void lostFocus() {
        // Passes the call to the surface view.
        mCellSurfaceView.lostFocus();
    }

    /**
     * Every control click is handled by the parent window.
     */
    public void onControlClick(ControlType raw) {
        mParent.onControlClick(raw);
    }

    /**
     * Surface callbacks from CellSurfaceView pass through here to the parent unchanged.
     */
    public void onSurfaceChanged(SurfaceHolder holder, int width, int height) {
        mParent.onSurfaceChanged(holder, width, height);
    }

    public void onSurfaceCreated(SurfaceHolder surface) {
        mParent.onSurfaceCreated(surface);
    }

    public void onSurfaceDestroyed(SurfaceHolder holder) {
        mParent.onSurfaceDestroyed(holder);
    }

    /**
     * Passes the camera flag to the surface view.
     */
    public void setHasCamera(boolean b) {
        mCellSurfaceView.setHasCamera(b);
    }

    public void setStreamSize(int W, int H) {
        // Passes the stream's width and height to the surface view.
        mCellSurfaceView.setStreamSize(W, H);

    }

    public void setWindowImage(Bitmap bitOpen) {
        // Sets the bitmap only; showWaitProgress decides when it is shown.
        mWindowImage.setImageBitmap(bitOpen);
    }
    


}
