/*
 * Hosts a grid of video cell windows inside an AbsoluteLayout and exposes a wide playback and
 * window-control interface over them. Construction builds a resource object from XML attributes,
 * then a window policy and an event manager. It also builds one PlayWindowManager shared by two
 * facades: WindowControlApi for page, split and index-to-position bookkeeping, and
 * PlayerComponentApi for playback, whose window events go to the event manager. A PageWindow owns
 * the cell views; any call that takes a window index first maps it to a grid position through
 * WindowControlApi, then looks the cell up in the PageWindow. Most public methods null-check the
 * facades and return a fixed fallback instead, which matters after uninit clears the
 * window-control facade.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsoluteLayout;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.windowcomponent.PlayWindowManager;
import com.android.dahua.dhplaycomponent.windowcomponent.PlayerComponentApi;
import com.android.dahua.dhplaycomponent.windowcomponent.WindowControlApi;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.FlashMode;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.WinCoordinateInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.event.EventManager;
import com.android.dahua.dhplaycomponent.windowcomponent.event.IWindowComponent;
import com.android.dahua.dhplaycomponent.windowcomponent.event.IWindowPolicy;
import com.android.dahua.dhplaycomponent.windowcomponent.event.WindowPolicy;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IMessage;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IResource;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindowListener;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.Time;
import com.lorreno.opensdk.LCOpenSDK_PlayWindow;

import util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The lint suppression covers mFlagStore, which keys a HashMap by Integer window index instead of
 * using a SparseArray.
 */
@SuppressLint("UseSparseArrays")
public class PlayWindow extends AbsoluteLayout implements IWindowComponent {

    /**
     * Only stored by setWindowListener and returned by getListener; no method in this class
     * invokes it.
     */
    private IWindowListener mListener;


    /**
     * 当前窗口分屏相关信息
     * */
    private PageWindow mPageWindow;

    /**
     *  页信息管理器
     * */
    private PlayWindowManager mManager;

    /**
     * 定制化数据资源
     * */
    private PlayWindowResource mResource;

    /**
     * 事件分发管理
     * */
    private EventManager mEventManager;

    /**
     * API 接口管理
     * */
    private PlayerComponentApi mPlayComponent;

    /**
     * Window-control facade over mManager, used for index/position/page mapping, split number,
     * maximized state and per-window modes. uninit sets it to null and getPageHandle can rebuild
     * it, so nearly every caller guards against null.
     */
    private WindowControlApi mWinComponent;

    /**
     * Created in initVideoWindow and replaceable through setWindowPolicy; bound to this view by
     * initWindowPolicy each time it is set.
     */
    private IWindowPolicy mPolicy;

    /**
     * Last measured size seen by the global layout listener; the -1 start value differs from any
     * real measured size, including 0, so the first layout callback always triggers a cell
     * relayout.
     */
    private int preWindowWidth = -1;

    private int preWindowHeight = -1;

    /**
     * While true (the default) onResolutionChanged ignores stream sizes; when false the new stream
     * size is pushed to the matching cell window.
     */
    private boolean mVideoFitXY = true;

    /**
     * Per-window-index store of arbitrary key/value flags; the inner map for an index is created
     * on its first addFlag.
     */
    Map<Integer, Map<Object,Object>> mFlagStore = new HashMap<>();

    /**
     * Each constructor builds mResource through setAttribute before initVideoWindow, because
     * initVideoWindow immediately uses mResource to set the background.
     */
    public PlayWindow(Context context) {
        super(context, null, 0);
        setAttribute(context, null);
        initVideoWindow(context);
    }

    /**
     * Used for XML inflation; the attributes reach PlayWindowResource so styled values apply
     * before the first page window is built.
     */
    public PlayWindow(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setAttribute(context, attrs);
        initVideoWindow(context);
    }

    public PlayWindow(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        setAttribute(ctx, attrs);
        initVideoWindow(ctx);
    }

    /**
     * Builds the PageWindow that holds the cell views and binds it to this layout; setSplitMode
     * calls it only while mPageWindow is still null.
     */
    private PageWindow createNewPageWindowWithData(int page, int splitCount, int mode)
    {
        PageWindow pageWin = new PageWindow(getContext());
        pageWin.initPageWindow(this, page, splitCount, mode);
        return pageWin;
    }

    /**
     * Wires the collaborators in dependency order: policy, background from mResource, event
     * manager, then one shared manager handed to both facades, so window mapping and playback see
     * the same state. The player facade gets the event manager as its listener before any camera
     * can be added.
     */
    private void initVideoWindow(Context context) {
        mPolicy = new WindowPolicy();
        mPolicy.initWindowPolicy(this);
        mResource.setPlayWinBackground(this);
        mEventManager = new EventManager(this);
        mManager = new PlayWindowManager();
        mWinComponent = new WindowControlApi(mManager);
        mPlayComponent = new PlayerComponentApi(mManager);
        mPlayComponent.setWindowListener(mEventManager);
        // mPageWindow is still null here, so this first call creates the single-split page window
        // through createNewPageWindowWithData; getWindow and every per-window method depend on it
        // existing.
        setSplitMode(1, 1);
        // Android can fire global layout many times per frame; the listener reacts only to real
        // size changes.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if(null == PlayWindow.this) {
                    return ;
                }
                int width = PlayWindow.this.getMeasuredWidth();
                int height = PlayWindow.this.getMeasuredHeight();
                // Only a change of measured size relays the cells; for example a rotation from
                // 1080x720 to 720x1080 calls forceLayout, while repeated callbacks at 720x1080 do
                // nothing.
                if( width != preWindowWidth || height != preWindowHeight) {
                    PlayWindow.this.forceLayout(PlayWindow.this.getMeasuredWidth(), PlayWindow.this.getMeasuredHeight());
                }
                // Updated on every callback, so the next comparison is always against the most
                // recent measured size.
                preWindowWidth = width;
                preWindowHeight = height;
            }
        });
    }

    /**
     * attrs is null when the one-argument constructor is used, so PlayWindowResource is built from
     * the context alone in that case.
     */
    private void setAttribute(Context context, AttributeSet attrs) {
        mResource = new PlayWindowResource(context, attrs);
    }

    /**
     * Serializes the Camera to JSON with the shared Gson instance and passes it on; no cell window
     * is added or registered here, unlike addCamera.
     */
    @Override
    public void addBrotherCamera(int index, Camera camera) {
        if(mPlayComponent != null && mWinComponent != null) {
            mPlayComponent.addBrotherCamera(index, JsonUtil.getGson().toJson(camera));
        }
    }

    /**
     * Maps the index to a grid position, takes that cell's SDK play window, hands it and the
     * camera JSON to the player, then registers the index with window control. The position must
     * index an existing entry of the page window's cell list, otherwise the list lookup throws.
     */
    @Override
    public void addCamera(int index, Camera camera) {
        if(mPlayComponent != null && mWinComponent != null) {
            int pos = mWinComponent.getPositionByWinIndex(index);
            LCOpenSDK_PlayWindow playWin = mPageWindow.getCellWin().get(pos).getCellPlayWin().getLCPlayWindow();
            // With custom stop play enabled the cell is marked as holding a camera before the
            // player attaches, so the cell knows about the camera even though playback is managed
            // by the caller.
            if(mManager.isCustomStopPlay())
            {
                mPageWindow.getCellWin().get(pos).getCellPlayWin().setHasCamera(true);
            }
            mPlayComponent.addCamera(index, playWin, JsonUtil.getGson().toJson(camera));
            // Registration happens after the player has the camera, so window control only counts
            // indices the player already accepted.
            insertCellWindow(index);
            // Grows the page when the manager now tracks more cells than the page window holds;
            // for example 5 registered cells against a 4-cell page appends one more cell window.
            if (mManager.getTotalCellNumber() > mPageWindow.getCellWindowNumber()) {
                mPageWindow.insertCellWindow4Page();
            }
        }
    }



    /**
     * Attaches the view under the given key to the cell, then re-lays out custom views for every
     * cell; the relayout runs even when the index maps to no window.
     */
    public void addCustomView(int winIndex, CustomBaseView mCustomView, String key, int...IDs)
    {
        if(getWindow(winIndex) != null)
        {
            ((CellWindow)getWindow(winIndex)).addCustomView(mCustomView, key, IDs);
        }
        if(mPageWindow != null)
        {
            mPageWindow.resetCustomViewLayout();
        }
    }
    /**
     * A repeated key for the same index overwrites the earlier value; the method always returns
     * true, and a null value is stored like any other value.
     */
    @Override
    public boolean addFlag(int index, Object key, Object value) {
        if(mFlagStore.containsKey(index))
        {
            mFlagStore.get(index).put(key, value);
        }else{
            Map<Object, Object> map = new HashMap<Object, Object>();
            map.put(key, value);
            mFlagStore.put(index, map);
        }
        return true;
    }

    /**
     * Returns 0, not a negative code, when either facade is missing.
     */
    @Override
    public int appendRecFile(int index, String fileName) {
        if(mPlayComponent != null && mWinComponent != null) {
            return mPlayComponent.appendRecFile(index, fileName);
        }
        return 0;
    }

    @Override
    public void changePlayParams(int index, String param) {
        if(mPlayComponent != null) {
            mPlayComponent.changePlayParams(index, param);
        }
    }

    @Override
    public boolean chooseAudio(int index, int ch, boolean isEnable) {
        if(mPlayComponent != null) {
            return mPlayComponent.chooseAudio(index, ch, isEnable);
        }
        return false;
    }

    /**
     * Clears the text kept by window control, then redraws the cell's toolbar so it reads the
     * empty text; the toolbar must be a CellWindowBar or the cast throws.
     */
    @Override
    public void cleanToolbarText(int winIndex) {
        if(mWinComponent == null) {
            return;
        }
        mWinComponent.setToolbarText(winIndex, "");
        CellWindow cellWindow = (CellWindow)getWindow(winIndex);
        if(cellWindow != null) {
            ((CellWindowBar)cellWindow.getToolBar()).refreshToolbar();
        }
    }

    /**
     * Player state is cleared first, then every cell view is reset through clearCellWindow.
     */
    @Override
    public void clearCameras() {
        if(mPlayComponent != null && mWinComponent != null) {
            mPlayComponent.clearCameras();
            clearCellWindow();
        }
    }

    @Override
    public void closeAllAudio() {
        if(mPlayComponent != null) {
            mPlayComponent.closeAllAudio();
        }
    }

    /**
     * Only flips the EPTZ mode flag kept by window control; no player call is made.
     */
    @Override
    public void disableEZoom(int index) {
        if(mWinComponent != null) {
            mWinComponent.setEPTZMode(index, false);
        }
    }

    @Override
    public void disableFishEye(int index) {
        if(mPlayComponent != null) {
            mPlayComponent.disableFishEye(index);
        }
    }

    @Override
    public void disablePTZ(int index) {
        if(mWinComponent != null) {
            mWinComponent.setPTZMode(index, false);
        }
    }

    @Override
    public void disableSitPostion(int index) {
        if(mWinComponent != null) {
            mWinComponent.setEnableSitPostion(index, false);
        }
    }

    @Override
    public void doingFishEye(int index, float x, float y) {
        if(mPlayComponent != null) {
            mPlayComponent.doingFishEye(index, x, y);
        }
    }

    @Override
    public void enableEZoom(int index) {
        if(mWinComponent != null) {
            mWinComponent.setEPTZMode(index, true);
        }
    }

    @Override
    public boolean enableFishEye(int index) {
        if(mPlayComponent != null) {
            return mPlayComponent.enableFishEye(index);
        }
        return false;
    }

    /**
     * EPTZ is switched off first, so a window left in PTZ mode by this call does not also carry
     * the EPTZ flag.
     */
    @Override
    public void enablePTZ(int index) {
        disableEZoom(index);
        if(mWinComponent != null) {
            mWinComponent.setPTZMode(index, true);
        }
    }

    @Override
    public void enableSitPostion(int index) {
        if(mWinComponent != null) {
            mWinComponent.setEnableSitPostion(index, true);
        }
    }

    @Override
    public boolean endFisEye(int index) {
        if(mPlayComponent != null) {
            return mPlayComponent.endFisEye(index);
        }
        return false;
    }

    /**
     * Like the other fish-eye wrappers, returns false when the player is missing, so false does
     * not tell a failed operation from an absent player.
     */
    @Override
    public boolean fishEyeCheckPointPosition(int index, int x, int y, int flag) {
        if(mPlayComponent != null) {
            return mPlayComponent.fishEyeCheckPointPosition(index, x, y, flag);
        }
        return false;
    }

    @Override
    public boolean fishEyeDragPic(int index, int startX, int startY, int endX, int endY, int[][] mPosition) {
        if(mPlayComponent != null) {
            return mPlayComponent.fishEyeDragPic(index, startX, startY, endX, endY, mPosition);
        }
        return false;
    }

    @Override
    public boolean fishEyeExtend(int index, int direction, int threshold, int speed, int[][] mPosition) {
        if(mPlayComponent != null) {
            return mPlayComponent.fishEyeExtend(index, direction, threshold, speed, mPosition);
        }
        return false;
    }

    @Override
    public boolean fishEyeGetOptInfo(int index, int type, int key, int value, int flag, int[][] mCallType, int[][] mCallValue) {
        if(mPlayComponent != null) {
            return mPlayComponent.fishEyeGetOptInfo(index, type, key, value, flag, mCallType, mCallValue);
        }
        return false;
    }

    @Override
    public boolean fishEyeMove(int index, int direction, int threshold, int speed, int[][] mPosition) {
        if(mPlayComponent != null) {
            return mPlayComponent.fishEyeMove(index, direction, threshold, speed, mPosition);
        }
        return false;
    }

    @Override
    public boolean fishEyeRotate(int index, int direction, int speed, int[][] mPosition) {
        if(mPlayComponent != null) {
            return mPlayComponent.fishEyeRotate(index, direction, speed, mPosition);
        }
        return false;
    }

    @Override
    public boolean fishEyeSetOptInfo(int index, int type, int value) {
        if(mPlayComponent != null) {
            return mPlayComponent.fishEyeSetOptInfo(index, type, value);
        }
        return false;
    }

    /**
     * -1 signals that no player component exists; a real channel count comes only from the player.
     */
    @Override
    public int getAudioChannelNum(int winIndex) {
        if(mPlayComponent != null) {
            return mPlayComponent.getAudioChannelNum(winIndex);
        }
        return -1;
    }

    /**
     * Returns 0 when no player exists, which cannot be told apart from a real time of zero.
     */
    @Override
    public long getCurTime(int winIndex) {
        if(mPlayComponent != null) {
            return mPlayComponent.getCurTime(winIndex);
        }
        return 0;
    }

    /**
     * -1 is returned after uninit, when window control is gone.
     */
    @Override
    public int getCurrentPage() {
        if(mWinComponent != null) {
            return mWinComponent.getCurrentPageIndex();
        }
        return -1;
    }

    /**
     * Resolves the window twice through getWindow; returns null when the index maps to no cell.
     */
    public CustomBaseView getCustomView(int winIndex)
    {
        if (getWindow(winIndex) != null)
        {
            return ((CellWindow) getWindow(winIndex)).getCustomView();
        } else {
            return null;
        }
    }

    /**
     * Returns null for an unknown index, an unknown key, or a key stored with a null value alike.
     */
    @Override
    public Object getFlag(int index, Object key) {
        if(mFlagStore.containsKey(index))
        {
            return mFlagStore.get(index).get(key);
        }
        return null;
    }

    /**
     * A maximized cell fills the page, so the page shows one cell; otherwise the split number
     * applies, e.g. 4 for a four-way split and 1 while one of them is maximized, and 0 after
     * uninit.
     */
    @Override
    public int getPageCellNumber() {
        if(mWinComponent != null && mWinComponent.isMaxingCell())
        {
            return 1;
        }
        return getSplitNumber();
    }

    /**
     * 0 pages is reported once window control has been destroyed.
     */
    @Override
    public int getPageCount() {
        if(mWinComponent == null)
        {
            return 0;
        }else {
            return mWinComponent.getTotalPageNumber();
        }
    }

    /**
     * Rebuilds the window-control facade over the same manager if uninit cleared it. The play,
     * pause, resume and stop methods call it only after checking mWinComponent, so there it
     * returns the existing instance.
     */
    public WindowControlApi getPageHandle() {
        if(mWinComponent == null)
        {
            mWinComponent = new WindowControlApi(mManager);
        }
        return mWinComponent;
    }

    /**
     * Both arrays are passed straight to the player component; false is returned when no player
     * exists.
     */
    public boolean getPlayAndLoginHandle(int winIndex, long[] lls, long[] _handle) {
        if (mPlayComponent != null) {
            return mPlayComponent.getPlayAndLoginHandle(winIndex, lls, _handle);
        }
        return false;
    }
    /**
     * 0.0f is the fallback speed when no player exists.
     */
    @Override
    public float getPlaySpeed(int winIndex) {
        if (mPlayComponent != null) {
            return mPlayComponent.getPlaySpeed(winIndex);
        }
        return 0.0f;
    }

    @Override
    public int getPlayerStatus(int index) {
        if (mPlayComponent != null) {
            return mPlayComponent.getPlayerStatus(index);
        }
        return -1;
    }

    /**
     * Falls back to 1, the unscaled factor, so callers without a player see no zoom.
     */
    @Override
    public float getScale(int index) {
        if (mPlayComponent != null) {
            return mPlayComponent.getScale(index);
        }
        return 1;
    }

    @Override
    public int getSplitNumber() {
        if(mWinComponent == null)
        {
            return 0;
        }
        return mWinComponent.getSplitNumber();
    }

    @Override
    public float getTranslateX(int index) {
        if(mPlayComponent != null)
        {
            return mPlayComponent.getTranslateX(index);
        }
        return 0;
    }

    @Override
    public float getTranslateY(int index) {
        if(mPlayComponent != null)
        {
            return mPlayComponent.getTranslateY(index);
        }
        return 0;
    }

    /**
     * 0 is returned as the mode when window control is missing.
     */
    @Override
    public int getUIControlMode(int winIndex) {
        if(mWinComponent == null)
        {
            return 0;
        }
        return mWinComponent.getUIControlMode(winIndex);
    }
    @Override
    public int getWinIndex(int winPostion) {
        if(mWinComponent != null) {
            return mWinComponent.getWinIndexByPostion(winPostion);
        }
        return -1;
    }

    @Override
    public int getWinPosition(int winIndex) {
        if(mWinComponent != null) {
            return mWinComponent.getPositionByWinIndex(winIndex);
        }
        return -1;
    }

    /**
     * Maps the index to a grid position through window control and asks the page window for the
     * cell at that position. Returns null after uninit; the page window may also return null for
     * an unmapped position, and most callers cast the result to CellWindow.
     */
    @Override
    public IWindow getWindow(int winIndex) {
        IWindow window = null;
        if(mWinComponent == null)
        {
            return window;
        }
        int position = mWinComponent.getPositionByWinIndex(winIndex);
        window = mPageWindow.getWindowByPosition(position);
        return window;
    }

    public void hideCutomView(int winIndex)
    {
        if (getWindow(winIndex) != null)
        {
            ((CellWindow) getWindow(winIndex)).hideCutomView();
        }
    }

    @Override
    public void hidePlayRander(int winIndex)
    {
        if (getWindow(winIndex) != null)
        {
            ((CellWindow) getWindow(winIndex)).hidePlayRander();
        }
    }

    /**
     * Only registers the index with window control; no cell view is created here.
     */
    @Override
    public void insertCellWindow(int winIndex) {
        if(mWinComponent == null)
        {
            return;
        }
        mWinComponent.addCamera(winIndex);
    }

    public boolean isCameraExist(int windIndex)
    {
        if(mPlayComponent != null) {
            return mPlayComponent.isCameraExist(windIndex);
        }
        return false;
    }

    public boolean isFishEyeStream(int index) {
        if(mPlayComponent != null) {
            return mPlayComponent.isFishEyeStream(index);
        }
        return false;
    }
    public boolean isOptHandleOK(int index, String key) {
        if(mPlayComponent != null) {
            return mPlayComponent.isOptHandleOK(index, key);
        }
        return false;
    }

    /**
     * Reports true, as if paused by the user, when no manager exists.
     */
    public boolean isPauseByUser(int windIndex)
    {
        if(mManager != null)
        {
            return mManager.isPauseByUser(windIndex);
        }
        return true;
    }

    @Override
    public boolean isRecording(int winIndex) {
        if(mPlayComponent != null) {
            return mPlayComponent.isRecording(winIndex);
        }
        return false;
    }

    @Override
    public boolean isStreamPlayed(int index) {
        if(mPlayComponent != null) {
            return mPlayComponent.isStreamPlayed(index);
        }
        return false;
    }

    @Override
    public boolean isWindowMaximized() {
        if(mWinComponent == null)
        {
            return false;
        }
        return mWinComponent.isMaxingCell();
    }

    /**
     * Uses the current measured size, which is 0x0 before the first measure pass.
     */
    public void layoutAllCell()
    {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        mPageWindow.layoutAllCell(width, height);
    }

    public void layoutCellBorderWindow()
    {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        mPageWindow.layoutCellBorderWindow(width, height);
    }

    /**
     * Does nothing while any cell is maximized. The event manager's doMaxResumeCellWin serves both
     * maximize and resume, so this guard and the one in resumeWindow decide which way it acts.
     */
    @Override
    public void maximizeWindow(int winIndex) {
        CellWindow win = (CellWindow)getWindow(winIndex);
        if(mWinComponent != null && mWinComponent.isMaxingCell())
        {
            return;
        }
        if(win != null) {
            mEventManager.doMaxResumeCellWin(win);
        }
    }

    @Override
    public void notifyPTZEvent(int index, Direction direction) {
        CellWindow win = (CellWindow)getWindow(index);
        if(win != null) {
            win.showDictionPic(direction);
        }
    }

    /**
     * The index must map to an existing window when stretching is off, because the result of
     * getWindow is used without a null check; e.g. a 1920x1080 stream passes those two values to
     * the cell.
     */
    public void onResolutionChanged(int winIndex, int width, int height) {
        if(!mVideoFitXY)
        {
            IWindow window = getWindow(winIndex);
            window.setStreamSize(width, height);
        }
    }

    /**
     * The previous selection is read before the click is forwarded, so the page window gets both
     * the clicked cell and the old selected index.
     */
    @Override
    public void onWindowUserClick(int winIndex) {
        if(mPageWindow != null) {
            int selectIndex = mPageWindow.getSelectedWindowIndex();
            CellWindow pWindow = (CellWindow)getWindow(winIndex);
            if(pWindow != null) {
                mPageWindow.onWindowUserClick(pWindow, selectIndex);
            }
        }
    }

    /**
     * The playing flag is cleared before the player pauses, so window control already sees the
     * window as not playing during the pause.
     */
    @Override
    public void pause(int index) {
        if(mPlayComponent != null && mWinComponent != null) {
            getPageHandle().setPlayingFlag(index, false);
            mPlayComponent.pause(index);
        }
    }

    @Override
    public void pauseAsync(int index) {
        if(mPlayComponent != null && mWinComponent != null) {
            getPageHandle().setPlayingFlag(index, false);
            mPlayComponent.pauseAsync(index);
        }
    }

    /**
     * The page-wide async calls go straight to the player and change neither playing flags nor
     * render views here.
     */
    @Override
    public void pauseCurPageAsync() {
        if(mPlayComponent != null) {
            mPlayComponent.pauseCurPageAsync();
        }
    }

    /**
     * Marks the window playing and shows its render view before playback starts; returns -1 when
     * either facade is missing, otherwise the player's result.
     */
    @Override
    public int play(int index) {
        if(mPlayComponent != null && mWinComponent != null) {
            getPageHandle().setPlayingFlag(index, true);
            showPlayRander(index);
            return mPlayComponent.play(index);
        }
        return -1;
    }

    @Override
    public void playAsync(int index) {
        if(mPlayComponent != null && mWinComponent != null) {
            getPageHandle().setPlayingFlag(index, true);
            showPlayRander(index);
            mPlayComponent.playAsync(index);
        }
    }

    @Override
    public int playAudio(int winIndex) {
        if(mPlayComponent != null) {
            return mPlayComponent.playAudio(winIndex);
        }
        return -1;
    }

    @Override
    public void playContinuousFrame(int index) {
        if(mPlayComponent != null) {
            mPlayComponent.playContinuousFrame(index);
        }
    }

    @Override
    public void playCurPageAsync() {
        if(mPlayComponent != null) {
            mPlayComponent.playCurPageAsync();
        }
    }

    @Override
    public void playNextFrame(int index) {
        if(mPlayComponent != null) {
            mPlayComponent.playNextFrame(index);
        }
    }

    public void releaseCutomView(int winIndex)
    {
        if (getWindow(winIndex) != null)
        {
            ((CellWindow) getWindow(winIndex)).releaseCutomView();
        }
    }

    /**
     * The player drops the camera first, then the cell is reset and its index unregistered.
     */
    @Override
    public void removeCamera(int winIndex) {
        if(mPlayComponent != null && mWinComponent != null)
        {
            mPlayComponent.removeCamera(winIndex);
            removeCellWindow(winIndex);
        }
    }

    /**
     * Resets the cell to its default view and refreshes it before unregistering the index; when
     * the index maps to no window, the index is still removed from window control.
     */
    @Override
    public void removeCellWindow(int winIndex) {
        if(mWinComponent == null)
        {
            return;
        }
        CellWindow window = (CellWindow)getWindow(winIndex);
        if(window != null) {
            window.showDefaultView();
            window.refreshCellWindow();
        }
        mWinComponent.removeCamera(winIndex);
    }

    /**
     * Uses the same position lookup as addCamera but neither registers the index nor grows the
     * page; the position must index an existing cell.
     */
    @Override
    public void replaceCamera(int index, Camera camera) {
        if(mPlayComponent != null && mWinComponent != null)
        {
            int pos = mWinComponent.getPositionByWinIndex(index);
            LCOpenSDK_PlayWindow playWin = mPageWindow.getCellWin().get(pos).getCellPlayWin().getLCPlayWindow();
            mPlayComponent.replaceCamera(index, playWin, JsonUtil.getGson().toJson(camera));
        }
    }

    /**
     * Unlike play, the render view is shown after the player returns; the player's result or -1
     * without facades is returned.
     */
    @Override
    public int resume(int index) {
        if(mPlayComponent != null && mWinComponent != null) {
            getPageHandle().setPlayingFlag(index, true);
            int ret = mPlayComponent.resume(index);
            showPlayRander(index);
            return ret;
        }
        return -1;
    }

    /**
     * Same order as resume: flag, async resume request, then the render view.
     */
    @Override
    public void resumeAsync(int index) {
        if(mPlayComponent != null && mWinComponent != null) {
            getPageHandle().setPlayingFlag(index, true);
            mPlayComponent.resumeAsync(index);
            showPlayRander(index);
        }
    }

    @Override
    public void resumeCurPageAsync() {
        if(mPlayComponent != null) {
            mPlayComponent.resumeCurPageAsync();
        }
    }

    /**
     * getWindow already yields null when window control is missing, so in practice only a
     * maximized state reaches doMaxResumeCellWin.
     */
    @Override
    public void resumeWindow(int winIndex) {
        CellWindow win = (CellWindow)getWindow(winIndex);
        if(mWinComponent == null || mWinComponent.isMaxingCell())
        {
            if(win == null) {
                return;
            }
            mEventManager.doMaxResumeCellWin(win);
        }
    }

    @Override
    public void scale(int index, int direction) {
        if(mPlayComponent != null) {
            mPlayComponent.scale(index, direction);
        }
    }

    /**
     * The Time value is converted to seconds before it reaches the player, so curTime must not be
     * null.
     */
    @Override
    public int seek(int index, Time curTime) {
        if(mPlayComponent != null) {
            return mPlayComponent.seek(index, curTime.toSeconds());
        }
        return -1;
    }

    @Override
    public void seekAsync(int index, Time curTime) {
        if(mPlayComponent != null) {
            mPlayComponent.seekAsync(index, curTime.toSeconds());
        }
    }

    public void setCellMoveFlag(boolean isMove) {
        if(mWinComponent == null)
        {
            return ;
        }
        mWinComponent.setMoveMode(isMove);
    }

    /**
     * Returns false when the index maps to no window; otherwise the page window makes that cell
     * the selected one.
     */
    @Override
    public boolean setCellSelected(int windowIndex) {
        boolean result = true;
        CellWindow win = (CellWindow) getWindow(windowIndex);
        if (win == null) {
            result = false;
        }else {
            mPageWindow.setCellSelected(win);
        }
        return result;
    }

    /**
     * Prepares window control, resizes the page window's cell count using the current page and the
     * target page, then refreshes all cells. Returns true in every case, including when either
     * object is missing.
     */
    @Override
    public boolean setCellWindowCount(int page, int count) {
        if(mWinComponent != null && mPageWindow != null)
        {
            mWinComponent.onPreSetSpllitWindow(page, count);
            mPageWindow.resetCellWindowCount(count, mWinComponent.getCurrentPageIndex(), page);
            mPageWindow.refreshAllCellWindow();
        }
        return true;
    }

    @Override
    public void setCloseUserFunction(boolean isClose) {
        if(mPlayComponent != null) {
            mPlayComponent.setCloseUserFunction(isClose);
        }
    }

    /**
     * The cell may be null if the index is unmapped; it is passed to the page window as is.
     */
    @Override
    public void setCoordinateData(int winIndex, WinCoordinateInfo window) {
        CellWindow win = (CellWindow)getWindow(winIndex);
        mPageWindow.setCoordinateData(win, window);
    }

    /**
     * Read back by addCamera, which marks cells as holding a camera while this flag is set.
     */
    public void setCustomStopPlay(boolean flag)
    {
        if(mManager != null)
        {
            mManager.setCustomStopPlay(flag);
        }
    }

    /**
     * 设置自定义视图
     *
     * @param winIndex 窗口索引
     * @param mCustomView 对象
     * @param IDs ID集合
     */
    public void setCustomView(int winIndex, CustomBaseView mCustomView, int...IDs)
    {
        if(getWindow(winIndex) != null)
        {
            ((CellWindow)getWindow(winIndex)).setCustomView(mCustomView, IDs);
        }
        // Custom view layout is reset for the whole page even when the index maps to no window.
        if(mPageWindow != null)
        {
            mPageWindow.resetCustomViewLayout();
        }
    }

    @Override
    public void setDecodeEngine(int index, int engine) {
        if(mPlayComponent != null) {
            mPlayComponent.setDecodeEngine(index, engine);
        }
    }

    /**
     * 设备列表状态位
     * */
    public void setDeviceState(int winIndex, boolean state)
    {
        if(mManager != null)
        {
            mManager.setDeviceState(winIndex, state);
        }
    }
    /**
     * isDispatchTouchEvent reports true when no manager exists, so this setter only has an effect
     * through the manager.
     */
    public void setDispatchTouchEvent(boolean dispatchTouchEvent)
    {
        if(mManager != null)
        {
            mManager.setDispatchTouchEvent(dispatchTouchEvent);
        }
    }

    @Override
    public void setEncryptKey(int index, String key) {
        if(mPlayComponent != null) {
            mPlayComponent.setEncryptKey(index, key);
        }
    }

    /**
     * Ignored when the index maps to no window.
     */
    public void setFormat(int index, int format) {
        if(getWindow(index)!= null) {
            ((CellWindow)getWindow(index)).setFormat(format);
        }
    }

    @Override
    public void setFreezeMode(boolean isFrozen) {
        if(mWinComponent == null)
        {
            return;
        }
        mWinComponent.setFreezeMode(isFrozen);
    }

    @Override
    public void setIdentity(int identity) {
        if(mPlayComponent != null) {
            mPlayComponent.setIdentity(identity);
        }
    }

    @Override
    public void setLogEnable(boolean isEnable) {
        if(mPlayComponent != null) {
            mPlayComponent.setLogEnable(isEnable);
        }
    }

    @Override
    public void setLongClickEnable(boolean enable) {
        if(mWinComponent == null)
        {
            return ;
        }
        mWinComponent.setLongClickEnable(enable);
    }

    @Override
    public void setNetworkParameter(int bytes) {
        if(mPlayComponent != null) {
            mPlayComponent.setNetworkParameter(bytes);
        }
    }

    /**
     * Checks the cell, its play window and the SDK window in turn before setting the log level, so
     * an empty cell is skipped quietly.
     */
    public void setPlaySDKLog(int winIndex, int level) {
        CellWindow scorllPanel = (CellWindow) getWindow(winIndex);
        if(scorllPanel != null && scorllPanel.getCellPlayWin() != null && scorllPanel.getCellPlayWin().getLCPlayWindow() != null) {
            scorllPanel.getCellPlayWin().getLCPlayWindow().setPlaySDKLog(level);
        }
    }

    @Override
    public void setPlaySpeed(int winIndex, float speed) {
        if(mPlayComponent != null) {
            mPlayComponent.setPlaySpeed(winIndex, speed);
        }
    }

    /**
     * Returns -1 when no player exists, otherwise the player's value.
     */
    @Override
    public long setRealPlayPolicy(int index, int netType, int frame, int policy) {
        if(mPlayComponent != null) {
            return mPlayComponent.setRealPlayPolicy(index, netType, frame, policy);
        }
        return -1;
    }

    public void setRetainEmpty(boolean retainEmpty)
    {
        if(mManager != null)
        {
            mManager.setRetainEmpty(retainEmpty);
        }
    }

    @Override
    public void setSEnhanceMode(int index, int mode) {
        if(mPlayComponent != null) {
            mPlayComponent.setSEnhanceMode(index, mode);
        }
    }

    /**
     * Window control can veto the change before anything moves. An existing page window is
     * re-split in place, otherwise one is created for the current page. The post-check can still
     * return false after the page window was already re-split, and that change stays in place.
     */
    @Override
    public boolean setSplitMode(int splitMode, int splitNumber) {
        if(mWinComponent != null && !mWinComponent.onPreSetSpllitWindow(splitMode, splitNumber)) {
            return false;
        }
        // Without window control the page window is left as it is, because the current page index
        // is unknown.
        if(mWinComponent != null)
        {
            if(mPageWindow != null)
            {
                mPageWindow.resetSplitMode(splitNumber, mWinComponent.getCurrentPageIndex(), splitMode);
            }else{
                mPageWindow = createNewPageWindowWithData(mWinComponent.getCurrentPageIndex(), splitNumber, splitMode);
            }
        }
        if(mWinComponent != null && !mWinComponent.onAfterSetSpllitWindow(splitNumber)) {
            return false;
        }
        // Runs even when window control is missing, so mPageWindow must already exist then.
        mPageWindow.refreshAllCellWindow();
        return true;
    }

    @Override
    public void setToolbarExInfo(int winIndex, String ExInfo)
    {
        CellWindow scorllPanel = (CellWindow) getWindow(winIndex);
        if (scorllPanel != null) {
            scorllPanel.setToolbarExInfo(ExInfo);
        }
    }

    /**
     * The height is stored in the shared resource first, so the refresh that follows draws every
     * cell with the new value.
     */
    public void setToolbarHeight(int height) {
        mResource.setToolbarHeight(height);
        mPageWindow.refreshAllCellWindow();
    }

    /**
     * Only updates the shared resource; cells show the image when they are next refreshed or told
     * through showToolbarImage.
     */
    @Override
    public void setToolbarImage(String iamgePath, int index) {
        mResource.setToolbarImage(iamgePath, index);
    }

    @Override
    public void setToolbarImageVisible(int winIndex, int index, int visibility) {
        CellWindow scorllPanel = (CellWindow) getWindow(winIndex);
        if (scorllPanel != null) {
            scorllPanel.setToolbarImageVisible(index, visibility);
        }
    }

    /**
     * Window control holds the toolbar text; the refresh makes the cell's CellWindowBar read it
     * back.
     */
    @Override
    public void setToolbarText(int winIndex, String text) {
        if(mWinComponent == null) {
            return;
        }
        mWinComponent.setToolbarText(winIndex, text);
        CellWindow cellWindow = (CellWindow)getWindow(winIndex);
        if(cellWindow != null) {
            ((CellWindowBar)cellWindow.getToolBar()).refreshToolbar();
        }
    }

    public void setToolbarVisible(int winIndex, int visibility) {
        CellWindow scorllPanel = (CellWindow)getWindow(winIndex);
        if (scorllPanel != null) {
            View view = scorllPanel.getToolBar();
            if(view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    @Override
    public void setUIControlMode(int winIndex, int mode) {
        if(mWinComponent == null)
        {
            return ;
        }
        mWinComponent.setUIControlMode(winIndex, mode);
    }

    /**
     * Takes a page index, not a window index, and returns false when no player exists.
     */
    public boolean setViewProportion(int curPage, int horizonalProportion, int verticalProportion) {
        if(mPlayComponent != null) {
            return mPlayComponent.setViewProportion(curPage, horizonalProportion, verticalProportion);
        }
        return false;
    }

    public void setWindowImage(int winIndex, Bitmap bitmap) {
        CellWindow window = (CellWindow)getWindow(winIndex);
        if(window != null) {
            window.setWindowImage(bitmap);
        }
    }

    /**
     * A null policy is replaced by a default WindowPolicy; the policy is bound to this view and
     * the event manager re-reads its move behaviour so dragging follows the new policy.
     */
    public void setWindowPolicy(IWindowPolicy policy)
    {
        if(policy == null)
        {
            policy = new WindowPolicy();
        }
        mPolicy = policy;
        mPolicy.initWindowPolicy(this);
        mEventManager.refreshMovePolicy();
    }

    @Override
    public void setWindowSwapInMoving(boolean isSwapInMoving) {
        if(mPolicy != null) {
            mPolicy.setWindowSwapInMoving(isSwapInMoving);
        }
    }

    public void showCustomView(int winIndex)
    {
        if(getWindow(winIndex) != null)
        {
            ((CellWindow)getWindow(winIndex)).showCustomView();
        }
    }
    @Override
    public void showPlayRander(int index)
    {
        if (getWindow(index) != null)
        {
            ((CellWindow) getWindow(index)).showPlayRander();
        }
    }
    /**
     * Sets the image on the cell and refreshes it right away, unlike setToolbarImage, which only
     * stores it in the resource.
     */
    @Override
    public void showToolbarImage(int winIndex, int index, String path) {
        CellWindow cellWindow = (CellWindow) getWindow(winIndex);
        if (cellWindow != null) {
            cellWindow.setToolbarImage(index, path);
            cellWindow.refreshCellWindow();
        }
    }

    @Override
    public int snapShot(int index, String fileName) {
        if (mPlayComponent != null) {
            return mPlayComponent.snapShot(index, fileName);
        }
        return -1;
    }

    @Override
    public boolean startFishEye(int index, float x, float y) {
        if(mPlayComponent != null) {
            return mPlayComponent.startFishEye(index, x, y);
        }
        return false;
    }

    @Override
    public int startRecord(int index, String fileName, int mode) {
        if (mPlayComponent != null) {
            return mPlayComponent.startRecord(index, fileName, mode);
        }
        return -1;
    }

    /**
     * False when the index maps to no window; the toolbar is cast to CellWindowBar, which decides
     * whether shining starts.
     */
    @Override
    public boolean startToolbarBtnFlash(int winIndex, int imageIndex, FlashMode flashMode) {
        boolean result = false;
        CellWindow cellWindow = (CellWindow) getWindow(winIndex);
        if (cellWindow != null) {
            result = ((CellWindowBar)cellWindow.getToolBar()).startShining(imageIndex, flashMode);
        }
        return result;
    }

    /**
     * Hides the render view before the player stops, mirroring play, and returns the player's
     * result or -1 without facades.
     */
    @Override
    public int stop(int index) {
        if(mPlayComponent != null && mWinComponent != null) {
            getPageHandle().setPlayingFlag(index, false);
            hidePlayRander(index);
            return mPlayComponent.stop(index);
        }
        return -1;
    }

    @Override
    public void stopAsync(int index) {
        if(mPlayComponent != null && mWinComponent != null) {
            getPageHandle().setPlayingFlag(index, false);
            hidePlayRander(index);
            mPlayComponent.stopAsync(index);
        }
    }

    @Override
    public int stopAudio(int winIndex) {
        if(mPlayComponent != null) {
            return mPlayComponent.stopAudio(winIndex);
        }
        return -1;
    }

    @Override
    public void stopCurPageAsync() {
        if(mPlayComponent != null) {
            mPlayComponent.stopCurPageAsync();
        }
    }

    @Override
    public int stopRecord(int index) {
        if (mPlayComponent != null) {
            return mPlayComponent.stopRecord(index);
        }
        return -1;
    }

    @Override
    public boolean stopToolbarBtnFlash(int winIndex, int imageIndex, FlashMode flashMode) {
        boolean result = false;
        CellWindow cellWindow = (CellWindow) getWindow(winIndex);
        if (cellWindow != null && cellWindow.getToolBar() != null) {
            result = ((CellWindowBar)cellWindow.getToolBar()).stopShining(imageIndex, flashMode);
        }
        return result;
    }

    /**
     * 切换到窗口所在的页并选中该窗口
     * @param winIndex
     */
    @Override
    public void switchToPage(int winIndex) {
        if(mWinComponent == null)
        {
            return ;
        }
        int page = mWinComponent.getPageIndexByWinIndex(winIndex); // 获取窗口所在的page
        mWinComponent.switchPage(page);
        // Selection comes after switchPage so the chosen cell is on the displayed page when the
        // page window selects it.
        setCellSelected(winIndex);
    }

    @Override
    public boolean switcherPlayer(int index, boolean openAudio, boolean openSound) {
        if(mPlayComponent != null) {
            return mPlayComponent.switcherPlayer(index, openAudio, openSound);
        }
        return false;
    }

    @Override
    public void translate(int index, float x, float y) {
        if(mPlayComponent != null) {
            mPlayComponent.translate(index, x, y);
        }
    }

    /**
     * Destroys window control and drops it; afterwards most methods return their fallbacks, while
     * getPageHandle would create a fresh facade over the same manager.
     */
    public void uninit() {
        if(mWinComponent != null) {
            mWinComponent.destroy();
            mWinComponent = null;
        }
    }

    /**
     * Requires the page window, which initVideoWindow creates during construction.
     */
    @Override
    public void clearCellWindow() {
        mPageWindow.clearCellWindow();
    }

    /**
     * An overload taking explicit sizes, separate from View.forceLayout(); the layout listener
     * calls it with the new measured size.
     */
    public void forceLayout(int widthSpecSize, int heightSpecSize) {
        mPageWindow.forceLayout(widthSpecSize, heightSpecSize);
    }

    public IResource getCustomResource() {
        return mResource;
    }

    public IMessage getEventHandle() {
        return mEventManager;
    }

    /**
     * The index must map to an existing window, since the result of getWindow is dereferenced
     * directly.
     */
    public SurfaceView getIndexView (int windIndex)
    {
        return getWindow(windIndex).getDispalyView();
    }

    public IWindowListener getListener() {
        return this.mListener;
    }


    public PageWindow getPageWin() {
        return mPageWindow;
    }

    public PlayerComponentApi getPlayerComponent() {
        return mPlayComponent;
    }

    public IWindowPolicy getPolicy() {
        return mPolicy;
    }

    /**
     * Reads the selection from the page window.
     */
    @Override
    public int getSelectedWindowIndex() {
        return mPageWindow.getSelectedWindowIndex();
    }

    /**
     * direction is passed as the split mode and split as the split number; pageNum is not used.
     */
    @Override
    public void init(int direction, int split, int pageNum) {
        setSplitMode(direction, split);
    }

    public boolean isCustomStopPlay()
    {
        if(mManager != null)
        {
            return mManager.isCustomStopPlay();
        }else{
            return false;
        }
    }

    /**
     * Reports true when no manager exists.
     */
    public boolean isDispatchTouchEvent() {
        if(mManager != null)
        {
            return mManager.isDispatchTouchEvent();
        }
        return true;
    }

    public boolean isRetainEmpty()
    {
        if(mManager != null)
        {
            return mManager.isRetainEmpty();
        }
        return false;
    }
    /**
     * 最大化窗口
     * @param win 目标窗口
     */
    public void maxCellWin(CellWindow win) {
        mPageWindow.maxCellWin(win);
    }
    /**
     * Forwards the new page index to the page window.
     */
    public void notifyPageChange(int page) {
        mPageWindow.notifyPageChange(page);
    }

    /**
     * 恢复窗口
     * @param win 目标窗口
     */
    public void resumeCellWin(CellWindow win) {
        mPageWindow.resumeCellWin(win);
    }

    /**
     * 设置分屏是否全部显示工具栏
     */
    public void setAllCellToolbarVisible(int visibility)
    {
        mPageWindow.setAllCellToolbarVisible(visibility);
    }

    /**
     * 设置分屏的窗口边框颜色
     * @param color
     */
    public void setCellWindowBorderColor(int color)
    {
        mPageWindow.setCellWindowBorderColor(color);
    }

    /**
     * 设置分屏的窗口边框宽度
     * @param width
     */
    public void setCellWindowBorderWidth(int width)
    {
        mPageWindow.setCellWindowBorderWidth(width);
    }

    /**
     * Unlike the index overload, passes the cell through without a null check.
     */
    public void setCellSelected(CellWindow win) {
        mPageWindow.setCellSelected(win);
    }
    /**
     * 设置是否拉伸
     *
     * @param mVideoFitXY
     */
    @Override
    public void setVideoFitXY(boolean mVideoFitXY)
    {
        // Only read by onResolutionChanged, so existing cells keep their current sizing until the
        // next resolution change.
        this.mVideoFitXY = mVideoFitXY;
    }

    /**
     * Stored for getListener only; playback events go to the event manager instead.
     */
    @Override
    public void setWindowListener(IWindowListener listener) {
        this.mListener = listener;
    }

    public void setWindowRelative(CellWindow win) {
        mPageWindow.setWindowRelative(win);
    }
    private void setPageRelativeParam(PageWindow window, Rect rect) {
    }

    private void setRelativeParam(PageWindow window, Rect rect) {
    }

    /**
     * The key selects one of the views attached through addCustomView; nothing happens when the
     * index maps to no window.
     */
    public void showCustomView(int winIndex, String key)
    {
        if(getWindow(winIndex) != null)
        {
            ((CellWindow)getWindow(winIndex)).showCustomView(key);
        }
    }

    public void hideCutomView(int winIndex, String key)
    {
        if (getWindow(winIndex) != null)
        {
            ((CellWindow) getWindow(winIndex)).hideCutomView(key);
        }
    }

    public void releaseCutomView(int winIndex, String key)
    {
        if (getWindow(winIndex) != null)
        {
            ((CellWindow) getWindow(winIndex)).releaseCutomView(key);
        }
    }

    /**
     * Returns the view registered under the key, or null when the index maps to no window.
     */
    public CustomBaseView getCustomView(int winIndex, String key)
    {
        if (getWindow(winIndex) != null)
        {
            return ((CellWindow) getWindow(winIndex)).getCustomView(key);
        } else {
            return null;
        }
    }
}
