/*
 * Shows one video cell: it wraps the SurfaceView created by an SDK play window in a FrameLayout,
 * switches its visibility and background between playing and stopped, and can shrink it to the
 * stream's aspect ratio. The constructor creates the play window and stops it, so the cell starts
 * stopped. Playing, focus and camera flags decide whether the surface is visible and which
 * background the parent's resource object applies. setStreamSize stores a stream size that
 * onMeasure uses to letterbox the surface, and stopVideo clears it. Surface lifecycle events go
 * through SurfaceCallback to this view and then to the parent CellPlayWindow.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorreno.opensdk.LCOpenSDK_PlayWindow;

/*
 * 播放窗口类，用于显示视频画面
 */
public class CellSurfaceView extends FrameLayout {
	private CellPlayWindow mParent = null; 
	private Context mContext = null;
	/**
	 * mPlaying is true between playVideo and stopVideo. mHasCamera keeps the surface visible even
	 * when nothing is playing.
	 */
	boolean mPlaying;
	boolean mHasCamera = false;
	private SurfaceView mSurfaceView = null;
	private LCOpenSDK_PlayWindow mLCPlayWindow = null;
	boolean mCellFocus = false;
	private int mParentWidth;
	private int mParentHeight;
	/**
	 * -1 means no stream size is known; onMeasure then makes the surface fill the parent.
	 */
	private int mStreamWidth = -1;
	private int mStreamHeight = -1;
	/**
	 * Set to true by setStreamSize. Nothing in this class sets it back to false.
	 */
	private boolean mMatchStreamRatio = false;
	private int mDestWidth = -1;
	private int mDestHeight = -1;
	private int mIndex;//播放窗口的index
	/*
	 * construct function
	 */
	public CellSurfaceView(Context context, CellPlayWindow parent,int index) {
		super(context);
		mContext = context;
		mParent = parent;
		mIndex = index;
		// The fields are assigned first because initCellSurfaceView ends in stopVideo, whose
		// showBackGround call reads mParent.
		this.initCellSurfaceView();
		// The format can only be set here, because the SurfaceView exists only after the play
		// window has been initialised.
		mSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
	}
	/*
	 * 初始化播放窗口
	 */
	public void initCellSurfaceView() {
		mLCPlayWindow = new LCOpenSDK_PlayWindow();
		mLCPlayWindow.initPlayWindow(mContext, this,mIndex);
		mSurfaceView = (SurfaceView) mLCPlayWindow.getWindowView();
		this.stopVideo();
		mPlaying = false;
	}
	/*
	 * 播放窗口失去焦点
	 */
	public void lostFocus() {
		mCellFocus = false;
		this.showBackGround();
	}

	/*
	 * 记录父容器尺寸后测量子控件
	 */
	@Override
	public void measureChildWithMargins(View child,
			int parentWidthMeasureSpec, int widthUsed,
			int parentHeightMeasureSpec, int heightUsed) {
		// FrameLayout.onMeasure calls this for each child, so these sizes are recorded by the time
		// super.onMeasure returns in onMeasure below.
		mParentWidth = MeasureSpec.getSize(parentWidthMeasureSpec);
		mParentHeight = MeasureSpec.getSize(parentHeightMeasureSpec);
		super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed,
				parentHeightMeasureSpec, heightUsed);
	}

	@Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// This must run first: it records mParentWidth/mParentHeight. The surface is then measured
		// again below, which replaces the size FrameLayout gave it.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if(mMatchStreamRatio){
			if(mStreamWidth != -1 && mStreamHeight != -1){
				int widthSize = mParentWidth;
				int heightSize = mParentHeight;

				mDestWidth = widthSize;
				mDestHeight = heightSize;

				//video parameters
				int w = mStreamWidth;
				int h = mStreamHeight;

				float ratio = 1.0f * w / h;

				float ratioContainer = 1.0f * widthSize / heightSize;

				// Example for a stream wider than the container: a 1920x1080 stream in a 1000x1000
				// parent gives ratio 1.78 > 1.0, so the height becomes (int)(1000/1.78) = 562 and
				// the width stays 1000.
				if (ratio > ratioContainer) {
					int realHeight = (int)(widthSize / ratio);
					if (realHeight != heightSize) {
						mDestHeight = realHeight;
					}
				} else {
					// Example for a narrower stream: a 720x1280 stream (ratio 0.5625) in a
					// 1000x1000 parent keeps height 1000 and gets width (int)(1000*0.5625) = 562.
					int realWidth = (int)(heightSize * ratio);
					if (realWidth != widthSize) {
						mDestWidth = realWidth;
					}
				}

				//set the layout parameters
				int measureWidthSpec = MeasureSpec.makeMeasureSpec(mDestWidth, MeasureSpec.EXACTLY);
				int measureHeightSpec = MeasureSpec.makeMeasureSpec(mDestHeight, MeasureSpec.EXACTLY);
				mSurfaceView.measure(measureWidthSpec, measureHeightSpec);
				ViewGroup.LayoutParams lp = mSurfaceView.getLayoutParams();
				// Centring the smaller surface leaves equal bars on both sides.
				if (lp instanceof LayoutParams) {
					((LayoutParams) lp).gravity = Gravity.CENTER;
				}
			}else{
				// No stream size is known yet, or it was cleared by stopVideo, so the surface is
				// forced to the full parent size.
				int measureWidthSpec = MeasureSpec.makeMeasureSpec(mParentWidth, MeasureSpec.EXACTLY);
				int measureHeightSpec = MeasureSpec.makeMeasureSpec(mParentHeight, MeasureSpec.EXACTLY);
				mSurfaceView.measure(measureWidthSpec, measureHeightSpec);
			}
		}
	}

	/*
	 * 播放视频
	 */
	public void playVideo() {
		mSurfaceView.setVisibility(View.VISIBLE);
		if (mSurfaceView.getBackground() != null) {
			mSurfaceView.getBackground().setAlpha(0);
		}
		mPlaying = true;
	}
	
	/*
	 * 设置surface颜色模式
	 */
	public void setFormat(int flickRemovalLevel){
		if(mSurfaceView!=null){
	    	 // -1 puts the surface in the on-top and media-overlay Z order. Any other value keeps
	    	 // it behind the window.
	    	 if(flickRemovalLevel!=-1){
	    		 mSurfaceView.getHolder().setFormat(flickRemovalLevel);
	    		 mSurfaceView.setZOrderOnTop(false);
	    		 mSurfaceView.setZOrderMediaOverlay(false);
	    	 }else{
	    		 mSurfaceView.getHolder().setFormat(flickRemovalLevel);
	    		 mSurfaceView.setZOrderOnTop(true);
	    		 mSurfaceView.setZOrderMediaOverlay(true);
	    	 }
	     }
	}
	
	/*
	 * 当播放一路视频时，为防止先显示播放窗口默认大小，后再显示视频真实大小时的黑边现象，一开始就设置视频显示尺寸
	 * 该方法需在窗体初始化以后，在需要设置时调用。
	 */
	public void setStreamSize(int width,int height){
		mStreamWidth = width;
		mStreamHeight = height;
		// The fields are written on the calling thread. Only the layout request is posted to the
		// view's thread.
		mMatchStreamRatio = true;
		//在UI线程上请求重新布局
		post(new Runnable() {
			@Override
			public void run() {
				requestLayout();
			}
		});
	}
	/*
	 * 显示背景
	 */
	public void showBackGround() {
		if (mCellFocus) {
			mParent.getCusResource().setSurfaceFocusBackground(this);
		} else {
			mParent.getCusResource().setSurfaceNormalBackground(this);
		}
		// A stopped cell hides its surface so that the background shows, unless a camera is
		// feeding it.
		if (!mPlaying) {
			if (mSurfaceView != null) {
				if (mHasCamera == false) {
					mSurfaceView.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
	/*
	 * 显示播放窗体
	 */
	public void showCellWindow() {
		if (mPlaying) {
			mSurfaceView.setVisibility(View.VISIBLE);
			if (mSurfaceView.getBackground() != null) {
				mSurfaceView.getBackground().setAlpha(0);
			}
		} else {
			if (mHasCamera == false) {
				mSurfaceView.setVisibility(View.INVISIBLE);
			}
		}
	}
	/*
	 * 获得焦点
	 */
	public void showFocus() {
		mCellFocus = true;
		this.showBackGround();
	}
	/*
	 * 停止播放
	 */
	public void stopVideo() {
		mPlaying = false;
		if (mSurfaceView != null && mSurfaceView.getBackground() != null) {
			// An opaque background covers the last frame. playVideo sets the alpha back to 0.
			mSurfaceView.getBackground().setAlpha(255);
		}
		this.showBackGround();
		// Clearing the size makes the next onMeasure fill the parent again until setStreamSize is
		// called.
		mStreamWidth =-1;
		mStreamHeight=-1;
	}
	/*
	 * 获得播放窗体对象
	 */
	public LCOpenSDK_PlayWindow getLCPlayWindow(){
		return mLCPlayWindow;
	}
	/*
	 * 获得SurfaceView对象
	 */
	public SurfaceView getSurfaceView(){
		return mSurfaceView;
	}
	public void hidePlayWindow(){
		mSurfaceView.setVisibility(View.GONE);
	}
	/*
	 * surfaceChanged回调
	 */
	public void onSurfaceChanged(SurfaceHolder holder, int width,int height) {
		mParent.onSurfaceChanged(holder, width, height);
	}
	/*
	 * surfaceCreated回调
	 */
	public void onSurfaceCreated(SurfaceHolder holder) {
		mParent.onSurfaceCreated(holder);
	}
	/*
	 * surfaceDestroyed回调
	 */
	public void onSurfaceDestroyed(SurfaceHolder holder) {
		mParent.onSurfaceDestroyed(holder);
	}
	/*
	 * 设置是否采集本地摄像头数据
	 */
	public void setHasCamera(boolean hasCamera) {
		mHasCamera = hasCamera;
	}
	/*
	 * SurfaceHolder.Callback接口实现，用于响应playWindow surfaceCreated，surfaceChanged，surfaceDestroyed三个消息
	 */
	public class SurfaceCallback implements SurfaceHolder.Callback {
		/**
		 * Chain for surface events: holder callback, then CellSurfaceView, then CellPlayWindow.
		 * The target view is passed in and does not have to be the enclosing instance.
		 */
		CellSurfaceView mPlayWin;

		public SurfaceCallback(CellSurfaceView win) {
			this.mPlayWin = win;
		}
		/*
		 * 当surface改变时，将消息转给窗体处理
		 */
		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {
			mPlayWin.onSurfaceChanged(holder, width, height);
		}
		/*
		 * 当surface创建时，将消息转给窗体处理
		 */
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			mPlayWin.onSurfaceCreated(holder);
		}
		/*
		 * 当surface销毁时，将消息转给窗体处理
		 */
		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			mPlayWin.onSurfaceDestroyed(holder);
		}
	}
}
