/*
 * Manages a paged grid of video play windows. Each window has a fixed index, a display position
 * that swaps can change, a player, a camera-info JSON string and per-window flags. Pages are
 * rebuilt when the split count changes, grown when the last page fills, and trimmed when trailing
 * pages empty out. Page turns, maximize/restore and split changes stop or pause the windows that
 * leave view and start or resume those that come into view; substrings in each window's camera
 * info pick live, playback or generic calls. Results go to the IWindowCall listener, which must be
 * set before the maximize, focus and long-click paths run, because they call it without a null
 * check.
 */
package com.android.dahua.dhplaycomponent.windowcomponent;

import android.text.TextUtils;

import com.android.dahua.dhplaycomponent.camera.PBCamera.LCPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.LCPBRecordFileInfo;
import com.android.dahua.dhplaycomponent.camera.RTCamera.LCRTCamera;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.IWindowCall;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.lorreno.common.log.Logger;
import com.lorreno.opensdk.LCOpenSDK_EventListener;
import com.lorreno.opensdk.LCOpenSDK_PlayWindow;
import com.lorreno.opensdk.LCOpenSDK_Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlayWindowManager {

    // 窗口Index与窗口信息的映射
    private Map<Integer, CellWindowInfo> mCellWinMap = new ConcurrentHashMap<>();

    /**
     * Holds the display position of a window whose position differed from its index when its page
     * was removed. Recreating that index later restores the swapped position instead of resetting
     * it to the index.
     */
    private Map<Integer, Integer> mCellWinPosMap = new HashMap<>();

    // 分页列表，每页的窗口Index保存在PageInfo.cellIndexList中
    private List<PageInfo> mPageList = new LinkedList<>();
    /**
     * Holds a window index, not a display position; getSelectPosition converts it to a position
     * through that window's winPos.
     */
    private int mSelectWinIndex = 0;
    private int mMaxCellIndex = 0; // 最大化窗口的Index
    private boolean mIsMaxCell = false;// 当前是否处于最大化窗口
    private boolean mFishEyeMode = false;
    private boolean mFreezeMode = false;// 是否禁止窗口最大化和翻页
    private boolean mIsMoveMode = true;// 是否允许长按拖动窗口
    private boolean mIsDragMode = false;// 当前touch事件是否处于长按拖动过程中
    private boolean mIsPageChage = true;// 是否允许翻页
    private boolean mIsLongClickEnable = false;// 是否开启长按事件
    private boolean mOpenCloseUserFunction = false;

    private boolean mIsDeviceOffline = false;
    private int mWinCountPerPage = 0;// 记录每页实际的窗口个数数
    /**
     * Split count and page before the most recent split change; onAfterSetSpllitWindow passes both
     * to onSplitNumber so the listener can compare the old and new layouts.
     */
    private int mPreWinCountPerPage = 0;
    private int mPrePageIndex = 0;
    /**
     * In normal mode this is the page shown; in maximized mode switchToPage sets it to the grid
     * page that contains the maximized position.
     */
    private int mCurPageIndex = 0;
    private int mTotalPageNumber = 1;// 允许创建的总的分页数
    /**
     * Each update site sets this to mTotalPageNumber times mWinCountPerPage, or adds
     * mWinCountPerPage along with one page.
     */
    private int mTotalCellNumber = 0;// 允许创建的最大窗口总数
    /**
     * Caps mTotalCellNumber when pages are added or rebuilt, and 0 removes the cap;
     * onPreSetSpllitWindow overwrites it with its first argument.
     */
    private int mMaxCellNumber = 16;
    private boolean mCustomStopPlay = false;// 停止播放时是否调用stopPlay(true)
    /**
     * When true, an empty trailing page still counts in getTotalPageNumber.
     */
    private boolean mRetainEmpty = false;
    private boolean mDispatchTouchEvent = true;// 是否处理onTouch事件


    private int mWaitSeconds = -1;
    public static final int Key_Freeze = 0;// 对应mFreezeMode标志位
    public static final int Key_BanMoving = 1;// 对应mIsMoveMode标志位
    public static final int Key_BanDragging = 2;// 对应mIsDragMode标志位
    public static final int Key_BanPageChange = 3;// 对应mIsPageChage标志位

    // 窗口Index与回放文件起止时间
    private Map<Integer, LCOpenExInfo> mLCOpenExInfoMap = new HashMap<>();

    /**
     * Start and end time of the record file most recently started in a window. playLCOpenPB writes
     * them and seekLCOpenPBByTime reads them to decide whether a seek can stay inside the running
     * file.
     */
    public class LCOpenExInfo {
        private int startTime = 0;
        private int endTime = 0;

        private LCOpenExInfo() {}

        public int getEndTime() {
            return endTime;
        }

        public int getStartTime() {
            return startTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }
    }

    // 单个窗口的信息
    public class CellWindowInfo {
        /**
         * Key of this window in mCellWinMap; it is set once when the cell is created.
         */
        int index;
        LCOpenSDK_PlayWindow player;
        LCOpenSDK_EventListener listener;
        /**
         * Screen position. It starts equal to index, or to a value restored from mCellWinPosMap,
         * and afterwards changes only through doSwapCell.
         */
        int winPos;
        /**
         * JSON text for the source. Substrings such as LCRTCamera, LCPBCamera, PBCamera or
         * PbCamera in it choose the start, stop and pause calls.
         */
        String cameraInfo;
        boolean isPlayBrother = false;
        boolean enableFishEye = false;
        boolean enablePtz = false;
        boolean enableEptz = false;
        boolean enableSitPosition = false;
        /**
         * True while no player is attached; isDataEmpty, isDataFull and clearEmptyPage read it to
         * decide when pages are added or dropped.
         */
        boolean isEmpty = true;
        boolean isPlaying = false;
        /**
         * setCloseByUser sets this only while mOpenCloseUserFunction is on; page turns and split
         * changes skip starting such windows.
         */
        boolean isCloseByUser = false;
        /**
         * Keeps playback windows paused when their page comes back into view or a maximized window
         * is restored.
         */
        boolean isPauseByUser = false;
        boolean isOfflineDevice = false;
        String strToolbarText = "";
        Map<Integer, String> btnTexts;
        Map<String, String> contents;
        String brotherCameraInfo;// 和窗口绑定的子码流参数

        private CellWindowInfo() {}
    }

    /**
     * One page of the grid; cellIndexList holds the window indices shown at this page's positions,
     * in position order.
     */
    public class PageInfo {
        int pageIndex;
        List<Integer> cellIndexList = new ArrayList<>();

        private PageInfo() {}

        /**
         * A cell missing from mCellWinMap counts as empty here.
         */
        public boolean isDataEmpty() {
            for (Integer in : cellIndexList) {
                CellWindowInfo tmpCellInfo = getCellInfo(in);
                if (tmpCellInfo != null && !tmpCellInfo.isEmpty) {
                    return false;
                }
            }
            return true;
        }

        /**
         * A missing cell counts as not full; with an empty cellIndexList both this and isDataEmpty
         * return true.
         */
        public boolean isDataFull() {
            for (Integer in : cellIndexList) {
                CellWindowInfo tmpCellInfo = getCellInfo(in);
                if (tmpCellInfo == null || tmpCellInfo.isEmpty) {
                    return false;
                }
            }
            return true;
        }
    }

    private IWindowCall mListener;

    /**
     * Logging starts disabled; setLogEnable(true) can turn it on later.
     */
    public PlayWindowManager() {
        setLogEnable(false);
    }

    /**
     * 将最后一页的空页面移除掉，但是不允许当前页是只有一页
     */
    private void clearEmptyPage(boolean isChangeAErea, boolean onlyOnce) {

        /** 为true时，只要存在非空窗口就不清除 */
        if (isChangeAErea) {
            // With isChangeAErea set, any window that still has a player leaves every page
            // untouched.
            for (Map.Entry<Integer, CellWindowInfo> entry : mCellWinMap.entrySet()) {
                if (!entry.getValue().isEmpty) {
                    return;
                }
            }
        }

        // Drops trailing pages one at a time while the last page has no players and the page
        // before it has a free cell. An empty last page is kept when the page before it is full,
        // because createPlayer adds a page once the last one fills. Example: three pages of four,
        // page 2 empty, page 1 holding three players: page 2 goes and the totals become 2 pages
        // and 8 cells.
        while (mTotalPageNumber > 1) {
            PageInfo lastPage = getPageInfo(mTotalPageNumber - 1);
            PageInfo preLastPage = getPageInfo(mTotalPageNumber - 2);

            if (lastPage == null || !lastPage.isDataEmpty() || preLastPage == null || preLastPage.isDataFull()) {
                break;
            }

            mTotalPageNumber--;
            mTotalCellNumber = mTotalPageNumber * mWinCountPerPage;

            // Every index listed on the removed page is expected to be in mCellWinMap. A swapped
            // position is saved before the cell is dropped, so re-adding the page restores it.
            for (Integer index : lastPage.cellIndexList) {
                if (mCellWinMap.get(index).winPos != index) {
                    mCellWinPosMap.put(index, mCellWinMap.get(index).winPos);
                }

                mCellWinMap.remove(index);
            }

            mPageList.remove(lastPage);
            // With onlyOnce, at most one page is removed and the current-page checks below are
            // skipped.
            if (onlyOnce) {
                return;
            }
        }

        // If the current page was among those removed, every player is stopped and the view
        // returns to page 0 with focus reset.
        if (mCurPageIndex >= mTotalPageNumber) {
            for (Map.Entry<Integer, CellWindowInfo> entry : mCellWinMap.entrySet()) {
                stopPlay(entry.getKey(), entry.getValue().player);
            }
            switchToPage(0, true);
        }

        PageInfo lastPage = getPageInfo(mTotalPageNumber - 1);
        if (!mRetainEmpty && lastPage != null && lastPage.isDataEmpty()) {
            if (mCurPageIndex > (mTotalPageNumber - 1) && mTotalPageNumber > 1) {
                for (Map.Entry<Integer, CellWindowInfo> entry : mCellWinMap.entrySet()) {
                    stopPlay(entry.getKey(), entry.getValue().player);
                }
                switchToPage(0, true);
            }
        }

    }

    /**
     * Detaches a window's player: marks the cell empty, stops playback according to its camera
     * info, clears the player's window listener and forgets the player. Cells without a player are
     * left as they are. Unlike destroyPlayer, it does not trim pages.
     */
    private void clearPlayer(int winIndex) {

        if (mCellWinMap.containsKey(winIndex) && mCellWinMap.get(winIndex).player != null) {
            mCellWinMap.get(winIndex).isEmpty = true;
            mCellWinMap.get(winIndex).listener = null;
            stopPlay(winIndex, mCellWinMap.get(winIndex).player);
            mCellWinMap.get(winIndex).player.setWindowListener(null);
            mCellWinMap.get(winIndex).player = null;
        }
    }


    /**
     * 返回某个位置的窗口最大化/还原
     */
    private boolean doMaxCell(int cellIndex) {

        // Frozen mode blocks maximize and restore alike.
        if (mFreezeMode) {

            return false;
        }
        // The page is read before the toggle, because getCurrentPageIndex changes meaning once
        // mIsMaxCell flips.
        int pageIndex = mCurPageIndex;

        // cellIndex is a display position; a position with no cell returns false without toggling.
        CellWindowInfo tmpCellInfo = getCellInfoByPos(cellIndex);
        if (tmpCellInfo == null) {
            return false;
        }
        setSelectWinIndex(tmpCellInfo.index);

        // On restore, getCurrentPageIndex already returns mCurPageIndex and the listener gets type
        // 2. On maximize it returns the selected position and the type is 1. onChangePage returns
        // early for both types.
        if (mIsMaxCell) {

            mIsMaxCell = false;
            // 触发事件通知
            mListener.doPageChange(getCurrentPageIndex(), pageIndex, mSelectWinIndex, 2);
            return mListener.doResumeCell(cellIndex);
        } else {

            // mMaxCellIndex stores the window index, while the listener's doMaxCell receives the
            // display position.
            mMaxCellIndex = tmpCellInfo.index;
            mIsMaxCell = true;

            // 触发事件通知
            mListener.doPageChange(getCurrentPageIndex(), pageIndex, mSelectWinIndex, 1);
            return mListener.doMaxCell(cellIndex);
        }
    }

    private CellWindowInfo getCellInfo(int cellIndex) {

        if (!mCellWinMap.containsKey(cellIndex)) {
            return null;
        } else {
            return mCellWinMap.get(cellIndex);
        }
    }

    /**
     * Linear scan over winPos values; returns null when no cell holds that position.
     */
    private CellWindowInfo getCellInfoByPos(int cellPos) {
        CellWindowInfo tmpCellInfo = null;

        for (Map.Entry<Integer, CellWindowInfo> entry : mCellWinMap.entrySet()) {
            tmpCellInfo = entry.getValue();
            if (tmpCellInfo.winPos == cellPos) {
                return tmpCellInfo;
            }
        }
        return null;
    }

    /**
     * Finds a page by its pageIndex field, not by its place in the list.
     */
    private PageInfo getPageInfo(int pageIndex) {
        for (PageInfo pageInfo : mPageList) {
            if (pageInfo.pageIndex == pageIndex) {
                return pageInfo;
            }
        }

        return null;
    }

    /**
     * Returns 0 both for a match on window 0 and for no match, so callers cannot tell these cases
     * apart.
     */
    private int getWinIndexByPlayer(LCOpenSDK_PlayWindow player) {
        if (player == null || mCellWinMap.size() == 0) {
            return 0;
        }

        for (Map.Entry<Integer, CellWindowInfo> entry : mCellWinMap.entrySet()) {
            if (entry.getValue().player == player) {
                return entry.getKey();
            }
        }
        return 0;
    }

    /**
     * 指定位置窗口焦点设置
     */
    private boolean setSelectPosition(int i, boolean switchPage) {
        // i is a display position; positions at or beyond mTotalCellNumber are rejected before
        // anything changes.
        if (i >= mTotalCellNumber) {

            return false;
        }
        int oldPosition = getSelectPosition();
        // A position's page is the position divided by the split count, e.g. position 5 with 4 per
        // page is page 1. mWinCountPerPage must be nonzero here.
        int newPageIndex = i / mWinCountPerPage;
        int oldPageIndex = oldPosition / mWinCountPerPage;
        setSelectWinIndex(getWinIndexByPostion(i));
        mListener.doShowFocusCell(i);
        // switchToPage calls back here with switchPage false, which stops the two methods from
        // calling each other again.
        if (newPageIndex != oldPageIndex && switchPage) {
            switchToPage(newPageIndex, false);
        }

        //如果当前Page多于一个窗口时，需要隐藏其它窗口Focus,因为一个窗口时，没有必要
        if (!isMaxingCell() && mWinCountPerPage != 1) {
            PageInfo curPageInfo = getPageInfo(mCurPageIndex);
            if (curPageInfo != null) {

                for (Integer in : curPageInfo.cellIndexList) {
                    CellWindowInfo cellWinInfo = getCellInfo(in);
                    if (cellWinInfo != null) {
                        // Compares display positions, so a swapped cell is matched by where it is
                        // shown, not by its index.
                        int winPos = cellWinInfo.winPos;
                        if (winPos != i) {

                            mListener.doHideFocusCell(winPos);
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * 切换到某一个页面
     */
    private void switchToPage(int pageIndex, boolean resetFocus) {
        int winIndex;

        // Normal mode keeps the focused cell's slot within the page. Example: target page 2, 4 per
        // page, selected position 1 gives 2*4 + 1%4 = position 9. A selected position of -1 counts
        // as slot 0.
        if (!isMaxingCell()) {
            int selectPos = getSelectPosition() == -1 ? 0 : getSelectPosition();
            winIndex = pageIndex * mWinCountPerPage + selectPos % mWinCountPerPage;
            mPrePageIndex = mCurPageIndex;
            mCurPageIndex = pageIndex;
            if (resetFocus) {
                setSelectPosition(winIndex, false);
            }

            mListener.doPageChange(getCurrentPageIndex(), mPrePageIndex, getWinIndexByPostion(winIndex), 0);
        } else {

            int preSelectPos = getSelectPosition();

            mPrePageIndex = mCurPageIndex;
            mCurPageIndex = pageIndex / mWinCountPerPage;

            winIndex = pageIndex;
            if (resetFocus) {
                setSelectPosition(winIndex, false);
            }

            // The maximized window follows the window shown at the new position; the listener gets
            // the new position and the previous selected position as page indices.
            mMaxCellIndex = getWinIndexByPostion(winIndex);
            mListener.doPageChange(winIndex, preSelectPos, getWinIndexByPostion(winIndex), 0);
        }
    }

    /**
     * 添加子码流信息
     */
    public void addBrotherCamera(int winNumber, String cameraInfo) {

        // Stores second-stream info; page turns, split changes and restores later start it with
        // playBrotherWithJsonString after the main stream. Unknown windows are ignored.
        CellWindowInfo cellInfo = getCellInfo(winNumber);
        if (cellInfo != null) {
            cellInfo.brotherCameraInfo = cameraInfo;
        }
    }

    public void changePlayParams(int index, String jsonValue) {
        LCOpenSDK_PlayWindow player = getPlayer(index);
        if (player != null) {
            player.changePlayParams(jsonValue);
        }
    }

    /**
     * Stops audio on every window that has a player; cells without one are skipped.
     */
    public void closeAllAudio() {
        for (Map.Entry<Integer, CellWindowInfo> entry : mCellWinMap.entrySet()) {

            if (entry.getValue().player != null) {

                entry.getValue().player.stopAudio();
            }
        }
    }


    /**
     * 添加窗口实例，设置播放源和播放参数
     **/
    public boolean createPlayer(int cellIndex, LCOpenSDK_PlayWindow player, String cameraInfo) {

        // An occupied cell is cleared first, so its old player is stopped and loses its listener.
        if (mCellWinMap.containsKey(cellIndex) && !mCellWinMap.get(cellIndex).isEmpty) {
            clearPlayer(cellIndex);
        }

        // The cell must already exist in mCellWinMap, created by onPreSetSpllitWindow or an
        // earlier page growth; otherwise this dereferences null.
        CellWindowInfo cellInfo = mCellWinMap.get(cellIndex);
        cellInfo.player = player;
        cellInfo.cameraInfo = cameraInfo;
        cellInfo.isEmpty = false;
        // Each player gets its own PlayerWindowListener bound to this manager, and the same object
        // is stored in the cell.
        player.setWindowListener(cellInfo.listener = new PlayerWindowListener(this));

        // Expects mPageList to hold mTotalPageNumber pages, as onPreSetSpllitWindow sets up.
        PageInfo lastPage = mPageList.get(mTotalPageNumber - 1);

        // Filling the last page appends one empty page while under mMaxCellNumber, or always when
        // it is 0. Example: 4 per page with pages 0 and 1 full: page 2 is added with cells 8 to
        // 11, and the totals become 3 pages and 12 cells.
        if (lastPage.isDataFull() && (mTotalCellNumber < mMaxCellNumber || mMaxCellNumber == 0)) {
            // 添加一页分页
            mTotalPageNumber++;
            mTotalCellNumber += mWinCountPerPage;
            PageInfo tmpPageInfo = new PageInfo();
            // The new page index equals the list size, which matches mTotalPageNumber - 1 while
            // the list and the counter agree.
            tmpPageInfo.pageIndex = mPageList.size();
            mPageList.add(tmpPageInfo);

            // 添加分页的窗口
            if (mWinCountPerPage > 0) {
                int startCellIndex = (mTotalPageNumber - 1) * mWinCountPerPage;
                for (int index = 0; index < mWinCountPerPage; index++) {
                    CellWindowInfo tmpCellInfo = new CellWindowInfo();
                    tmpCellInfo.index = startCellIndex;
                    tmpCellInfo.player = null;
                    tmpCellInfo.isEmpty = true;
                    // A position saved when this index's page was removed is restored, then
                    // dropped from mCellWinPosMap.
                    if (mCellWinPosMap.get(startCellIndex) != null) {
                        tmpCellInfo.winPos = mCellWinPosMap.get(startCellIndex);
                        mCellWinPosMap.remove(startCellIndex);
                    } else {
                        tmpCellInfo.winPos = startCellIndex;
                    }
                    mCellWinMap.put(startCellIndex, tmpCellInfo);
                    tmpPageInfo.cellIndexList.add(startCellIndex);
                    startCellIndex++;
                }
            }
        }
        return true;
    }

    public void destroyAllPlayer() {
        // Clears every cell's player reference without stopping it or clearing its window
        // listener, trimming pages after each entry. It then returns to page 0, leaves maximize
        // through doMaxCell, and moves focus to position 0 when the selected window index is at
        // least one page's worth.
        for (Map.Entry<Integer, CellWindowInfo> entry : mCellWinMap.entrySet()) {

            if (entry.getValue().player != null) {
                entry.getValue().listener = null;
                entry.getValue().isEmpty = true;
                entry.getValue().player = null;
            }
            clearEmptyPage(false, false);
        }

        // The page is reset directly, without switchToPage and without a page-change notification.
        mPrePageIndex = mCurPageIndex;
        mCurPageIndex = 0;
        if (isMaxingCell()) {
            doMaxCell(getSelectWinIndex());
        }
        if (getSelectWinIndex() >= mWinCountPerPage) {
            setSelectPosition(0, true);
        }
    }

    public void destroyPlayer(int winIndex) {

        // Same detach steps as clearPlayer, followed by page trimming; a window without a player
        // is left alone.
        if (mCellWinMap.containsKey(winIndex) && mCellWinMap.get(winIndex).player != null) {
            mCellWinMap.get(winIndex).isEmpty = true;
            mCellWinMap.get(winIndex).listener = null;
            stopPlay(winIndex, mCellWinMap.get(winIndex).player);
            mCellWinMap.get(winIndex).player.setWindowListener(null);
            mCellWinMap.get(winIndex).player = null;
            clearEmptyPage(false, false);
        }
    }

    /**
     * 手势右滑动件
     */
    public void doNextPageTask() {

        // Frozen mode and a disabled page change both ignore the gesture; with no next page, the
        // listener gets onNomorePage(false). While maximized, the next page is the next cell
        // position, because getTotalPageNumber and getCurrentPageIndex count cells then.
        if (isFreezeMode()) {
            return;
        }
        if (mIsPageChage) {
            if (!isNextPageExist()) {
                mListener.onNomorePage(false);
            } else {
                switchToPage(getCurrentPageIndex() + 1, true);
            }
        }
    }

    /**
     * 手势左滑动件
     */
    public void doPrePageTask() {

        if (isFreezeMode()) {
            return;
        }
        if (mIsPageChage) {
            if (!isPrePageExist()) {
                mListener.onNomorePage(true);
            } else {
                // At most one trailing empty page is removed before stepping back.
                clearEmptyPage(false, true);
                switchToPage(getCurrentPageIndex() - 1, true);
            }
        }
    }

    /**
     * Exchanges the display positions of two cells; indices, players and page lists stay
     * unchanged. Returns false if either position has no cell.
     */
    public boolean doSwapCell(int posFrom, int posTo) {
        CellWindowInfo cellInfoFrom = getCellInfoByPos(posFrom);
        CellWindowInfo cellInfoTo = getCellInfoByPos(posTo);

        if (cellInfoFrom != null && cellInfoTo != null) {
            int tmpPos = cellInfoFrom.winPos;
            cellInfoFrom.winPos = cellInfoTo.winPos;
            cellInfoTo.winPos = tmpPos;
            return true;
        }
        return false;
    }

    /**
     * An unknown window gives an empty string here, while a known window without second-stream
     * info gives null.
     */
    public String getBrotherPlayInfo(int winIndex) {
        if (!mCellWinMap.containsKey(winIndex)) {
            return "";
        } else {
            return mCellWinMap.get(winIndex).brotherCameraInfo;
        }
    }

    /**
     * Unknown cells report true, the same as an offline device.
     */
    public boolean getDeviceState(int cellIndex) {
        CellWindowInfo cellInfo = getCellInfo(cellIndex);
        if (cellInfo != null) {
            return cellInfo.isOfflineDevice ? true : false;
        } else {
            return true;
        }
    }

    /**
     * Returns the first record that contains the time or starts after it, scanning in list order.
     * Example: records [100,200) and [300,400): 150 gives 0, 250 gives 1, 450 gives -1. A null or
     * empty list gives -1.
     */
    public int getFileIndex(int positionSeconds, List<LCPBRecordFileInfo> listRecords) {
        if (null == listRecords || listRecords.size() == 0) {
            return -1;
        }
        for (int i = 0; i < listRecords.size(); i++) {
            LCPBRecordFileInfo info = listRecords.get(i);
            long startTime = info.getBeginTime();
            long endTime = info.getEndTime();
            if ((positionSeconds >= startTime && positionSeconds < endTime) || (positionSeconds < startTime)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Searches each page's window list; an unknown window gives page 0.
     */
    public int getPageIndexByWinIndex(int winIndex) {
        for (PageInfo pageInfo : mPageList) {
            for (Integer cellIndex : pageInfo.cellIndexList) {
                if (cellIndex == winIndex) {
                    return pageInfo.pageIndex;
                }
            }
        }
        return 0;
    }

    public String getPlayInfo(int winIndex) {
        if (!mCellWinMap.containsKey(winIndex)) {
            return "";
        } else {
            return mCellWinMap.get(winIndex).cameraInfo;
        }
    }

    public LCOpenSDK_PlayWindow getPlayer(int winIndex) {
        if (!mCellWinMap.containsKey(winIndex)) {
            return null;
        } else {
            return mCellWinMap.get(winIndex).player;
        }
    }

    /**
     * Unknown windows give 0, the same value as position 0.
     */
    public int getPositionByWinIndex(int cellIndex) {
        CellWindowInfo cellInfo = getCellInfo(cellIndex);
        if (cellInfo != null) {
            return cellInfo.winPos;
        } else {
            return 0;
        }
    }

    public String getToolbarText(int index) {

        CellWindowInfo cellInfo = getCellInfo(index);
        if (cellInfo != null) {
            return cellInfo.strToolbarText;
        } else {
            return "";
        }
    }

    /**
     * 返回当前有效的分页数，最大化状态下返回窗口数
     */
    public int getTotalPageNumber() {


        // Without mRetainEmpty, an empty last page is left out of the count, but at least one page
        // is reported; maximized mode counts cells instead. Example: 3 pages of 4 with page 2
        // empty gives 2, or 8 when maximized; 2 pages with the last empty gives 1, or 4.
        PageInfo tmpPageInfo = getPageInfo(mTotalPageNumber - 1);

        if (mIsMaxCell) {

            if (!mRetainEmpty && tmpPageInfo != null && tmpPageInfo.isDataEmpty()) {

                return (mTotalPageNumber - 1 > 1 ? mTotalPageNumber - 1 : 1) * mWinCountPerPage;
            } else {

                return mTotalCellNumber;
            }
        } else {

            if (!mRetainEmpty && tmpPageInfo != null && tmpPageInfo.isDataEmpty()) {

                return mTotalPageNumber - 1 > 1 ? mTotalPageNumber - 1 : 1;
            } else {

                return mTotalPageNumber;
            }
        }
    }

    /**
     * For the first three keys 1 means banned and 0 allowed; for Key_Freeze 1 means frozen.
     * Unknown keys give 0. Key_BanDragging reads mIsDragMode, the in-progress drag flag.
     */
    public int getUIControlMode(int modeFlag) {
        int res = 0;
        switch (modeFlag) {
            case Key_BanPageChange:
                res = mIsPageChage ? 0 : 1;
                break;
            case Key_BanDragging:
                res = mIsDragMode ? 0 : 1;
                break;
            case Key_BanMoving:
                res = mIsMoveMode ? 0 : 1;
                break;
            case Key_Freeze:
                res = mFreezeMode ? 1 : 0;
                break;
        }
        return res;
    }

    /**
     * Falls back to the position itself when no cell sits there, as happens while
     * onPreSetSpllitWindow creates new cells.
     */
    public int getWinIndexByPostion(int cellPos) {
        CellWindowInfo cellInfo = getCellInfoByPos(cellPos);
        if (cellInfo != null) {
            return cellInfo.index;
        }
        return cellPos;
    }

    /**
     * Looks up by display position, unlike isPlayerExist, which takes a window index; unknown
     * positions count as empty.
     */
    public boolean isCellEmpty(int index) {
        CellWindowInfo cellInfo = getCellInfoByPos(index);
        if (cellInfo != null) {
            return cellInfo.isEmpty;
        } else {
            return true;
        }
    }

    /**
     * 获取指定窗口电子云台标识
     */
    public boolean isEPTZEnable(int index) {
        // Takes a display position, while setEPTZMode takes a window index; unknown positions give
        // false.
        CellWindowInfo cellInfo = getCellInfoByPos(index);
        if (cellInfo != null) {
            return cellInfo.enableEptz;
        } else {
            return false;
        }
    }

    public boolean isFishEyeMode(int index) {
        CellWindowInfo cellInfo = getCellInfoByPos(index);
        if (cellInfo != null) {
            return cellInfo.enableFishEye;
        } else {
            return false;
        }
    }

    /**
     * 获取指定窗口PTZ标识
     */
    public boolean isPTZEnable(int index) {
        CellWindowInfo cellInfo = getCellInfoByPos(index);
        if (cellInfo != null) {
            return cellInfo.enablePtz;
        } else {
            return false;
        }
    }

    /**
     * Unknown windows report true, as if paused by the user.
     */
    public boolean isPauseByUser(int winIndex) {
        CellWindowInfo cellInfo = getCellInfo(winIndex);
        if (cellInfo != null) {
            return cellInfo.isPauseByUser;
        } else {
            return true;
        }
    }

    public boolean isPlayBrother(int winIndex) {
        CellWindowInfo cellInfo = getCellInfo(winIndex);
        if (cellInfo != null) {
            return cellInfo.isPlayBrother;
        } else {
            return false;
        }
    }

    public boolean isPlayerExist(int winIndex) {
        CellWindowInfo cellInfo = getCellInfo(winIndex);
        if (cellInfo != null) {
            return !cellInfo.isEmpty;
        } else {
            return false;
        }
    }

    /**
     * 获取指定窗口球型坐席模式
     */
    public boolean isSitPositionMode(int index) {
        CellWindowInfo cellInfo = getCellInfoByPos(index);
        if (cellInfo != null) {
            return cellInfo.enableSitPosition;
        } else {
            return false;
        }
    }

    /**
     * Reflects only what setPlayingFlag last stored; unknown windows give false.
     */
    public boolean isWinIndexPlaying(int cellIndex) {
        CellWindowInfo cellInfo = getCellInfo(cellIndex);
        if (cellInfo != null) {
            return cellInfo.isPlaying;
        } else {
            return false;
        }
    }

    public void notifyWinConflictDeal(int index, LCOpenSDK_PlayWindow player) {
        // Rebinds the window shown at a position to a new player with a fresh listener. The old
        // player is neither stopped nor detached here, and positions without a cell are ignored.
        CellWindowInfo cellInfo = getCellInfoByPos(index);
        if (cellInfo != null) {
            PlayerWindowListener listener = new PlayerWindowListener(this);
            player.setWindowListener(listener);
            cellInfo.player = player;
            cellInfo.listener = listener;
        }
    }

    /**
     * 分屏数设置完成后通知监听者
     */
    public boolean onAfterSetSpllitWindow(int tmpLastIndex) {

        // Reports the split count and page stored by onPreSetSpllitWindow along with their
        // previous values; always returns true.
        if (mListener != null) {
            mListener.onSplitNumber(mWinCountPerPage, getCurrentPageIndex(), mPreWinCountPerPage, mPrePageIndex);
        }
        return true;
    }


    /**
     * 窗口翻页状态切换：停止或暂停旧页面的播放，开始或恢复新页面的播放
     */
    public void onChangePage(int toPage, int fromPage, int changeType) {

        // Types 1 and 2 are the maximize and restore notices from doMaxCell; only other types stop
        // and start players here.
        if (changeType == 1 || changeType == 2) {
            return;
        }
        // In maximized mode each page is one cell, so a page number is itself a position.
        // Otherwise page p covers positions p*split to (p+1)*split-1, e.g. page 1 with 4 per page
        // covers 4 to 7.
        int pageSubViewCount = mIsMaxCell ? 1 : mWinCountPerPage;
        for (int preIndex = fromPage * pageSubViewCount; preIndex < (fromPage + 1) * pageSubViewCount; preIndex++) {
            int winIndex = getWinIndexByPostion(preIndex);// 获取窗口Index而非winPos
            CellWindowInfo cellInfo = getCellInfo(winIndex);
            if (cellInfo == null || cellInfo.player == null) {
                continue;
            }
            // Any recording is stopped before the stream leaves view.
            if (cellInfo.player.isRecording()) {

                cellInfo.player.stopRecord();
            }
            // Camera info naming PBCamera or PbCamera is treated as playback and only paused;
            // every other source is stopped.
            if (getPlayInfo(winIndex).contains("PBCamera") || getPlayInfo(winIndex).contains("PbCamera")) {

                cellInfo.player.pause();
            } else {
                stopPlay(winIndex, cellInfo.player);
            }
        }
        pageSubViewCount = mIsMaxCell ? 1 : mWinCountPerPage;
        for (int preIndex = toPage * pageSubViewCount; preIndex < (toPage + 1) * pageSubViewCount; preIndex++) {
            int winIndex = getWinIndexByPostion(preIndex);// 获取窗口Index而非winPos
            CellWindowInfo cellInfo = getCellInfo(winIndex);
            // Skips cells with no player, with a stream already running, or with empty or JSON
            // null camera info.
            if (cellInfo == null || cellInfo.player == null || cellInfo.player.isStreamPlayed() || TextUtils.isEmpty(getPlayInfo(winIndex)) || getPlayInfo(winIndex).equals(JsonNull.INSTANCE.toString())) {
                continue;
            }

            if (getPlayInfo(winIndex).contains("PBCamera") || getPlayInfo(winIndex).contains("PbCamera")) {

                // Playback resumes unless the user paused it. Other sources restart from camera
                // info unless the user closed them, then start their second stream, call
                // switcherPlayer(false, false) if isPlayBrother is set, and report
                // onStreamStartRequest.
                if (!cellInfo.isPauseByUser) {
                    cellInfo.player.resume();
                }
            } else {
                if (!cellInfo.isCloseByUser) {
                    startPlay(cellInfo.player, cellInfo.cameraInfo);
                    if (!TextUtils.isEmpty(mCellWinMap.get(winIndex).brotherCameraInfo)) {

                        cellInfo.player.playBrotherWithJsonString(winIndex, mCellWinMap.get(winIndex).brotherCameraInfo);
                        if (isPlayBrother(winIndex)) {
                            cellInfo.player.switcherPlayer(false, false);
                        }
                    }
                    if (mListener != null) {
                        mListener.onStreamStartRequest(winIndex);
                    }
                }
            }
        }
    }

    /**
     * 动态调整窗口个数事件，处理调整前后页面上窗口的播放
     */
    public void onChangeSplit(int curSplitNum, int curPageIndex, int preSplitNum, int prePageIndex) {

        // 窗口变多了或不变，开启当前页面中未播放的窗口
        if (curSplitNum >= preSplitNum) {
            // When the split grows or stays the same, only the current page's cells are started;
            // cells already streaming, closed by the user, or without camera info are skipped.
            int curIndex;
            int pageSubViewCount = mIsMaxCell ? 1 : mWinCountPerPage;
            for (int index = curPageIndex * pageSubViewCount; index < (curPageIndex + 1) * pageSubViewCount; index++) {
                curIndex = getWinIndexByPostion(index);// 获取窗口Index而非winPos
                CellWindowInfo curCellInfo = getCellInfo(curIndex);

                if (curCellInfo == null || curCellInfo.player == null) {
                    continue;
                }
                if (curCellInfo.player.isStreamPlayed()) {
                    continue;
                }
                if (curCellInfo.isCloseByUser) {
                    continue;
                }
                if (!TextUtils.isEmpty(curCellInfo.cameraInfo)) {
                    startPlay(curCellInfo.player, curCellInfo.cameraInfo);
                    if (!TextUtils.isEmpty(mCellWinMap.get(curIndex).brotherCameraInfo)) {
                        curCellInfo.player.playBrotherWithJsonString(curIndex, mCellWinMap.get(curIndex).brotherCameraInfo);

                        if (isPlayBrother(curIndex)) {
                            curCellInfo.player.switcherPlayer(false, false);
                        }
                    }

                    if (mListener != null) {
                        mListener.onStreamStartRequest(curIndex);
                    }
                }
            }
        }

        // 窗口少了
        else {
            // 上一页面的范围
            int pageSubViewCount = mIsMaxCell ? 1 : preSplitNum;
            // When the split shrinks, the previous page's positions are walked. Those that also
            // fall on the new current page are started, and the rest are stopped after any
            // recording ends. Example: 9 to 4 per page, previous page 0, new page 1: positions 4
            // to 7 start, 0 to 3 and 8 stop.
            int preStartIndex = prePageIndex * pageSubViewCount;
            int preStopIndex = (prePageIndex + 1) * pageSubViewCount;
            // 新页面中需要开启播放的范围
            int curPageSubViewCount = mIsMaxCell ? 1 : mWinCountPerPage;
            int curStartIndex = curPageIndex * curPageSubViewCount;
            int curStopIndex = (curPageIndex + 1) * curPageSubViewCount;
            int preIndex;
            for (int preIndexNumber = preStartIndex; preIndexNumber < preStopIndex; preIndexNumber++) {
                preIndex = getWinIndexByPostion(preIndexNumber);// 获取窗口Index而非winPos
                CellWindowInfo cellInfo = getCellInfo(preIndex);

                // 新页面中的窗口
                if (curStartIndex <= preIndexNumber && preIndexNumber < curStopIndex) {

                    if (cellInfo == null || cellInfo.player == null) {
                        continue;
                    }
                    if (cellInfo.player.isStreamPlayed()) {
                        continue;
                    }
                    if (cellInfo.isCloseByUser) {
                        continue;
                    }
                    startPlay(cellInfo.player, cellInfo.cameraInfo);
                    if (!TextUtils.isEmpty(mCellWinMap.get(preIndex).brotherCameraInfo)) {
                        cellInfo.player.playBrotherWithJsonString(preIndex, mCellWinMap.get(preIndex).brotherCameraInfo);

                        if (isPlayBrother(preIndex)) {
                            cellInfo.player.switcherPlayer(false, false);
                        }
                    }
                    if (mListener != null) {
                        mListener.onStreamStartRequest(preIndex);
                    }
                }
                // 老页面，需要停止播放的窗口
                else {

                    if (cellInfo == null || cellInfo.player == null) {
                        continue;
                    }
                    if (cellInfo.player.isRecording()) {

                        cellInfo.player.stopRecord();
                    }
                    stopPlay(preIndex, cellInfo.player);
                }

            }
        }
    }

    /**
     * 窗口拖动的触发事件接口
     */
    public boolean onLongClickBegin(int dragViewIndex, float curX, float curY) {

        // The listener can consume the event by returning true, and then no drag starts. Otherwise
        // a drag starts only when not frozen, moving is allowed and no drag is running; the
        // dragged window becomes selected.
        if (mListener.onLongClickMoveBegin(getWinIndexByPostion(dragViewIndex), curX, curY)) {
            return false;
        }

        if (!isFreezeMode() && mIsMoveMode && !mIsDragMode) {
            mIsDragMode = true;
            setSelectWinIndex(getWinIndexByPostion(dragViewIndex));
            return true;
        } else {
            return false;
        }
    }

    /**
     * 窗口拖动的推出事件接口
     */
    public boolean onLongClickMoveEnd(int dragViewIndex, float curX, float curY) {

        // Ends a drag only if one is running; the listener can consume the event first.
        if (mListener.onLongClickMoveEnd(getWinIndexByPostion(dragViewIndex), curX, curY)) {
            return false;
        }

        if (!isFreezeMode() && mIsMoveMode && mIsDragMode) {
            mIsDragMode = false;
            return true;
        } else {
            return false;
        }
    }

    public boolean onLongClickMoving(int dragViewIndex, float curX, float curY) {

        // Returns the inverse of the listener's answer.
        return !mListener.onLongClickMoving(getWinIndexByPostion(dragViewIndex), curX, curY);
    }

    /**
     * 最大化事件回调
     *
     * @param curPage      当前最大化窗口是所在页面
     * @param maxWinIndex  最大化窗口界面
     */
    public void onMaxWindow(int maxWinIndex, int curPage, int curSplitNum) {

        // Covers the maximized window's page, e.g. page 1 with 4 per page spans positions 4 to 7.
        // Every other window there with a player and usable camera info is paused if it is
        // playback, or stopped after any recording ends.
        int startIndex = curPage * curSplitNum;
        int stopIndex = startIndex + curSplitNum;

        for (int preIndex = startIndex; preIndex < stopIndex; preIndex++) {

            int winIndex = getWinIndexByPostion(preIndex);// 获取窗口Index而非winPos
            if (winIndex == maxWinIndex) {
                continue;// 过滤最大化自己
            }
            CellWindowInfo cellInfo = getCellInfo(winIndex);
            if (cellInfo == null || cellInfo.player == null) {
                continue;
            }

            if (TextUtils.isEmpty(getPlayInfo(winIndex)) || getPlayInfo(winIndex).equals(JsonNull.INSTANCE.toString())) {
                continue;
            }
            if (cellInfo.player.isRecording()) {

                cellInfo.player.stopRecord();
            }
            if (getPlayInfo(winIndex).contains("PBCamera") || getPlayInfo(winIndex).contains("PbCamera")) {

                cellInfo.player.pause();
            } else {
                stopPlay(winIndex, cellInfo.player);
            }
        }
    }

    /**
     * 设置分屏数前调用，根据总窗口数重新计算分页并补齐窗口
     */
    public boolean onPreSetSpllitWindow(int maxNumPerPage, int splitWinCount) {

        // Frozen mode refuses any split change.
        if (isFreezeMode()) {
            return false;
        }
        // The first argument becomes the cap on the total cell count used below and by page
        // growth.
        mMaxCellNumber = maxNumPerPage;
        // The selected position is read before leaving maximize, so the new page can be computed
        // from it.
        int index = getSelectPosition();

        // 如果正处于最大化窗口过程中，调整现实模式
        if (isMaxingCell()) {

            // Leaves maximized mode first, so the layout below is built in normal mode.
            doMaxCell(index);
        }
        // An unchanged split count rebuilds nothing and returns false, after any restore above.
        if (mWinCountPerPage == splitWinCount) {

            return false;
        }
        mPreWinCountPerPage = mWinCountPerPage;
        mWinCountPerPage = splitWinCount;
        // On the first setup, where the previous count is 0, the position counts as 0. Otherwise
        // the new page keeps the selected cell, e.g. selected position 5 with a new split of 4
        // gives page 1.
        index = mPreWinCountPerPage == 0 ? 0 : index;

        mPrePageIndex = mCurPageIndex;
        mCurPageIndex = index / splitWinCount;

        // 重新分配分页数
        int tmessage = mTotalCellNumber > mMaxCellNumber && mMaxCellNumber != 0 ? mMaxCellNumber : mTotalCellNumber;
        int totalWindowCount = (tmessage + splitWinCount - 1) / splitWinCount;
        mTotalPageNumber = totalWindowCount;
        if (totalWindowCount == 0) {
            totalWindowCount = 1;
        }
        mTotalPageNumber = totalWindowCount;
        mTotalCellNumber = totalWindowCount * splitWinCount;

        // Only the page lists are rebuilt from scratch; existing cells and their players stay in
        // mCellWinMap.
        mPageList.clear();

        int pageIndex, cellIndex;
        for (int index1 = 0; index1 < mTotalCellNumber; index1++) {
            pageIndex = index1 / mWinCountPerPage;
            if (pageIndex >= mPageList.size()) {
                PageInfo tmpPage = new PageInfo();
                tmpPage.pageIndex = pageIndex;
                mPageList.add(tmpPage);
            }
            // Each page lists the windows shown at its positions, so swapped windows land on the
            // page where they appear.
            cellIndex = getWinIndexByPostion(index1);
            mPageList.get(pageIndex).cellIndexList.add(cellIndex);

            // Missing cells are created, keyed by index, with either a saved swapped position or
            // the index as their position.
            if (!mCellWinMap.containsKey(index1)) {
                CellWindowInfo cellInfo = new CellWindowInfo();
                cellInfo.index = index1;
                cellInfo.player = null;
                cellInfo.isEmpty = true;
                if (mCellWinPosMap.get(index1) != null) {
                    cellInfo.winPos = mCellWinPosMap.get(index1);
                    mCellWinPosMap.remove(index1);
                } else {
                    cellInfo.winPos = index1;
                }
                mCellWinMap.put(index1, cellInfo);
            }
        }
        // The loop only adds cells; clearEmptyPage then trims empty trailing pages left by
        // rounding up.
        clearEmptyPage(false, false);
        return true;
    }

    /**
     * 单窗口还原回调
     *
     * @param curPage     当前最大化窗口是所在页面
     * @param maxWinIndex 最大化窗口界面
     */
    public void onResumeWindow(int maxWinIndex, int curPage, int curSplitNum) {

        // The counterpart of onMaxWindow for the same page range. Other windows with usable camera
        // info resume if they are playback and not user-paused; otherwise they restart from camera
        // info and start their second stream.
        int startIndex = curPage * curSplitNum;
        int stopIndex = startIndex + curSplitNum;

        for (int preIndex = startIndex; preIndex < stopIndex; preIndex++) {

            int curIndex = getWinIndexByPostion(preIndex);// 还原状态为当前分页上的播放窗口
            if (curIndex == maxWinIndex) {
                continue;// 过滤最大化自己的
            }
            CellWindowInfo curCellInfo = getCellInfo(curIndex);
            if (curCellInfo == null || curCellInfo.player == null) {
                continue;
            }
            if (TextUtils.isEmpty(getPlayInfo(curIndex)) || getPlayInfo(curIndex).equals(JsonNull.INSTANCE.toString())) {
                continue;
            }
            if (getPlayInfo(curIndex).contains("PBCamera") || getPlayInfo(curIndex).contains("PbCamera")) {

                if (!curCellInfo.isPauseByUser) {
                    curCellInfo.player.resume();
                }
            } else {
                startPlay(curCellInfo.player, curCellInfo.cameraInfo);
                if (!TextUtils.isEmpty(mCellWinMap.get(curIndex).brotherCameraInfo)) {
                    curCellInfo.player.playBrotherWithJsonString(curIndex, mCellWinMap.get(curIndex).brotherCameraInfo);
                    if (isPlayBrother(curIndex)) {
                        curCellInfo.player.switcherPlayer(false, false);
                    }
                }
                if (mListener != null) {
                    mListener.onStreamStartRequest(curIndex);
                }
            }
        }
    }

    /**
     * 异步暂停当前页
     */
    public void pauseCurPageAsync() {
        // Pauses every player on the current page's window list; no per-window flags change.
        PageInfo curPageInfo = getPageInfo(mCurPageIndex);
        if (curPageInfo != null) {

            for (Integer in : curPageInfo.cellIndexList) {
                LCOpenSDK_PlayWindow tmpPlayer = getPlayer(in);
                if (null != tmpPlayer) {
                    tmpPlayer.pause();
                }
            }
        }
    }

    /**
     * 异步播放当前页
     */
    public void playCurPageAsync() {
        // Starts every player on the current page from its camera info, whatever its user-close or
        // stream state, then its second stream, and reports onStreamStartRequest.
        PageInfo curPageInfo = getPageInfo(mCurPageIndex);
        if (curPageInfo != null) {

            for (Integer in : curPageInfo.cellIndexList) {
                LCOpenSDK_PlayWindow tmpPlayer = getPlayer(in);
                if (null != tmpPlayer) {
                    startPlay(tmpPlayer, mCellWinMap.get(in).cameraInfo);
                    if (!TextUtils.isEmpty(mCellWinMap.get(in).brotherCameraInfo)) {

                        tmpPlayer.playBrotherWithJsonString(in, mCellWinMap.get(in).brotherCameraInfo);
                        if (isPlayBrother(in)) {
                            tmpPlayer.switcherPlayer(false, false);
                        }
                    }
                    if (mListener != null) {
                        mListener.onStreamStartRequest(in);
                    }
                }
            }
        }
    }

    public void playLCOpenPB(LCOpenSDK_PlayWindow player, LCPBCamera cameraInfo) {
        // Plays a playback camera from its record list. An empty list only seeks to 0; otherwise
        // the file at the camera's file index is played from cloud, by file, by UTC time, or by
        // the camera's own start and end times.
        if (player == null || cameraInfo == null) {
            return;
        }
        String token = cameraInfo.getCameraParam().getToken();
        String deviceID = cameraInfo.getCameraParam().getDeviceID();
        int channelID = cameraInfo.getCameraParam().getChannelID();
        String encrypt = cameraInfo.getCameraParam().getEncryptKey();
        List<LCPBRecordFileInfo> listRecords = cameraInfo.getCameraParam().getRecordFilelist();
        if (listRecords == null || listRecords.size() == 0) {
            player.seekAsync(0);
            return;
        } else {

            // The camera's file index must point inside the record list.
            LCPBRecordFileInfo info = listRecords.get(cameraInfo.getCameraParam().getFileIndex());
            if (cameraInfo.getCameraParam().getIsCloud()) {
                String recordId = info.getRecordID();
                int recordType = info.getRecordType();
                int offsetTime = cameraInfo.getCameraParam().getOffsetTime();
                player.playCloud(token, deviceID, String.valueOf(channelID), encrypt, recordId, recordType, offsetTime, 86400);

            } else {

                if (cameraInfo.getCameraParam().getIsByFile()) {
                    String recordId = info.getRecordID();
                    int offsetTime = cameraInfo.getCameraParam().getOffsetTime();
                    // Multiplying by 1000L widens the times to long before the product, so large
                    // values do not overflow int.
                    player.playRtspPlayback(token, deviceID, channelID, encrypt, recordId, info.getBeginTime() * 1000L, info.getEndTime() * 1000L, offsetTime);
                } else if (cameraInfo.getCameraParam().getIsByTime()) {
                    int offsetTime = cameraInfo.getCameraParam().getOffsetTime();
                    // Example: a file beginning at 1000 with offset 30 starts at (1000 + 30) *
                    // 1000 = 1030000.
                    long startTime = ((long) info.getBeginTime() + offsetTime) * 1000L;
                    player.playRtspPlaybackByUtcTime(token, deviceID, encrypt, channelID, startTime, info.getEndTime() * 1000l);
                } else {

                    player.playRtspPlayback(token, deviceID, channelID, encrypt, info.getRecordID(), cameraInfo.getCameraParam().getStartTime() * 1000L,
                            cameraInfo.getCameraParam().getEndTime() * 1000L, cameraInfo.getCameraParam().getOffsetTime());
                }
            }
            // The playing flag is keyed by player.getIndex(), while the file range below is keyed
            // by the window found through getWinIndexByPlayer.
            setPlayingFlag(player.getIndex(), true);

            int winIndex = getWinIndexByPlayer(player);
            LCOpenExInfo info1 = null;
            if (mLCOpenExInfoMap.containsKey(winIndex)) {
                info1 = mLCOpenExInfoMap.get(winIndex);
            } else {
                info1 = new LCOpenExInfo();
                mLCOpenExInfoMap.put(winIndex, info1);
            }
            // The saved range lets seekLCOpenPBByTime tell whether a later seek stays inside this
            // file.
            info1.setStartTime(info.getBeginTime());
            info1.setEndTime(info.getEndTime());
        }
    }

    public void replacePlayer(int cellIndex, LCOpenSDK_PlayWindow player, String cameraInfo) {
        // Swaps a new player into an existing cell; unknown cells are ignored.
        if (!mCellWinMap.containsKey(cellIndex)) {
            return;
        }
        if (mCellWinMap.get(cellIndex).player != null) {
            // The cell is marked non-empty before clearEmptyPage, so its own page is not trimmed
            // while the player is swapped.
            mCellWinMap.get(cellIndex).isEmpty = false;
            mCellWinMap.get(cellIndex).listener = null;
            stopPlay(cellIndex, mCellWinMap.get(cellIndex).player);
            mCellWinMap.get(cellIndex).player.setWindowListener(null);
            mCellWinMap.get(cellIndex).player = null;
            clearEmptyPage(false, false);
        }

        CellWindowInfo cellInfo = mCellWinMap.get(cellIndex);
        cellInfo.player = player;
        cellInfo.cameraInfo = cameraInfo;
        cellInfo.isEmpty = false;
        player.setWindowListener(cellInfo.listener = new PlayerWindowListener(this));

        // Same page growth as createPlayer: a full last page gets a new empty page after it while
        // under the cap.
        PageInfo lastPage = mPageList.get(mTotalPageNumber - 1);

        if (lastPage.isDataFull() && (mTotalCellNumber < mMaxCellNumber || mMaxCellNumber == 0)) {

            // 添加一页分页
            mTotalPageNumber++;
            mTotalCellNumber += mWinCountPerPage;
            PageInfo tmpPageInfo = new PageInfo();
            tmpPageInfo.pageIndex = mPageList.size();
            mPageList.add(tmpPageInfo);

            // 添加分页的窗口
            if (mWinCountPerPage > 0) {
                int startCellIndex = (mTotalPageNumber - 1) * mWinCountPerPage;
                for (int index = 0; index < mWinCountPerPage; index++) {
                    CellWindowInfo tmpCellInfo = new CellWindowInfo();
                    tmpCellInfo.index = startCellIndex;
                    tmpCellInfo.player = null;
                    tmpCellInfo.isEmpty = true;
                    if (mCellWinPosMap.get(startCellIndex) != null) {
                        tmpCellInfo.winPos = mCellWinPosMap.get(startCellIndex);
                        mCellWinPosMap.remove(startCellIndex);
                    } else {
                        tmpCellInfo.winPos = startCellIndex;
                    }
                    mCellWinMap.put(startCellIndex, tmpCellInfo);
                    tmpPageInfo.cellIndexList.add(startCellIndex);
                    startCellIndex++;
                }
            }
        }
    }

    public void resumeCurPageAsync() {

        // Resumes every player on the current page's window list.
        PageInfo curPageInfo = getPageInfo(mCurPageIndex);
        if (curPageInfo != null) {

            for (Integer in : curPageInfo.cellIndexList) {
                LCOpenSDK_PlayWindow tmpPlayer = getPlayer(in);
                if (null != tmpPlayer) {
                    tmpPlayer.resume();
                }
            }
        }
    }

    /**
     * 拖动回放的时间
     */
    public void seekByTime(int winIndex, long positon) {
        LCOpenSDK_PlayWindow tmpPlayer = getPlayer(winIndex);
        if (tmpPlayer != null) {
            String strCameraInfo = getPlayInfo(winIndex);
            // Sources parsed as LCPBCamera seek through the record list, with the position cast to
            // int; other sources seek directly with the raw value.
            if (!TextUtils.isEmpty(strCameraInfo) && strCameraInfo.contains("LCPBCamera")) {
                LCPBCamera pCamera = new Gson().fromJson(strCameraInfo, LCPBCamera.class);
                if (pCamera != null) {
                    seekLCOpenPBByTime(winIndex, (int) positon, pCamera);
                }
            } else {
                tmpPlayer.seekAsync(positon);
            }
        }
    }

    /**
     * 直接定位时间
     */
    public void seekLCOpenPBByTime(int winIndex, int positionSeconds, LCPBCamera pbCamera) {
        if (pbCamera == null) {
            return;
        }

        // A window without a saved range gets 0 to 0, so the range test below fails and playback
        // restarts.
        if (!mLCOpenExInfoMap.containsKey(winIndex)) {
            mLCOpenExInfoMap.put(winIndex, new LCOpenExInfo());
        }

        int startTime = mLCOpenExInfoMap.get(winIndex).getStartTime();
        int endTime = mLCOpenExInfoMap.get(winIndex).getEndTime();

        LCOpenSDK_PlayWindow player = getPlayer(winIndex);
        List<LCPBRecordFileInfo> recordFilelist = pbCamera.getCameraParam().getRecordFilelist();
        if (recordFilelist == null || recordFilelist.size() == 0) {
            return;
        }
        // Positions past the last file do nothing.
        int fileindex = getFileIndex(positionSeconds, recordFilelist);
        if (fileindex < 0) {
            return;
        }
        LCPBRecordFileInfo fileInfo = recordFilelist.get(fileindex);
        pbCamera.getCameraParam().setFileIndex(fileindex);
        // Offset into the chosen file, clamped at 0. Example: 350 in a file starting at 300 gives
        // 50; 250, resolved to a next file starting at 300, gives 0.
        int minus = positionSeconds - fileInfo.getBeginTime();
        minus = minus <= 0 ? 0 : minus;
        pbCamera.getCameraParam().setOffsetTime(minus);
        if (player != null) {
            //判断是否在以前的区间
            if (positionSeconds > startTime && positionSeconds < endTime) {//如果在首次播放的区间内，直接跳转
                //如果没有播放
                if (!isWinIndexPlaying(winIndex)) {
                    if (mListener != null) {
                        mListener.onStreamStartRequest(winIndex);
                    }
                    playLCOpenPB(player, pbCamera);
                } else {//如果已经播放，那么跳转即可
                    player.seekAsync(positionSeconds - startTime);
                }
            } else {//不在首次播放区间内，重新开始播放
                if (mListener != null) {
                    mListener.onStreamStartRequest(winIndex);
                }
                playLCOpenPB(player, pbCamera);
            }
        }
    }

    public void setCloseByUser(int cellIndex, boolean isCloseByUser) {
        CellWindowInfo cellInfo = getCellInfo(cellIndex);
        if (cellInfo != null) {
            // The flag can only become true while mOpenCloseUserFunction is on; otherwise it is
            // always cleared.
            cellInfo.isCloseByUser = isCloseByUser && mOpenCloseUserFunction ? true : false;
        }
    }

    public void setDeviceState(int cellIndex, boolean isOfflineDevice) {
        CellWindowInfo cellInfo = getCellInfo(cellIndex);
        if (cellInfo != null) {
            cellInfo.isOfflineDevice = isOfflineDevice;
        }
    }

    /**
     * 设置指定窗口电子云台模式
     */
    public boolean setEPTZMode(int index, boolean isEPTZ) {
        CellWindowInfo cellInfo = getCellInfo(index);
        if (cellInfo != null) {
            cellInfo.enableEptz = isEPTZ;
            if (cellInfo.player != null) {
                // Passes the reciprocal of the current scale, e.g. scale 2.0 gives 0.5, whether
                // the flag is being set or cleared.
                float zoom = cellInfo.player.getScale();
                cellInfo.player.doEZooming(1.0f / zoom);
            }
            return true;
        } else {
            return false;
        }
    }

    public boolean setEnableSitPostion(int cellIndex, boolean enableSitPosition) {
        CellWindowInfo cellInfo = getCellInfo(cellIndex);
        if (cellInfo != null) {
            cellInfo.enableSitPosition = enableSitPosition;
            return true;
        } else {
            return false;
        }
    }

    public void setFishEyeMode(int cellIndex, boolean mode) {
        CellWindowInfo cellInfo = getCellInfo(cellIndex);
        if (cellInfo != null) {
            cellInfo.enableFishEye = mode;
        }
    }

    public void setLogEnable(boolean enable) {
        // Switches the common logger level, the play SDK log level and stream saving together.
        if (enable) {
            Logger.setLogLevel(5, "");
            LCOpenSDK_Utils.setPlaysdkLogLevel(6);
        } else {
            Logger.setLogLevel(1, "");
            LCOpenSDK_Utils.setPlaysdkLogLevel(1);
        }
        LCOpenSDK_Utils.setSaveStreamFlag(enable);
    }

    /**
     * 设置指定窗口PTZ模式
     */
    public boolean setPTZMode(int index, boolean isPTZ) {
        CellWindowInfo cellInfo = getCellInfo(index);
        if (cellInfo != null) {
            cellInfo.enablePtz = isPTZ;
            return true;
        } else {
            return false;
        }
    }

    public void setPauseByUser(int winIndex, boolean isPauseByUser) {
        CellWindowInfo cellInfo = getCellInfo(winIndex);
        if (cellInfo != null) {
            cellInfo.isPauseByUser = isPauseByUser;
        }
    }

    public boolean setPlayingFlag(int cellIndex, boolean isPlaying) {
        CellWindowInfo cellInfo = getCellInfo(cellIndex);
        if (cellInfo != null) {
            cellInfo.isPlaying = isPlaying;
            // Setting playing also marks the cell non-empty; clearing it leaves isEmpty alone.
            // Unknown cells return false.
            if (isPlaying) {
                cellInfo.isEmpty = false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置当前选中窗口Index，不是winPos
     */
    public boolean setSelectWinIndex(int index) {

        // The previous index is reported along with the new one; here the listener is optional.
        int tmpCellIndex = mSelectWinIndex;
        mSelectWinIndex = index;
        if (mListener != null) {
            mListener.onSelectWinIndexChange(index, tmpCellIndex);
        }
        return true;
    }

    public boolean setToolbarText(int index, String content) {

        CellWindowInfo cellInfo = getCellInfo(index);
        if (cellInfo != null) {

            cellInfo.strToolbarText = content;
            return true;
        } else {

            return false;
        }
    }

    /**
     * 设置需要控制的Flag
     */
    public void setUIControlMode(int index, int showOrHide) {
        // A value of 0 allows page change, dragging or moving, and any other value bans it; for
        // Key_Freeze only 1 freezes. Unknown keys change nothing.
        switch (index) {
            case Key_BanPageChange:
                mIsPageChage = showOrHide == 0 ? true : false;
                break;
            case Key_BanDragging:
                mIsDragMode = showOrHide == 0 ? true : false;
                break;
            case Key_BanMoving:
                mIsMoveMode = showOrHide == 0 ? true : false;
                break;
            case Key_Freeze:
                mFreezeMode = showOrHide == 1 ? true : false;
                break;
        }
    }

    public void startPlay(LCOpenSDK_PlayWindow player, String strCameraInfo) {

        if (player == null) {
            return;
        }
        // The source kind is chosen by substring: LCRTCamera goes to playRtspReal and LCPBCamera
        // to playLCOpenPB. Everything else goes to playWithJsonString unless the window is offline
        // or the info is empty or JSON null.
        if (!TextUtils.isEmpty(strCameraInfo) && strCameraInfo.contains("LCRTCamera")) {
            LCRTCamera rtCamera = new Gson().fromJson(strCameraInfo, LCRTCamera.class);
            if (rtCamera != null) {
                player.playRtspReal(rtCamera.getCameraParam().getToken(), rtCamera.getCameraParam().getDeviceID(),
                        rtCamera.getCameraParam().getEncryptKey(), rtCamera.getCameraParam().getChannelID()
                        , rtCamera.getCameraParam().getBateMode());
            }
        } else if (!TextUtils.isEmpty(strCameraInfo) && strCameraInfo.contains("LCPBCamera")) {
            LCPBCamera pbCamera = new Gson().fromJson(strCameraInfo, LCPBCamera.class);
            if (pbCamera != null) {
                playLCOpenPB(player, pbCamera);
            }
        } else {
            // This lookup requires player.getIndex() to be a key in mCellWinMap.
            if (mCellWinMap.get(player.getIndex()).isOfflineDevice) {
                return;
            }
            if (!TextUtils.isEmpty(strCameraInfo) && !strCameraInfo.equals(JsonNull.INSTANCE.toString())) {
                player.playWithJsonString(strCameraInfo);
            }
        }
    }

    /**
     * 异步停止当前页
     */
    public void stopCurPageAsync() {
        PageInfo curPageInfo = getPageInfo(mCurPageIndex);
        if (curPageInfo != null) {

            // stopPlay ignores windows whose player is null.
            for (Integer in : curPageInfo.cellIndexList) {
                LCOpenSDK_PlayWindow tmpPlayer = getPlayer(in);
                stopPlay(in, tmpPlayer);
            }
        }
    }

    public void stopLCOpenPB(LCOpenSDK_PlayWindow player, LCPBCamera pbCamera) {
        if (pbCamera == null) {
            return;
        }

        // Cloud records stop with stopCloud, other playback with stopRtspPlayback.
        if (pbCamera.getCameraParam().getIsCloud()) {
            player.stopCloud();
        } else {
            player.stopRtspPlayback();
        }
    }

    public void stopPlay(int winIndex, LCOpenSDK_PlayWindow player) {

        if (player != null) {
            // The branch depends on the window's stored camera info, not on the player. Generic
            // sources also stop their second stream, and mCustomStopPlay selects stopPlay(true).
            if (!TextUtils.isEmpty(getPlayInfo(winIndex)) && getPlayInfo(winIndex).contains("LCRTCamera")) {
                player.stopRtspReal();
            } else if (!TextUtils.isEmpty(getPlayInfo(winIndex)) && getPlayInfo(winIndex).contains("LCPBCamera")) {
                LCPBCamera pbCamera = new Gson().fromJson(getPlayInfo(winIndex), LCPBCamera.class);
                if (pbCamera != null) {
                    stopLCOpenPB(player, pbCamera);
                }
            } else {
                player.stopBrotherPlay();
                if (mCustomStopPlay) {
                    player.stopPlay(true);
                } else {
                    player.stopPlay();
                }
            }
        }
    }

    /**
     * 切换播放分量
     */
    public void switchPlayBrother(int cellIndex) {
        CellWindowInfo cellInfo = getCellInfo(cellIndex);
        if (cellInfo != null) {
            // The toggle takes effect the next time the window is started.
            cellInfo.isPlayBrother = !cellInfo.isPlayBrother;
        }
    }

    public void unitAllPlayers() {

        // Uninitialises and detaches every player and marks all cells empty; page lists and
        // counters are left as they are.
        for (Map.Entry<Integer, CellWindowInfo> entry : mCellWinMap.entrySet()) {

            if (entry.getValue().player != null) {
                entry.getValue().listener = null;
                entry.getValue().player.setWindowListener(null);
                entry.getValue().player.uninitPlayWindow();
                entry.getValue().isEmpty = true;
                entry.getValue().player = null;
            }
        }
    }

    public boolean onMaxWindow(int index) {
        // Maximize and restore both toggle through doMaxCell, so the current state, not the method
        // called, decides which one happens.
        return doMaxCell(index);
    }

    public boolean onResumeWindow(int index) {

        return doMaxCell(index);
    }

    // :--------------------------------获取Flag----------------------------------------
    private int getSelectPosition() {
        // Unknown selected windows map to position 0.
        return getPositionByWinIndex(getSelectWinIndex());
    }

    private boolean isNextPageExist() {

        // While maximized this compares cell counts, since both sides count cells then.
        return getTotalPageNumber() > getCurrentPageIndex() + 1;
    }

    private boolean isPrePageExist() {

        return getCurrentPageIndex() != 0;
    }

    public int getCellCountPerPage() {
        return mIsMaxCell ? 1 : mWinCountPerPage;
    }

    public int getCurrentPageIndex() {
        // While maximized, the current page is the selected display position.
        return mIsMaxCell ? getSelectPosition() : mCurPageIndex;
    }

    public IWindowCall getListener() {
        return mListener;
    }

    /**
     * Returns -1 when not maximized.
     */
    public int getMaxingCellWinIndex() {
        return mIsMaxCell ? mMaxCellIndex : -1;
    }

    public int getSelectWinIndex() {
        return mSelectWinIndex;
    }

    public int getSplitNumber() {
        return mWinCountPerPage;
    }

    public int getTotalCellNumber() {
        return mTotalCellNumber;
    }

    public boolean isCustomStopPlay() {
        return mCustomStopPlay;
    }

    public boolean isDispatchTouchEvent() {
        return mDispatchTouchEvent;
    }

    public boolean isFreezeMode() {
        return mFreezeMode;
    }

    public boolean isLongClickEnable() {
        return mIsLongClickEnable;
    }

    public boolean isMaxingCell() {
        return mIsMaxCell;
    }

    public boolean isRetainEmpty() {
        return mRetainEmpty;
    }

    // :--------------------------------设置Flag----------------------------------------
    public boolean onDBClick(int cellIndex) {

        // A double-click toggles maximize for the display position given.
        return doMaxCell(cellIndex);
    }

    public void setCustomStopPlay(boolean customStopPlay) {

        mCustomStopPlay = customStopPlay;
    }

    public void setDispatchTouchEvent(boolean dispatchTouchEvent) {

        mDispatchTouchEvent = dispatchTouchEvent;
    }

    public boolean setFreezeMode(boolean freezeMode) {

        // Same flag that setUIControlMode sets for Key_Freeze.
        mFreezeMode = freezeMode;
        return true;
    }

    public void setListener(IWindowCall listener) {
        mListener = listener;
    }

    public boolean setLongClickEnable(boolean longClickEnable) {

        mIsLongClickEnable = longClickEnable;
        return true;
    }

    public boolean setMoveMode(boolean enableLongDrag) {

        // Same flag as Key_BanMoving in setUIControlMode, where 0 enables it.
        mIsMoveMode = enableLongDrag;
        return true;
    }

    public void setNetWaitTime(int waitTime) {
        mWaitSeconds = waitTime;
    }

    public void setOpenCloseUserFunction(boolean openCloseUserFunction) {
        mOpenCloseUserFunction = openCloseUserFunction;
    }

    public void setRetainEmpty(boolean flag) {
        mRetainEmpty = flag;
    }

    public boolean switchPage(int pageIndex) {
        return true;
    }


}
