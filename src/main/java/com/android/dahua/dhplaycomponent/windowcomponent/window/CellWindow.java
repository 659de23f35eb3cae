/*
 * A single video cell view that stacks a play layer, a toolbar and, in one setup path, fish-eye
 * and sit-position overlays inside a FrameLayout. Touch input enters through dispatchTouchEvent,
 * where it passes in turn to the zoom handler, the sit-position start, long-press and click timers
 * on a Handler, and a GestureDetector. Most resulting gestures are forwarded to the IMessage
 * callback with this cell as the source. Mode and playback questions (PTZ, fish-eye, sit-position,
 * playing) climb the parent chain to the page handle and are keyed by mPosition. One of the
 * initCellWindow overloads must run before the many methods that use the play layer or toolbar
 * without a null check; the resource-based overload can be called again later to rebind resources.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.dahua.dhplaycomponent.windowcomponent.WindowControlApi;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.WinCoordinateInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ZoomType;
import com.android.dahua.dhplaycomponent.windowcomponent.event.IWindowPolicy;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.CellWindowGestureListener;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.ICellWinow;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IMessage;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IResource;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CellWidowFishEyeCoordiater;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CellWindowSitPositionCoordiater;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CellWindowZoomDeal;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;

/**
 * 这个类为一个播放Window，此类对播放Window的控制进行了统一的包装。
 */
public class CellWindow extends FrameLayout implements ICellWinow, IWindow {
    /**
     * Play layer that owns the SurfaceView, the status indicators and the custom views; most
     * display calls are delegated to it.
     */
    private CellPlayWindow mViewContain;

    /**
     * Toolbar overlay with a fixed height taken from mResource; it is placed at the top or bottom
     * according to mPolicy.
     */
    private CellWindowBar mToolbar;

    /**
     * 事件回调
     */
    IMessage mMessage;

    /**
     * 当前Window显示信息资源
     */
    IResource mResource;

    /**
     * 在界面上的位置
     */
    int mPosition;

    /**
     * 目前的View的状态，正在显示还是缩进状态
     */
    int mViewType;

    /**
     * Decides whether the toolbar sits on top; it is read at layout time and again on every
     * refreshCellWindow.
     */
    IWindowPolicy mPolicy;

    /**
     * mResource is assigned before initCellWindow because that method hands it to the new play
     * layer, and the toolbar layout reads its toolbar height.
     */
    public CellWindow(Context context, IResource mResource, IMessage eventHandle, IWindowPolicy mPolicy, int index)
    {
        super(context);
        this.mResource = mResource;
        initCellWindow(context, eventHandle, mPolicy, index);
    }

    public CellWindow(Context context, AttributeSet attrs, int index)
    {
        super(context, attrs);
        initCellWindow(context, null, null, index);
    }

    /**
     * Raw screen coordinates of the last ACTION_DOWN that armed a long press; they are reported by
     * the long press and are the origin for isMoving.
     */
    float mDownX, mDownY;

    /**
     * Sees every dispatched event first; a true result on a down event makes this cell swallow the
     * rest of that touch stream.
     */
    CellWindowZoomDeal mZoomDeal;

    /**
     * Receives the GestureDetector callbacks and is also given the final single-pointer ACTION_UP
     * through doEndTask.
     */
    CellWindowGestureListener mlistener;

    GestureDetector mGesture;

    /**
     * The two message codes must differ because ACTION_UP and ACTION_MOVE cancel only the
     * long-press code and leave a queued click message in place.
     */
    private static final int longClickMSG_ID = 6;

    private static final int downClickMSG_ID = 7;

    private CellWidowFishEyeCoordiater mCellWidowFishEyeCoordiater;

    private CellWindowSitPositionCoordiater mCellWindowSitPositionCoordiater;

    /**
     * 处理长按及单击事件
     */
    Handler mLongMsg = new Handler() {

        // Created with the no-argument Handler constructor, so messages run on the looper of the
        // thread that built the view, after the current touch dispatch has returned.
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == longClickMSG_ID)
            {
                onLongClick(mDownX, mDownY);
            }
            else if (msg.what == downClickMSG_ID)
            {
                // The click message carries the MotionEvent itself, and its raw coordinates are
                // read only when the message is handled.
                MotionEvent event = (MotionEvent) msg.obj;
                CellWindow.this.onUserClick(event.getRawX(), event.getRawY());
            }
        };
    };

    public CellWindow(Context context) {
        super(context);
    }

    /**
     * playVideo and stopVideo both end up here, so neither forces a state. The page handle maps
     * mPosition to a window index, and rendering starts or stops according to whether that index
     * is currently playing.
     */
    private void doNotifyVideoChange()
    {
        int m_iWindIndex = getPageHandle().getWinIndexByPostion(mPosition);
        if (getPageHandle().isWinIndexPlaying(m_iWindIndex))
        {
            mViewContain.playVideo();
        }
        else
        {
            mViewContain.stopVideo();
        }
    }

    @Override
    public void addCustomView(CustomBaseView view, String key, int... mode) {
        if (mViewContain != null)
        {
            mViewContain.addCustomView(view, key, mode);
        }
    }

    /**
     * 拦截触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // When the page handle tells cells not to intercept, the default dispatch is used. With no
        // page handle at all, the custom handling below still runs.
        if (getPageHandle() != null && !getPageHandle().isDispatchTouchEvent())
        {
            return super.dispatchTouchEvent(ev);
        }

        boolean result = false;

        // The zoom handler is called for every action, including moves and ups, so it can follow
        // multi-finger gestures from start to finish.
        result = mZoomDeal.dealZoomMode(ev);

        // This runs before hitLongClick so that a second finger cancels any pending long press.
        removeLongClickMsgInMorePoint(ev);

        switch (ev.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // A sit-position drag starts on any finger going down, even when the zoom handler
                // then consumes the event.
                if (isEnableSitPosition())
                {
                    startSitPosition(ev.getRawX(), ev.getRawY());
                }
                // Once the zoom handler claims a down event, bFilerTouch makes every later event
                // return true without reaching the gesture code. ACTION_UP clears the flag and is
                // itself consumed.
                if (result)
                {
                    bFilerTouch = true;
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
                if (bFilerTouch)
                {
                    bFilerTouch = false;
                    return true;
                }
                break;
            default:
                break;
        }

        // Catches the moves that follow a claimed down event; these never reach the long-press or
        // gesture handling.
        if (bFilerTouch)
        {
            return true;
        }

        // 长按事件处理－－－－－START
        hitLongClick(ev);
        // 长按事件处理－－－－－END
        if (this.mGesture != null)
        {
            this.mGesture.onTouchEvent(ev);
        }

        // The masked check excludes ACTION_POINTER_UP, so doEndTask fires only when the last
        // finger lifts. It passes the up event as both events, with zero distances.
        if (ev.getAction() == MotionEvent.ACTION_UP && ev.getPointerCount() == 1)
        {
            mlistener.doEndTask(ev, ev, 0, 0);
        }

        // Children still receive the event, but the cell returns true regardless so that it keeps
        // the rest of the stream.
        super.dispatchTouchEvent(ev);
        return true;
    }

    /**
     * Refreshes the cell's on-screen bounds and clamps rawx into [playWindowX, playWindowX +
     * playWindowW]. For a cell at x 100 with width 400, raw 50 gives 100, 250 gives 250 and 600
     * gives 500. Callers then subtract playWindowX, which yields 0, 150 and 400.
     */
    private float getSitPointX(float rawx)
    {
        getWindowInfo();
        return (rawx > playWindowX) ? ((rawx >= playWindowX + playWindowW) ? (playWindowX + playWindowW) : rawx)
                : playWindowX;
    }

    /**
     * Same clamp as getSitPointX, applied to the vertical range [playWindowY, playWindowY +
     * playWindowH].
     */
    private float getSitPointY(float rawy)
    {
        getWindowInfo();
        return (rawy > playWindowY) ? ((rawy >= playWindowY + playWindowH) ? (playWindowY + playWindowH) : rawy)
                : playWindowY;
    }

    /**
     * Runs between startSitPosition and stopSitPosition. Java evaluates getSitPointX before the
     * subtraction, so playWindowX is already fresh when it is subtracted. The overlay is brought
     * to the front and shown, which draws the rectangle from the start point to this point.
     */
    public void doingSitPosition(float x, float y)
    {
        if (mCellWindowSitPositionCoordiater != null)
        {
            mCellWindowSitPositionCoordiater.setPointRect(getSitPointX(x) - playWindowX, getSitPointY(y)
                    - playWindowY);
            mCellWindowSitPositionCoordiater.bringToFront();
            mCellWindowSitPositionCoordiater.setVisibility(View.VISIBLE);
        }

        if (mMessage != null)
        {
            mMessage.onDoingSitPosition(this, getSitPointX(x) - playWindowX, getSitPointY(y) - playWindowY);
        }
    }

    /**
     * 获取自定义View
     */
    @Override
    public CustomBaseView getCustomView()
    {
        return (mViewContain != null) ? mViewContain.getCustomView() : null;
    }

    @Override
    public CustomBaseView getCustomView(String key)
    {
        return (mViewContain != null) ? mViewContain.getCustomView(key) : null;
    }

    /**
     * 获取控制PageWindow的接口
     */
    public WindowControlApi getPageHandle()
    {
        // Walks two levels up, first to a parent cast to PageWindow and then to its parent cast to
        // PlayWindow. It returns null when either level is missing and throws ClassCastException
        // if the parents are of other types.
        PageWindow pw = (PageWindow) getParent();
        if (pw == null)
        {
            return null;
        }

        PlayWindow cw = (PlayWindow) pw.getParent();
        if (cw == null)
        {
            return null;
        }

        return cw.getPageHandle();
    }

    /**
     * 更新隐藏4个按钮
     */
    public void hideAllBtn()
    {
        // Hides all four status indicators and calls getCellPlayWin() without a null check, so it
        // needs an initialised cell.
        getCellPlayWin().hideWaitProgress();
        getCellPlayWin().hideReplayBtn();
        getCellPlayWin().hideRefreshBtn();
        getCellPlayWin().hideOpenBtn();
    }

    /**
     * 隐藏当前的CellWindow
     */
    public void hideCellWindow()
    {
        // Hides both the cell and its play layer; showCellWindow reverses this.
        setVisibility(View.GONE);
        if (mViewContain != null)
        {
            mViewContain.hidPlayWindow();
        }
    }

    /**
     * 隐藏自定义View
     */
    @Override
    public void hideCutomView()
    {
        if (mViewContain != null)
        {
            mViewContain.hideCutomView();
        }
    }

    @Override
    public void hideCutomView(String key)
    {
        if (mViewContain != null)
        {
            mViewContain.hideCutomView(key);
        }
    }

    public void hidePlayRander()
    {
        if (mViewContain == null)
        {
            return;
        }
        mViewContain.stopVideo();
    }

    /**
     * 按下时发送长按及单击消息，抬起或移动时取消长按
     */
    public void hitLongClick(MotionEvent event)
    {
        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
                // The long press is armed only when none is already pending, so a repeated down
                // does not reset mDownX, mDownY or the timer.
                if (!mLongMsg.hasMessages(longClickMSG_ID))
                {
                    Message longMsg = new Message();
                    longMsg.what = longClickMSG_ID;
                    // The long-press delay depends on the mode: 100 ms in fish-eye mode, 50 ms in
                    // sit-position mode and 450 ms otherwise. Fish-eye is checked first when both
                    // modes are on.
                    long delay = isEnableFishEye() ? 100 : (isEnableSitPosition() ? 50 : 450);
                    mLongMsg.sendMessageDelayed(longMsg, delay);
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                }
                // A click message is queued on every ACTION_DOWN, with no delay and whether or not
                // a long press is already pending.
                Message downMsg = new Message();
                downMsg.what = downClickMSG_ID;
                downMsg.obj = event;
                mLongMsg.sendMessage(downMsg);
                break;

            case MotionEvent.ACTION_UP:
                if (mLongMsg.hasMessages(longClickMSG_ID))
                {
                    mLongMsg.removeMessages(longClickMSG_ID);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // In fish-eye mode, movement does not cancel the pending long press; it can still
                // fire during a drag.
                if (isMoving(event) && mLongMsg.hasMessages(longClickMSG_ID) && !isEnableFishEye())
                {
                    mLongMsg.removeMessages(longClickMSG_ID);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Screen bounds cached by getWindowInfo. They stay at -1 until the first sit-position
     * calculation refreshes them.
     */
    float playWindowX = -1;
    float playWindowY = -1;
    int playWindowW = -1;
    int playWindowH = -1;

    /**
     * Uses the on-screen position and the last measured size, so the results are meaningful only
     * after the cell has been laid out.
     */
    private void getWindowInfo()
    {
        int loc_win[] = new int[2];
        getLocationOnScreen(loc_win);
        playWindowX = loc_win[0];
        playWindowY = loc_win[1];
        playWindowW = getMeasuredWidth();
        playWindowH = getMeasuredHeight();
    }

    /**
     * 工具栏的View ID
     */
    final int barID = 0x5F000010;

    /**
     * The bar is created with this cell as its owner.
     */
    private CellWindowBar getBarNewInstance(Context context) {
        return new CellWindowBar(context, this);
    }

    public CellPlayWindow getCellPlayWin()
    {
        return this.mViewContain;
    }

    public IResource getCusResource()
    {
        return mResource;
    }

    @Override
    public SurfaceView getDispalyView()
    {
        return getCellPlayWin() == null ? null : getCellPlayWin().getSurfaceView();
    }

    public IMessage getEventHandle()
    {
        return mMessage;
    }

    /**
     * Like the other indicator getters and show or hide methods, this dereferences the play layer
     * directly and needs initCellWindow to have run.
     */
    @Override
    public ImageView getOpenView()
    {
        return getCellPlayWin().getOpenView();
    }

    public int getPosition()
    {
        return mPosition;
    }

    @Override
    public ImageView getRefreshView()
    {
        return getCellPlayWin().getRefrshView();
    }

    @Override
    public ImageView getReplayView()
    {
        return getCellPlayWin().getReplayView();
    }

    @Override
    public RelativeLayout getToolBar()
    {
        return mToolbar;
    }

    @Override
    public int getViewType()
    {
        return this.mViewType;
    }

    /**
     * 隐藏获取视频按钮
     */
    @Override
    public void hideOpenBtn()
    {
        getCellPlayWin().hideOpenBtn();
    }

    /**
     * 隐藏刷新按钮
     */
    @Override
    public void hideRefreshBtn()
    {
        getCellPlayWin().hideRefreshBtn();
    }

    /**
     * 使得replay不可见
     */
    @Override
    public void hideReplayBtn()
    {
        getCellPlayWin().hideReplayBtn();
    }

    /**
     * 隐藏等待进度条
     */
    @Override
    public void hideWaitProgress()
    {
        getCellPlayWin().hideWaitProgress();
    }

    /**
     * 初始化一个CellWindow
     * 
     * @param eventHandle
     *            在一个CellWindow上面发生的事件处理回调
     * @param winpolicy
     *            窗口选中的方式
     */
    public void initCellWindow(Context context, IMessage eventHandle, IWindowPolicy winpolicy, int index)
    {
        // This overload takes its resource from the field set by the constructor, not from a
        // parameter.
        mMessage = eventHandle;
        mPolicy = winpolicy;
        // 设置灰色背景
        this.setBackgroundColor(Color.GRAY);
        // The toolbar is added before the play layer here, so in FrameLayout drawing order the
        // play layer draws over it. This path creates no fish-eye or sit-position overlays, and
        // the sit-position methods skip their overlay when it is null.
        mViewContain = new CellPlayWindow(getContext(), mResource, this, index);
        initCellToolbarLayout(context);
        initCellPlayWin(context);
        mZoomDeal = new CellWindowZoomDeal(this);
        mlistener = new CellWindowGestureListener(this, winpolicy);
        mGesture = new GestureDetector(mlistener);
    }

    // 二次配置规则
    public void initCellWindow(IResource resource, IMessage eventHandle, IWindowPolicy winpolicy, int index)
    {
        // Callable repeatedly. The first call, with no play layer yet, builds all children; later
        // calls only rebind the existing children to the new resource and handler.
        this.mResource = resource;
        mMessage = eventHandle;
        mPolicy = winpolicy;
        this.setBackgroundColor(Color.TRANSPARENT);
        // 首次初始化时创建子View
        if (mViewContain == null)
        {
            // Children are added in order: play layer, toolbar, fish-eye overlay, sit-position
            // overlay. Each later child draws above the earlier ones.
            mViewContain = new CellPlayWindow(getContext(), resource, this, index);
            initCellPlayWin(getContext());
            initCellToolbarLayout(getContext());
            initFishEyeCoordinateView(getContext());
            initSitPositionCoordinateView(getContext());
            this.mZoomDeal = new CellWindowZoomDeal(this);
            this.mlistener = new CellWindowGestureListener(this, winpolicy);
            this.mGesture = new GestureDetector(mlistener);
        }
        else
        {
            // A reinit keeps the existing views and gesture objects, clears any sit-position
            // rectangle and forces a redraw.
            this.mViewContain.reInit(resource, eventHandle);
            this.mToolbar.reInit(getContext(), resource);
            mCellWidowFishEyeCoordiater.reInit();
            mCellWindowSitPositionCoordiater.clearDate();
            invalidate();
        }
    }

    /**
     * 鱼眼坐标点
     */
    private void initFishEyeCoordinateView(Context mContext)
    {
        mCellWidowFishEyeCoordiater = new CellWidowFishEyeCoordiater(mContext);
        addView(mCellWidowFishEyeCoordiater);
    }

    private void initSitPositionCoordinateView(Context mContext)
    {
        mCellWindowSitPositionCoordiater = new CellWindowSitPositionCoordiater(mContext);
        addView(mCellWindowSitPositionCoordiater);
    }

    /**
     * 初始化播放层
     */
    public void initCellPlayWin(Context context) {
        // mPolicy is assigned by both initCellWindow overloads before this dereferences it.
        if (!mPolicy.isToolbarOnTop())
        {
            this.setViewContainOnTop();
        }
        else
        {
            this.setViewContainOnButtom();
        }
        // The play layer is added filling the cell and centred.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        flp.gravity = Gravity.CENTER;
        addView(mViewContain, flp);
        mViewContain.initCellPlayWindow();
    }

    /**
     * The toolbar gets the fixed id barID and a height from mResource. It goes to the bottom when
     * the policy puts the toolbar off the top, and to the top otherwise.
     */
    public void initCellToolbarLayout(Context context) {
        mToolbar = getBarNewInstance(context);
        mToolbar.setId(barID);
        if (!mPolicy.isToolbarOnTop())
        {
            setToolbarPosOnButtom();
        }
        else
        {
            setToolbarPosOnTop();
        }
        addView(mToolbar);
    }

    /**
     * 是否启动鱼眼模式
     */
    @Override
    public boolean isEnableEPTZ()
    {
        // Uses the same parent walk as getPageHandle but returns false rather than null. The
        // answer is keyed by this cell's mPosition.
        PageWindow pw = (PageWindow) getParent();
        if (pw == null)
        {
            return false;
        }

        PlayWindow cw = (PlayWindow) pw.getParent();
        if (cw == null)
        {
            return false;
        }
        return cw.getPageHandle() == null ? false : cw.getPageHandle().isEPTZEnable(mPosition);
    }

    @Override
    public boolean isEnableFishEye()
    {
        boolean hasFishError = false;
        // Any exception, including the NullPointerException raised when getPageHandle returns
        // null, is reported as fish-eye mode being off.
        try
        {
            hasFishError = getPageHandle().isFishEyeMode(mPosition);
        }
        catch (Exception e)
        {
            hasFishError = false;
        }
        return hasFishError;
    }

    @Override
    public boolean isEnablePTZ()
    {
        PageWindow pw = (PageWindow) getParent();
        if (pw == null)
        {
            return false;
        }

        PlayWindow cw = (PlayWindow) pw.getParent();
        if (cw == null)
        {
            return false;
        }
        return cw.getPageHandle() == null ? false : cw.getPageHandle().isPTZEnable(mPosition);
    }

    /**
     * Returns false on any exception, including a missing page handle, so touch handling can call
     * it safely before the cell is attached.
     */
    @Override
    public boolean isEnableSitPosition()
    {
        try
        {
            return getPageHandle().isSitPositionMode(mPosition);

        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * 手指相对按下点的移动距离是否超出阈值
     */
    public boolean isMoving(MotionEvent event)
    {
        float dx = event.getRawX() - mDownX;
        float dy = event.getRawY() - mDownY;
        // Compares squared distance to avoid a square root. The threshold is about 17.3 pixels: a
        // move of (12, 13) gives 313 and counts as moving, while (10, 10) gives 200 and does not.
        return dx * dx + dy * dy > 300;
    }

    /**
     * Mirrors whether showFocus or lostFocus was last applied. It changes only when both children
     * exist.
     */
    boolean mShowFocus = false;

    /**
     * 是否处于选中状态
     */
    public boolean isShowFocusState()
    {
        return mShowFocus;
    }

    /***************************************************************************
     * <br>
     * Description: 停用整个CellWindow <br>
     **************************************************************************/
    public void lostFocus()
    {
        CellWindowBar bar = this.mToolbar;
        CellPlayWindow window = this.mViewContain;
        // Does nothing until both the play layer and the toolbar exist, so mShowFocus stays
        // unchanged before initialisation.
        if (window == null || bar == null)
        {
            return;
        }
        mShowFocus = false;
        window.lostFocus();
        bar.lostFocus();
    }

    public void lostFocusCell()
    {
        lostFocus();
    }

    /**
     * Set when the zoom handler claims a down event, and cleared on the matching ACTION_UP.
     */
    boolean bFilerTouch = false;

    /**
     * Previous translate point; a (0, 0) value means no baseline has been recorded yet.
     */
    float preX, preY;

    /**
     * Reports the raw event to mMessage before the default handling, so a handler must be set.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.mMessage.onTouch(this, event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onTranslate(float dx, float dy)
    {
        // The first call after onTranslateBegin only records a baseline and reports nothing. Any
        // call that receives exactly (0, 0) is also treated as a baseline.
        if (preX == 0 && preY == 0)
        {
            preX = dx;
            preY = dy;
            return false;
        }
        // Turns the step since the last call into view-relative units, with y inverted. On a 400
        // by 300 cell, moving from (100, 100) to (150, 130) gives sx = 50 × 2 / 400 = 0.25 and sy
        // = -30 × 2 / 300 = -0.2.
        float sx = (dx - preX) * 2 / this.getWidth();
        float sy = -(dy - preY) * 2 / this.getHeight();

        boolean result = this.mMessage.onTranslate(this, sx, sy);

        preX = dx;
        preY = dy;

        return result;
    }

    /**
     * Resets the baseline so the next onTranslate call starts fresh and does not report a jump.
     */
    @Override
    public boolean onTranslateBegin()
    {
        preX = preY = 0;

        return mMessage.onTranslateBegin(this);
    }

    /***************************************************************************
     * <br>
     * Description: 窗口大小以及位置改变等，做刷新处理 <br>
     **************************************************************************/
    public void refreshCellWindow()
    {
        // A detached cell has no page handle to compare against, so the refresh is skipped.
        if (getParent() == null)
        {
            return;
        }
        // The cell shows focus only when the page's selected window index maps back to this cell's
        // position; every other cell loses focus.
        int idx = getPageHandle().getSelectWinIndex();
        if (getPageHandle().getPositionByWinIndex(idx) == this.mPosition)
        {
            this.showFocus();
        }
        else
        {
            this.lostFocus();
        }

        // The toolbar's placement is applied again after each refresh so that it follows the
        // current policy.
        if (this.mToolbar != null)
        {
            this.mToolbar.refreshToolbar();
            if (!mPolicy.isToolbarOnTop())
            {
                this.setToolbarPosOnButtom();
            }
            else
            {
                this.setToolbarPosOnTop();
            }
        }
    }

    @Override
    public void releaseCutomView()
    {
        if (mViewContain != null)
        {
            mViewContain.releaseCutomView();
        }

    }

    @Override
    public void releaseCutomView(String key)
    {
        if (mViewContain != null)
        {
            mViewContain.releaseCutomView(key);
        }
    }

    /*** 重新加载Toolbar图标 ***/
    public void reloadToolbarResource()
    {
        CellWindowBar csbar = this.mToolbar;
        if (csbar != null)
        {
            csbar.reLoadResource();
        }

    }

    /**
     * 如果是多指触摸，则不处理长按事件
     */
    public void removeLongClickMsgInMorePoint(MotionEvent event)
    {
        // A second finger cancels a pending long press, but a click message already queued is left
        // in place.
        if (event.getPointerCount() > 1 && mLongMsg.hasMessages(longClickMSG_ID))
        {
            mLongMsg.removeMessages(longClickMSG_ID);
        }
    }

    /**
     * Uses the fish-eye overlay, which only the resource-based initCellWindow creates, and brings
     * it above the other children.
     */
    @Override
    public void setCoordinateData(WinCoordinateInfo info)
    {
        mCellWidowFishEyeCoordiater.setCoordinateData(info);
        mCellWidowFishEyeCoordiater.bringToFront();
    }

    /**
     * Gives keyboard focus to the toolbar and then highlights the cell. It does nothing before the
     * toolbar exists.
     */
    public void setFocusCell()
    {
        if (this.mToolbar == null)
        {
            return;
        }
        this.mToolbar.requestFocus();
        this.showFocus();
    }

    public void setFormat(int format)
    {
        if (mViewContain != null)
        {
            mViewContain.setFormat(format);
        }
    }

    /**
     * 跟随窗口设置toolbar的位置和大小
     */
    public void setToolbarPosOnButtom()
    {
        // Full width, with a fixed height from the resource, anchored to the bottom edge;
        // setToolbarPosOnTop differs only in anchoring to the top.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                this.mResource.getToolbarHeight());
        lp.gravity = Gravity.BOTTOM;
        mToolbar.setLayoutParams(lp);
        mToolbar.requestLayout();
    }

    public void setToolbarPosOnTop()
    {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                this.mResource.getToolbarHeight());
        lp.gravity = Gravity.TOP;
        mToolbar.setLayoutParams(lp);
        mToolbar.requestLayout();
    }

    /**
     * 播放层放在窗口的底部
     */
    public void setViewContainOnButtom()
    {
        // Full-size layout anchored to the bottom; setViewContainOnTop anchors the same size to
        // the top.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.BOTTOM;
        mViewContain.setLayoutParams(lp);
    }

    public void setViewContainOnTop()
    {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.TOP;
        mViewContain.setLayoutParams(lp);
    }

    /***************************************************************************
     * <br>
     * Description: 显示CellWindow <br>
     **************************************************************************/
    public void showCellWindow()
    {
        // Makes the cell visible first, then its play layer when one exists.
        setVisibility(View.VISIBLE);
        if (this.mViewContain != null)
        {
            mViewContain.showCellWindow();
        }
    }

    /**
     * 显示自定义View
     */
    @Override
    public void showCustomView()
    {
        if (mViewContain != null)
        {
            mViewContain.showCustomView();
        }
    }

    @Override
    public void showCustomView(String key)
    {
        if (mViewContain != null)
        {
            mViewContain.showCustomView(key);
        }
    }

    /**
     * Resets the play layer and the toolbar independently; each is skipped if it has not been
     * created.
     */
    public void showDefaultView()
    {
        // 播放层
        if (this.mViewContain != null)
        {
            this.mViewContain.showDefaultView();
        }
        // 菜单栏
        CellWindowBar bar = this.mToolbar;
        if (bar != null)
        {
            bar.showDefaultView();
        }
    }

    // 高亮显示播放器边框
    /***************************************************************************
     * <br>
     * Description: 选择整个CellWindow <br>
     **************************************************************************/
    public void showFocus()
    {
        CellWindowBar bar = this.mToolbar;
        CellPlayWindow window = this.mViewContain;
        if (window == null || bar == null)
        {
            return;
        }

        mShowFocus = true;
        window.showFocus();
        bar.showFocus();
    }

    /**
     * Each show method for a status indicator shows its own indicator and hides the other three.
     * This one also marks the play layer as having no camera.
     */
    @Override
    public void showOpenBtn()
    {
        getCellPlayWin().setHasCamera(false);
        getCellPlayWin().showOpenBtn();
        getCellPlayWin().hideReplayBtn();
        getCellPlayWin().hideRefreshBtn();
        getCellPlayWin().hideWaitProgress();
    }

    public void showPlayRander()
    {
        if (mViewContain == null)
        {
            return;
        }
        mViewContain.playVideo();
    }

    /***************************************************************************
     * <br>
     * Description: 显示刷新按钮 <br>
     **************************************************************************/
    @Override
    public void showRefreshBtn()
    {
        getCellPlayWin().showRefreshBtn();
        getCellPlayWin().hideReplayBtn();
        getCellPlayWin().hideOpenBtn();
        getCellPlayWin().hideWaitProgress();
    }

    /**
     * 显示重新获取视频按钮
     */
    @Override
    public void showReplayBtn()
    {
        getCellPlayWin().showReplayBtn();
        getCellPlayWin().hideWaitProgress();
        getCellPlayWin().hideRefreshBtn();
        getCellPlayWin().hideOpenBtn();
    }

    /**
     * 显示窗口正在加载图片
     */
    @Override
    public void showWaitProgress()
    {
        getCellPlayWin().showWaitProgress();
        getCellPlayWin().hideReplayBtn();
        getCellPlayWin().hideRefreshBtn();
        getCellPlayWin().hideOpenBtn();
    }

    /**
     * Records the clamped start point of a sit-position drag. The overlay stays invisible until
     * doingSitPosition draws the first rectangle.
     */
    public void startSitPosition(float x, float y)
    {
        if (mCellWindowSitPositionCoordiater != null)
        {
            mCellWindowSitPositionCoordiater.setPointStart(getSitPointX(x) - playWindowX, getSitPointY(y)
                    - playWindowY);
            mCellWindowSitPositionCoordiater.setVisibility(View.INVISIBLE);
        }

        if (mMessage != null)
        {
            mMessage.onStartSitPosition(this, getSitPointX(x) - playWindowX, getSitPointY(y) - playWindowY);
        }

    }

    /**
     * Clears the rectangle and hides the overlay, then reports the clamped end point in cell-local
     * coordinates.
     */
    public void stopSitPosition(float x, float y)
    {
        if (mCellWindowSitPositionCoordiater != null)
        {
            mCellWindowSitPositionCoordiater.clearDate();
            mCellWindowSitPositionCoordiater.setVisibility(View.INVISIBLE);
        }

        if (mMessage != null)
        {
            mMessage.onStopSitPosition(this, getSitPointX(x) - playWindowX, getSitPointY(y) - playWindowY);
        }
    }

    @Override
    public boolean onCellMoveDown(MotionEvent event)
    {
        return mMessage.onCellMoveDown(this, event);
    }

    @Override
    public boolean onCellMoveEnd(MotionEvent event1, MotionEvent upEvent, float disX, float disY, Direction direction,
            boolean end)
    {
        return mMessage.onCellMoveEnd(this, event1, upEvent, disX, disY, direction, end);
    }

    @Override
    public boolean onCellMoving(MotionEvent event1, MotionEvent currentEvent, float disX, float disY,
            Direction direction)
    {
        return mMessage.onCellMoving(this, event1, currentEvent, disX, disY, direction);
    }

    public void onControlClick(ControlType type)
    {
        mMessage.onControlClick(this, type);
    }

    @Override
    public void onDoingZoom(float scaleFactor)
    {
        mMessage.onDoingZoom(this, scaleFactor);
    }

    @Override
    public void onDoubleClick()
    {
        mMessage.onDBCLick(this);
    }

    @Override
    public boolean onFlingBegin(Direction direction)
    {
        return mMessage.onFlingBegin(this, direction);
    }

    @Override
    public boolean onFlingEnd(Direction direction)
    {
        return mMessage.onFlingEnd(this, direction);
    }

    @Override
    public boolean onFlingMoveing(MotionEvent event1, MotionEvent currentEvent, float disX, float disY,
            Direction direction)
    {
        return mMessage.onFlingMoveing(this, event1, currentEvent, disX, disY, direction);
    }

    /**
     * Always reports the fling as handled, whatever the callback does.
     */
    @Override
    public boolean onFlinging(Direction direction)
    {
        mMessage.onFlinging(this, direction);
        return true;
    }

    /**
     * 长按
     */
    @Override
    public void onLongClick(float x, float y)
    {
        mMessage.onLongCLick(this, x, y);
    }

    @Override
    public boolean onScrollMoveing(MotionEvent event1, MotionEvent currentEvent, float disX, float disY,
            Direction direction)
    {
        return mMessage.onScrollMoveing(this, event1, currentEvent, disX, disY, direction);
    }

    public void onSurfaceChanged(SurfaceHolder holder, int arg1, int arg2)
    {
        mMessage.onSurfaceChanged(this, holder, arg1, arg2);
    }

    public void onSurfaceCreated(SurfaceHolder holder)
    {
        mMessage.onSurfaceCreated(this, holder);
    }

    public void onSurfaceDestroyed(SurfaceHolder holder)
    {
        mMessage.onSurfaceDestroyed(this, holder);
    }

    /**
     * The direction argument is not passed on to the callback.
     */
    @Override
    public boolean onTranslateEnd(Direction direction)
    {
        return mMessage.onTranslateEnd(this);
    }

    /**
     * 单击
     */
    @Override
    public void onUserClick(float x, float y)
    {
        mMessage.onUserClick(this, x, y);
    }

    /**
     * Zoom requests go straight to the play layer rather than to mMessage.
     */
    public void onZoom(ZoomType type)
    {
        mViewContain.onZoom(type);
    }

    @Override
    public void onZoomBegin()
    {
        mMessage.onZoomBegin(this);
    }

    @Override
    public void onZoomEnd(int direction)
    {
        mMessage.onZoomEnd(this, direction);
    }

    /**
     * Rendering follows the page handle's playing state for this cell rather than being forced on;
     * see doNotifyVideoChange.
     */
    @Override
    public void playVideo()
    {
        doNotifyVideoChange();
    }

    /********************************************************
     * 重新刷新自定义View的布局,主要是非全屏情况下的层叠顺序<br>
     ********************************************************/
    public void resetCustomViewLayout(float x, float y)
    {
        if (mViewContain != null)
        {
            mViewContain.resetCustomVieLayout(x, y);
        }
    }

    @Override
    public void setCustomView(CustomBaseView view, int... mode)
    {
        if (mViewContain != null)
        {
            mViewContain.setCustomView(view, mode);
        }
    }

    /**
     * 设置显示的position
     */
    public void setPosition(int position)
    {
        // The position is the key used for every page-handle query, so it must be set before mode
        // or playback checks mean anything.
        this.mPosition = position;
    }

    @Override
    public void setStreamSize(int width, int height)
    {
        mViewContain.setStreamSize(width, height);
    }

    @Override
    public void setToolBar(RelativeLayout mBar)
    {

    }

    /* =================自定义图标及View====Start============== */

    /**
     * 设置toolbar上的exInfo信息
     */
    public void setToolbarExInfo(String info)
    {
        mToolbar.setToolbarExInfo(info);
    }

    /**
     * 设置toolbar上的button图片
     * 
     * @param index
     *            button索引
     * @param imgpath
     *            图片地址
     */
    public void setToolbarImage(int index, String imgpath)
    {
        // Delegates to the toolbar without a null check, so it needs initCellWindow to have run.
        mToolbar.setToolbarImage(index, imgpath);
    }

    /**
     * 设置自定义按钮的可见性
     */
    public void setToolbarImageVisible(int buttonIndex, int visibility)
    {
        mToolbar.setToolbarImageVisible(buttonIndex, visibility);
    }

    @Override
    public void setViewType(int rect)
    {
        this.mViewType = rect;
    }

    /**
     * Hands the bitmap to the play layer for display in this cell.
     */
    @Override
    public void setWindowImage(Bitmap bitmap)
    {
        getCellPlayWin().setWindowImage(bitmap);
    }

    /**
     * Passes the fling direction to the play layer, which shows the matching direction image.
     */
    public void showDictionPic(Direction direction)
    {
        this.mViewContain.onFling(direction);
    }

    /**
     * Same as playVideo: the page handle's playing state for this cell decides whether rendering
     * stops.
     */
    @Override
    public void stopVideo()
    {
        doNotifyVideoChange();
    }

    /* ===========自定义图标及View====END================ */

}
