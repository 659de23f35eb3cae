/*
 * Gives the grid of play windows a control surface that forwards each call to PlayWindowManager
 * and returns its result unchanged. It covers paging, split count, selection, swapping cells,
 * maximise and restore, toolbar text, and touch modes such as PTZ, EPTZ, sit position, freeze,
 * move and long-click. Given the same manager instance as PlayerComponentApi, both act on the same
 * window state. Cell positions and window indexes are converted by the manager in both directions.
 */
package com.android.dahua.dhplaycomponent.windowcomponent;

public class WindowControlApi {
    /**
     * Holds the grid layout and window state; every method here reads or changes it.
     */
    PlayWindowManager mManager;

    public WindowControlApi(PlayWindowManager manager) {
        mManager = manager;
    }

    public void addCamera(int nIndex) {

    }

    public void clearCamera() {

    }

    public void destroy() {
        // Releases every player through the manager's unitAllPlayers.
        mManager.unitAllPlayers();
    }

    public void doNextPageTask() {
        mManager.doNextPageTask();
    }

    public void doPrePageTask() {
        mManager.doPrePageTask();
    }

    public boolean doSwapCell(int index1, int index2) {
        boolean ret = true;
        // The true start value is always overwritten by the manager's result, so the method
        // returns exactly what doSwapCell returns.
        ret = mManager.doSwapCell(index1, index2);
        return ret;
    }

    public int getCellCountPerPage() {
        int ret = 0;
        ret = mManager.getCellCountPerPage();
        return ret;
    }

    public int getCurrentPageIndex() {
        return mManager.getCurrentPageIndex();
    }

    public int getMaxingCellWinIndex() {
        return mManager.getMaxingCellWinIndex();
    }

    public int getPageIndexByWinIndex(int index) {
        // Maps a window index to the page that holds it, as the manager computes it.
        return mManager.getPageIndexByWinIndex(index);
    }

    public int getPositionByWinIndex(int nWinIndex) {
        // Converts a window index to its cell position; getWinIndexByPostion converts the other
        // way.
        return mManager.getPositionByWinIndex(nWinIndex);
    }

    public int getSelectWinIndex() {
        return mManager.getSelectWinIndex();
    }

    public int getSplitNumber() {
        return mManager.getSplitNumber();
    }

    public String getToolbarText(int nWinIndex) {
        return mManager.getToolbarText(nWinIndex);
    }

    public int getTotalPageNumber() {
        int ret = 0;
        ret = mManager.getTotalPageNumber();
        return ret;
    }

    public int getUIControlMode(int nWinIndex) {
        return mManager.getUIControlMode(nWinIndex);
    }

    public int getWinIndexByPostion(int nPostion) {
        // The 0 start value is always replaced by the manager's answer for the given position.
        int ret = 0;
        ret = mManager.getWinIndexByPostion(nPostion);
        return ret;
    }

    public boolean isCellEmpty(int nWinIndex) {
        return mManager.isCellEmpty(nWinIndex);
    }

    public boolean isDispatchTouchEvent() {
        return mManager.isDispatchTouchEvent();
    }

    public boolean isEPTZEnable(int nWinIndex) {
        return mManager.isEPTZEnable(nWinIndex);
    }

    public boolean isFishEyeMode(int winIndex) {
        return mManager.isFishEyeMode(winIndex);
    }

    public boolean isFreezeMode() {
        return mManager.isFreezeMode();
    }

    public boolean isLongClickEnable() {
        return mManager.isLongClickEnable();
    }

    public boolean isMaxingCell() {
        return mManager.isMaxingCell();
    }

    public boolean isPTZEnable(int nIndex) {
        return mManager.isPTZEnable(nIndex);
    }

    public boolean isSitPositionMode(int nIndex) {
        return mManager.isSitPositionMode(nIndex);
    }

    public boolean isWinIndexPlaying(int nIndex) {
        return mManager.isWinIndexPlaying(nIndex);
    }

    public boolean onAfterSetSpllitWindow(int nIndex) {
        return mManager.onAfterSetSpllitWindow(nIndex);
    }

    public boolean onDBClick(int winIndex) {
        return mManager.onDBClick(winIndex);
    }

    public boolean onLongClickBegin(int curPageIndex, float fStartX, float fStartY) {
        // The long-click calls each pass a page index and float screen coordinates through to the
        // manager and return its boolean result.
        return mManager.onLongClickBegin(curPageIndex, fStartX, fStartY);
    }

    public boolean onLongClickMoveEnd(int curPageIndex, float fEndX, float fEndY) {
        return mManager.onLongClickMoveEnd(curPageIndex, fEndX, fEndY);
    }

    public boolean onLongClickMoving(int curPageIndex, float fEndX, float fEndY) {
        return mManager.onLongClickMoving(curPageIndex, fEndX, fEndY);
    }

    public boolean onMaxWindow(int nIndex) {
        return mManager.onMaxWindow(nIndex);
    }

    public boolean onPreSetSpllitWindow(int nIndex, int nSplitNum) {
        // Passes the window index and the requested split number; the manager decides whether the
        // change is allowed.
        return mManager.onPreSetSpllitWindow(nIndex, nSplitNum);
    }

    public boolean onResumeWindow(int toolbarIndex) {
        return mManager.onResumeWindow(toolbarIndex);
    }

    public void removeCamera(int nCameraId) {

    }

    public void setDispatchTouchEvent(boolean enable) {
        mManager.setDispatchTouchEvent(enable);
    }

    public boolean setEPTZMode(int nCurPageIndex, boolean enable) {
        // Returns the manager's result for turning EPTZ on or off on the given page.
        boolean ret = mManager.setEPTZMode(nCurPageIndex, enable);
        return ret;
    }

    public boolean setEnableSitPostion(int nCurPageIndex, boolean enable) {
        return mManager.setEnableSitPostion(nCurPageIndex, enable);
    }

    public boolean setFreezeMode(boolean bEnable) {
        return mManager.setFreezeMode(bEnable);
    }

    public boolean setLongClickEnable(boolean enable) {
        return mManager.setLongClickEnable(enable);
    }

    public boolean setMoveMode(boolean enable) {
        return mManager.setMoveMode(enable);
    }

    public boolean setPTZMode(int nCurPageIndex, boolean enable) {
        return mManager.setPTZMode(nCurPageIndex, enable);
    }

    public boolean setPlayingFlag(int nIndex, boolean flag) {
        // Sets the playing flag for a window on the manager; isWinIndexPlaying reads window
        // playing state back from the manager.
        return mManager.setPlayingFlag(nIndex, flag);
    }

    public boolean setSelectWinIndex(int index) {
        // The selection is stored on the manager, so getSelectWinIndex and other users of the same
        // manager see the new index.
        return mManager.setSelectWinIndex(index);
    }

    public boolean setToolbarText(int nWinIndex, String strText) {
        return mManager.setToolbarText(nWinIndex, strText);
    }

    public void setUIControlMode(int nIndex, int mode) {
        mManager.setUIControlMode(nIndex, mode);
    }

    public boolean switchPage(int nTargetPageIndex) {
        // Returns the manager's result for switching to the target page index.
        return mManager.switchPage(nTargetPageIndex);
    }
}
