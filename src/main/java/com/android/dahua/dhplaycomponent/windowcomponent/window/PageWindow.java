/*
 * A FrameLayout that holds the grid cells (CellWindow) of a paged play window and handles their
 * layout, selection, paging, re-splitting and drag-swapping. mCellWindow maps each position across
 * all pages to a cell. At most MAX_PAGE_CELL_NUMBER cells are created here, and positions at or
 * above that reuse the cell stored under position % 16; mCellWindowPool keeps the created cell
 * objects. initPageWindow must run first, because it sets mParent and mPosition, which nearly
 * every other method dereferences. Layout work is posted to `handler`, which lays out the cells
 * and then the selection border. Touches go through dispatchTouchEvent and dealSelectedEvent,
 * which either select a cell at once or post a delayed click to mClickHandler.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.EventType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.WinCoordinateInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CellWindowPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 每页窗口的窗格容器
 */

public class PageWindow extends FrameLayout {
    private static final String TAG = "PageWindow";
    /**
     * Caps the number of CellWindow objects created and the largest split count resetSplitMode
     * accepts.
     */
    public final static int MAX_PAGE_CELL_NUMBER = 16;
    /**
     * Message id and delay in ms for the delayed single click posted by dealSelectedEvent.
     */
    private static final int clickMSG_ID = 5;
    private static final int click_DelayTime = 400;
    /**
     * The `type` passed to initPageWindow or resetSplitMode. Zero means the total is not fixed, so
     * insertCellWindow4Page may append pages and resetSplitMode rounds the total up; any other
     * value becomes the total itself.
     */
    private int mMaxCellNumber = MAX_PAGE_CELL_NUMBER;
    private int mTotalCellNumber = MAX_PAGE_CELL_NUMBER; // 总窗口个数
    private int mPageCellNumber; // 单页分割个数
    private int mPageIndex; // 当前页面索引
    private PlayWindow mParent;
    private CellWindowPosition mPosition;
    /**
     * Keys are absolute positions across all pages. Keys 16 and up hold a cell already stored
     * under key % 16, so one object can sit under more than one key.
     */
    private HashMap<Integer, CellWindow> mCellWindow = new HashMap<>(); // 存放窗格，重复利用窗格对象
    /**
     * Cells created by this class, in creation order; refreshAllCellWindow refreshes them and
     * resetSplitMode hides them.
     */
    private List<CellWindow> mCellWindowPool = new ArrayList<>(); // 窗格缓存池
    /**
     * Written by swapWindowPosition in both directions; updateCellWindows reads it to give a
     * cell's play window its index, falling back to the position when a key is absent.
     */
    private HashMap<Integer, Integer> mPositionIndexMap = new HashMap<>(); // 交换后，保存位置和索引的对应关系
    /**
     * Set on the first onLayout so initAddCellView runs only once.
     */
    private boolean bAddCellView = false;
    private CellWidowBorder mCellWindowBorder;

    public PageWindow(Context context) {
        super(context, null, 0);
    }

    public PageWindow(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public PageWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Handles ACTION_DOWN. The first visible cell whose hit rect holds the touch point is
     * processed, and every other non-null cell it passes loses focus. A tap on a cell other than
     * the selected one selects it at once. A tap on the selected cell posts a delayed click,
     * unless it came within 300 ms of the previous down.
     */
    private void dealSelectedEvent(MotionEvent event) {
        long ltime = event.getEventTime();

        // The first down sets the reference time to itself, so the difference below is 0 and a
        // first tap on the selected cell posts no click.
        if (mLastDownTime == 0) {
            mLastDownTime = ltime;
        }

        // Scans positions on every page, not just the current one; for example 4 per page × 3
        // pages = 12 positions.
        int number = mParent.getPageHandle().getCellCountPerPage() * mParent.getPageHandle().getTotalPageNumber();
        boolean bHandle = false;
        for (int position = 0; position < number; position++) {
            CellWindow win = mCellWindow.get(position);
            if (win == null) continue;
            Rect rect = new Rect();
            win.getHitRect(rect);
            // The !bHandle test limits handling to one cell even if several hit rects overlap the
            // point, such as while one cell is maximized.
            if (rect.contains((int) event.getX(), (int) event.getY()) && !bHandle && win.getVisibility() == View.VISIBLE) {
                int selectIndex = mParent.getPageHandle().getSelectWinIndex();
                int posiIndex = mParent.getPageHandle().getPositionByWinIndex(selectIndex);
                // The tapped cell is not the selected one, so selection moves at once. The
                // previously selected window index is passed on as `index`.
                if (win.getPosition() != posiIndex) {
                    onWindowUserClick(win, selectIndex);
                } else {
                    if (!win.isShowFocusState()) {
                        win.showFocus();
                    }
                    // A newer down replaces any click still pending from an earlier tap.
                    if (mClickHandler.hasMessages(clickMSG_ID)) {
                        mClickHandler.removeMessages(clickMSG_ID);
                    }
                    // Double-tap guard. With downs at 1000 ms and 1200 ms, the gap is 200 < 300,
                    // so the second down returns here with no click, and the first one's click was
                    // removed just above. Returning skips focus changes on the remaining cells.
                    if (ltime - mLastDownTime < 300) {
                        mLastDownTime = ltime;
                        return;
                    }
                    Message msg = new Message();
                    msg.what = clickMSG_ID;
                    msg.obj = win;
                    msg.arg1 = posiIndex;
                    // arg1 carries the position, which mClickHandler hands to onWindowUserClick as
                    // its index.
                    mClickHandler.sendMessageDelayed(msg, click_DelayTime);
                }
                bHandle = true;
                continue;
            }
            win.lostFocusCell();
        }

        mLastDownTime = ltime;
    }

    /**
     * Looks for one CellWindow object stored under two keys within [start, end), which can happen
     * because keys at or above 16 reuse cells. Each later duplicate key j gets a fresh cell at
     * position j, added to the pool. The shared cell's video is stopped and the player component
     * is told about the new play window at j. For example, if keys 2 and 5 hold the same object,
     * key 5 gets the new cell; with three sharing keys, every later key is replaced.
     */
    private void dealWinConflict(int start, int end) {
        for (int i = start; i < end; i++) {
            CellWindow win = mCellWindow.get(i);
            if (win == null) {
                continue;
            }
            for (int j = i + 1; j < end; j++) {
                if (win.equals(mCellWindow.get(j))) {
                    CellWindow defaultWin = new CellWindow(getContext());
                    defaultWin.initCellWindow(mParent.getCustomResource(), mParent.getEventHandle(), mParent.getPolicy(), j);
                    defaultWin.setPosition(j);
                    win.getCellPlayWin().stopVideo();
                    mCellWindow.put(j, defaultWin);
                    mCellWindowPool.add(defaultWin);
                    mParent.getPlayerComponent().notifyWinConflictDeal(j,defaultWin.getCellPlayWin().getLCPlayWindow());
                }
            }
        }
    }

    /**
     * Delivers the click posted by dealSelectedEvent once the finger is up. While bClickUp is
     * false the click is re-posted every 100 ms, so a long press is reported when it ends.
     * Movement past isMoving's threshold, a second pointer or a newer down removes the message. A
     * fresh Message is built for each re-post because the Looper recycles the delivered one after
     * handleMessage returns.
     */
    @SuppressLint("HandlerLeak")

    /**
     * 窗口单次点击的handler
     */
    final Handler mClickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == clickMSG_ID) {
                if (bClickUp) {
                    onWindowUserClick((CellWindow) msg.obj, msg.arg1);
                } else {
                    Message msg1 = new Message();
                    msg1.what = clickMSG_ID;
                    msg1.obj = msg.obj;
                    msg1.arg1 = msg.arg1;
                    mClickHandler.sendMessageDelayed(msg1, 100);
                }
            }
        }
    };
    /**
     * Cleared on single-pointer ACTION_DOWN and set on ACTION_UP or ACTION_CANCEL; mClickHandler
     * polls it.
     */
    boolean bClickUp = false;

    /**
     * 窗口最大化
     */
    private void doMaxCellWindow(CellWindow win) {
        // Shows only `win` among the cells under every position key and hides the rest, then gives
        // `win` the parent's full width and height at the origin.
        int number = mParent.getPageHandle().getCellCountPerPage() * mParent.getPageHandle().getTotalPageNumber();

        for (int i = 0; i < number; ++i) {
            CellWindow defWin = mCellWindow.get(i);
            if (defWin == null) continue;
            if (defWin != win) {
                defWin.hideCellWindow();
            } else {
                defWin.showCellWindow();
            }
        }
        Rect rect = new Rect(0, 0, mParent.getWidth(), mParent.getHeight());
        setRelativeParam(win, rect);
    }

    /**
     * Rows per split count: 1 → 1, 4 → 2, 6 or 9 → 3, 16 → 4. Any other split count yields 0. For
     * example, 9-split at 900 px gives 300. Only initAddCellView uses this.
     */
    private int getCellHeight(int maxHeight) {
        int cellPerPage = mParent.getPageHandle().getSplitNumber();
        if (cellPerPage == 1) {
            return maxHeight;
        } else if (cellPerPage == 4) {
            return maxHeight / 2;
        } else if (cellPerPage == 6 || cellPerPage == 9) {
            return maxHeight / 3;
        } else if (cellPerPage == 16) {
            return maxHeight / 4;
        }
        return 0;
    }

    /**
     * Column counterpart of getCellHeight: for example 16-split at 1280 px gives 320; an unlisted
     * split count gives 0.
     */
    private int getCellWidth(int maxWidth) {
        int cellPerPage = mParent.getPageHandle().getSplitNumber();
        if (cellPerPage == 1) {
            return maxWidth;
        } else if (cellPerPage == 4) {
            return maxWidth / 2;
        } else if (cellPerPage == 6 || cellPerPage == 9) {
            return maxWidth / 3;
        } else if (cellPerPage == 16) {
            return maxWidth / 4;
        }
        return 0;
    }

    /**
     * Builds fresh cells for positions 0 to min(total, 16) − 1, each with its position set to its
     * key. It then detaches every child view, the border included, and binds the parent's current
     * page through updateCellWindows before returning the new map.
     */
    private HashMap<Integer, CellWindow> getCellWindowArray() {
        int cellWindows = Math.min(mTotalCellNumber, MAX_PAGE_CELL_NUMBER);
        HashMap<Integer, CellWindow> WindowArray = new HashMap<>(cellWindows);
        for (int i = 0; i < cellWindows; ++i) {
            CellWindow defaultWin = new CellWindow(getContext());
            defaultWin.initCellWindow(mParent.getCustomResource(), mParent.getEventHandle(), mParent.getPolicy(), i);
            defaultWin.setPosition(i);
            WindowArray.put(i, defaultWin);
        }
        detachAllViewsFromParent();
        updateCellWindows(WindowArray);
        return WindowArray;
    }

    /**
     * Turns a rect into FrameLayout params at margins (left, top) with the rect's size. For
     * example, (200,100,400,250) gives 200×150 at 200,100. A null rect gives 0×0 params with zero
     * margins.
     */
    private FrameLayout.LayoutParams getRelativeParam(Rect rect) {
        LayoutParams layoutParams;
        if (rect == null) {
            layoutParams = new LayoutParams(0, 0);
        } else {
            layoutParams = new LayoutParams(rect.right - rect.left, rect.bottom - rect.top);
            layoutParams.leftMargin = rect.left;
            layoutParams.topMargin = rect.top;
            layoutParams.rightMargin = -250;
            layoutParams.bottomMargin = -250;
        }
        return layoutParams;
    }

    /**
     * Gives each current-page cell its grid rect inside width × height. The range is [page ×
     * perPage, (page + 1) × perPage), so page 2 of a 4-split covers keys 8..11. Cells or rects
     * that are null are skipped.
     */
    private void layoutScreenByDefault(int mFullScreenWidth, int mFullScreenHeight) {
        if (mParent.getPageHandle() == null) {
            return;
        }
        Rect rect = new Rect(0, 0, mFullScreenWidth, mFullScreenHeight);
        int currentPage = mParent.getPageHandle().getCurrentPageIndex();
        int countPerPage = mParent.getPageHandle().getCellCountPerPage();
        for (int i = currentPage * countPerPage; i < (currentPage + 1) * countPerPage; i++) {
            CellWindow defaultWin = mCellWindow.get(i);
            if (defaultWin == null) continue;
            Rect cellWinRect = mPosition.getCellWindowRect(i, rect);
            if (cellWinRect != null) {
                setRelativeParam(defaultWin, cellWinRect);
            }
        }
    }

    /**
     * Grid layout normally. While the parent reports a maximized window, only the selected cell is
     * resized to the full rect.
     */
    private void needLayout(int mFullScreenWidth, int mFullScreenHeight) {
        if (!mParent.isWindowMaximized()) {
            layoutScreenByDefault(mFullScreenWidth, mFullScreenHeight);
        } else {
            Rect rect = new Rect(0, 0, mFullScreenWidth, mFullScreenHeight);
            CellWindow win = (CellWindow) getWindowByPosition(mParent.getPageHandle().getPositionByWinIndex(getSelectedWindowIndex()));
            setRelativeParam(win, rect);
        }
    }

    /**
     * Layout requests posted here run on the next Looper turn. `what` 0 runs needLayout and 1 runs
     * doForceLayout, both with the parent's measured size. `what` 2 reads width and height from
     * the Intent that forceLayout sends. Every case then places the selection border with the size
     * used; other values reach the border step with getWidth and getHeight.
     */
    @SuppressLint("HandlerLeak")

    /**
     * 窗口相关操作的handler
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            int mFullScreenWidth = mParent.getWidth();
            int mFullScreenHeight = mParent.getHeight();

            switch (msg.what) {
                case 0:
                    mFullScreenWidth = mParent.getMeasuredWidth();
                    mFullScreenHeight = mParent.getMeasuredHeight();
                    needLayout(mFullScreenWidth, mFullScreenHeight);
                    break;
                case 1:
                    mFullScreenWidth = mParent.getMeasuredWidth();
                    mFullScreenHeight = mParent.getMeasuredHeight();
                    doForceLayout(mFullScreenWidth, mFullScreenHeight);
                    break;
                case 2:
                    Intent data = (Intent) msg.obj;
                    mFullScreenWidth = data.getIntExtra("width", 0);
                    mFullScreenHeight = data.getIntExtra("height", 0);
                    needLayout(mFullScreenWidth, mFullScreenHeight);
                    break;
                default:
                    break;
            }
            layoutCellBorderWindow(mFullScreenWidth, mFullScreenHeight);
        }
    };

    /**
     * Event time of the previous ACTION_DOWN seen by dealSelectedEvent; 0 before the first one.
     */
    long mLastDownTime = 0;

    /**
     * Reuses the cell's existing params when present, so other fields survive. It writes the
     * rect's margins and size, then passes the new width and height to the cell's play window when
     * there is one. The −250 right and bottom margins match getRelativeParam.
     */
    private void setRelativeParam(CellWindow win, Rect rect) {
        LayoutParams lp = (LayoutParams) win.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(0, 0);
        }
        lp.leftMargin = rect.left;
        lp.topMargin = rect.top;
        lp.rightMargin = -250;
        lp.bottomMargin = -250;
        lp.width = rect.right - rect.left;
        lp.height = rect.bottom - rect.top;
        win.setLayoutParams(lp);
        CellPlayWindow playwin = win.getCellPlayWin();
        if (playwin != null) {
            playwin.restOpenImageView(lp.width, lp.height);
        }
    }

    /**
     * Re-lays out the grid for the current page unless the page handle reports a maximized cell.
     */
    private void setSplitModeInside() {
        if (!mParent.getPageHandle().isMaxingCell()) {
            layoutScreenByDefault(mParent.getWidth(), mParent.getHeight());
        }
    }

    /**
     * Rebinds the parent's current page. Pool cells that have a parent are removed first; only the
     * first min(pool, map) pool entries are checked. Each cell of the current page then gets its
     * play-window index, grid params from its slot within the page, visibility and a parent. For
     * example, with 4 per page on page 2, keys 8..11 use slots 0..3. After a swap of 9 and 10, key
     * 9's play window gets index 10.
     */
    private void updateCellWindows(HashMap<Integer, CellWindow> WindowArray) {
        int width = mParent.getMeasuredWidth();
        int height = mParent.getMeasuredHeight();
        Rect cellRect = new Rect(0, 0, width, height);

        // Sizes come from the parent's measured width and height, so before the parent is measured
        // every rect starts from 0 × 0.
        int size = Math.min(mCellWindowPool.size(), WindowArray.size());

        // 解除绑定
        for (int i = 0; i < size; ++i) {
            if (mCellWindowPool.get(i).getParent() != null)
                removeView(mCellWindowPool.get(i));
        }

        // 绑定当前页
        int Currentpage = mParent.getCurrentPage();
        for (int number = Currentpage * mParent.getPageCellNumber(), i = number; i < (number + mParent.getPageCellNumber()); ++i) {
            CellWindow defaultWin = WindowArray.get(i);
            if (defaultWin == null) continue;
            Integer index = mPositionIndexMap.get(i);
            // Unswapped positions keep their own number as the play-window index.
            index = index == null ? i : index;
            defaultWin.getCellPlayWin().getLCPlayWindow().setIndex(index);
            int children = i % mParent.getPageCellNumber();
            defaultWin.setLayoutParams(getRelativeParam(mPosition.getCellWindowRect(children, cellRect)));
            defaultWin.showCellWindow();
            if (defaultWin.getParent() == null) {
                addView(defaultWin);
            }
        }
    }

    /**
     * 取消通知单击
     */
    public void cancelNotifyClick() {
        // Removes a pending delayed click so no onWindowUserClick follows the current gesture.
        if (mClickHandler.hasMessages(clickMSG_ID))
            mClickHandler.removeMessages(clickMSG_ID);
    }

    /**
     * 清空每页上的所有窗格
     */
    public void clearCellWindow() {
        // Clears the cameras on the page handle and re-initialises every cell under a position key
        // across all pages. Positions are then reset to their keys and the event handle receives
        // Event_Remove_All_Camera with two empty strings.
        mParent.getPageHandle().clearCamera();
        int number = getRealPageCellNumber();
        for (int i = 0; i < number; ++i) {
            CellWindow win = mCellWindow.get(i);
            if (win == null) continue;
            win.initCellWindow(mParent.getCustomResource(), mParent.getEventHandle(), mParent.getPolicy(), i);

        }
        // The reset range comes from the parent's per-page count × page count, whereas the loop
        // above uses the page handle's counts.
        doResetCellPosition(0, mParent.getPageCellNumber() * mParent.getPageCount());
        mParent.getEventHandle().onEvent(EventType.Event_Remove_All_Camera, "", "");
    }

    /**
     * When the page handle turns off dispatch here, events go straight to the default path.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 插件是否在本页处理事件, 外接口控制
        if (mParent != null && mParent.getPageHandle() != null && !mParent.getPageHandle().isDispatchTouchEvent()) {
            return super.dispatchTouchEvent(ev);
        } else {
            // 用户窗口触摸操作
            if (ev.getPointerCount() == 1) {
                // Single-pointer gestures feed click detection: a down records raw screen
                // coordinates and runs selection, and a move past the threshold cancels the
                // pending click.
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    mDownX = ev.getRawX();
                    mDownY = ev.getRawY();
                    bClickUp = false;
                    dealSelectedEvent(ev);
                } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                    if (isMoving(ev))
                        if (mClickHandler.hasMessages(clickMSG_ID)) {
                            mClickHandler.removeMessages(clickMSG_ID);
                        }
                } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                    bClickUp = true;
                }
                // If the event handle consumes the event, children do not see it.
                if (mParent.getEventHandle().dispatchTouchEvent(ev)) {
                    return true;
                }
            } else {
                // Two or more pointers cancel the pending click, for example on a pinch.
                cancelNotifyClick();
            }
        }
        // Children get the event, but true is returned either way, so this view keeps receiving
        // the rest of the gesture.
        super.dispatchTouchEvent(ev);
        return true;
    }

    /**
     * 重设所有窗格的位置信息
     */
    public void doResetCellPosition(int i, int end) {
        // Sets each cell's position back to its key for keys in [i, end); `i` is the start and
        // serves as the loop counter.
        for (; i < end; ++i) {
            CellWindow win = mCellWindow.get(i);
            if (win == null) continue;
            win.setPosition(i);
        }
    }

    /**
     * 重新布局
     */
    public void doForceLayout(int mFullScreenWidth, int mFullScreenHeight) {
        // Re-lays out the cells for the given size, then refreshes every pooled cell.
        resetCellLayout(mFullScreenWidth, mFullScreenHeight);
        refreshAllCellWindow();
    }

    /**
     * 强制窗口重新布局
     */
    public void forceLayout(int width, int height) {
        // Lays out at once, then posts `what` 2 with the same size so needLayout and the border
        // layout run again on the next Looper turn.
        doForceLayout(width, height);
        Message msg = new Message();
        msg.what = 2;
        Intent data = new Intent();
        data.putExtra("width", width);
        data.putExtra("height", height);
        msg.obj = data;
        handler.sendMessage(msg);
    }

    /**
     * 获取一个窗格的外部最大Rect
     */
    public Rect getCellRect(CellWindow win, int mFullScreenWidth,
                            int mFullScreenHeight) {
        // Full rect while a cell is maximized. Otherwise the rect is the grid slot of position %
        // split count; for example position 6 in a 4-split uses slot 2.
        Rect cellWinRect;
        Rect maxRect = new Rect(0, 0, mFullScreenWidth, mFullScreenHeight);
        int mCellIndex = win.getPosition() % mParent.getPageHandle().getSplitNumber();

        if (mParent.getPageHandle().isMaxingCell()) {
            cellWinRect = maxRect;
        } else {
            cellWinRect = mPosition.getCellWindowRect(mCellIndex, maxRect);
        }
        return cellWinRect;
    }

    /**
     * 获取需要交换的窗格
     */
    public CellWindow getDesSwapCell(CellWindow fromWindow) {
        // Returns the first visible cell other than fromWindow, scanning positions on all pages in
        // order, for which the policy reports a swap; null if there is none. Unlike trySwapWindow,
        // it does not swap.
        CellWindow toWindow = null;
        int countPerPage = mParent.getPageHandle().getCellCountPerPage();
        HashMap<Integer, CellWindow> cellWins = getCellWin();
        for (int i = 0; i < countPerPage * mParent.getPageHandle().getTotalPageNumber(); i++) {
            CellWindow win = cellWins.get(i);
            if (win == null || win == fromWindow || win.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (mParent.getPolicy().isWindowSwapEventHappen(win, fromWindow)) {
                toWindow = win;
                break;
            }
        }
        return toWindow;
    }

    /**
     * 获取当前选择的窗格
     */
    public int getSelectedWindowIndex() {
        // Falls back to 0 when the parent has no page handle.
        if (mParent.getPageHandle() != null) {
            return mParent.getPageHandle().getSelectWinIndex();
        }
        return 0;
    }

    /**
     * 通过位置来获取窗格
     */
    public IWindow getWindowByPosition(int postion) {
        // Probes keys 0 to size − 1 and compares each cell's own position, not its key, so after a
        // swap the key and the position can differ. Returns the first match or null.
        for (int i = 0; i < mCellWindow.size(); i++) {
            CellWindow wnd = mCellWindow.get(i);
            if (wnd != null && (wnd.getPosition() == postion)) {
                return wnd;
            }
        }
        return null;
    }

    /**
     * 当首次出现窗格，需要添加的动作
     */
    public void initAddCellView() {
        // First-time binding. It attaches the current page's cells, then lays out every non-GONE
        // child directly at its left and top margins with the size from getCellWidth and
        // getCellHeight. For example, a 4-split on 800×600 places each child as 400×300.
        int width = mParent.getMeasuredWidth();
        int height = mParent.getMeasuredHeight();
        updateCellWindows(mCellWindow);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = this.getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams relativeParam = (LayoutParams) child.getLayoutParams();
            child.requestLayout();
            int left = relativeParam.leftMargin;
            int top = relativeParam.topMargin;
            int right = left + getCellWidth(width);
            int bottom = top + getCellHeight(height);
            child.layout(left, top, right, bottom);
        }
    }

    /**
     * Must run before the other methods, since it sets mParent, the page index, the per-page count
     * and mPosition. This view is added to `parent` filling it, and a nonzero `type` fixes the
     * total. Fresh cells are built and the pool is refilled with them. The first cellNumber cells
     * are shown with focus on cell 0, the rest are hidden, the grid is laid out, and the border is
     * created and placed.
     */
    public void initPageWindow(PlayWindow parent,
                               int index, int cellNumber, int type) {
        parent.addView(this, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mMaxCellNumber = type;
        if (mMaxCellNumber != 0) {
            mTotalCellNumber = mMaxCellNumber;
        }
        // Assigned before getCellWindowArray, which reads the custom resource, event handle and
        // policy from the parent.
        mParent = parent;
        mPageIndex = index;
        mPageCellNumber = cellNumber;
        mPosition = new CellWindowPosition(cellNumber);
        mCellWindow = getCellWindowArray();

        mCellWindowPool.clear();

        // The pool is refilled only with the new cells, since getCellWindowArray replaced the map.
        for (int i = 0; i < Math.min(mCellWindow.size(), MAX_PAGE_CELL_NUMBER); i++) {
            mCellWindowPool.add(mCellWindow.get(i));
        }

        for (int i = 0; i < cellNumber; i++) {
            CellWindow win = mCellWindow.get(i);
            if (win == null) continue;
            win.stopVideo();
            win.reloadToolbarResource();
            win.showCellWindow();
            if (i == 0) {
                win.showFocus();
            } else {
                win.lostFocus();
            }
        }

        // The map holds at most 16 keys here, so keys past that are null and skipped.
        for (int i = cellNumber; i < mTotalCellNumber; i++) {
            CellWindow win = mCellWindow.get(i);
            if (win == null) continue;
            win.hideCellWindow();
        }

        setSplitModeInside();

        mCellWindowBorder = new CellWidowBorder(getContext(), mParent.getCustomResource().getCellBorderColor());
        // Added after the cells, so it draws above them.
        addView(mCellWindowBorder);
        resetCellBorder();
        resetCustomViewLayout();
    }

    /**
     * 未限制最大窗格数时，追加一页窗格
     */
    public void insertCellWindow4Page() {
        // Only when the total is not fixed. Appends the page after the last full one. For example,
        // a total of 16 with 4 per page fills keys 16..19 with the cells from keys 0..3 and raises
        // the total to 20. Keys below 16 get new cells, which are added to the pool.
        if (mMaxCellNumber != 0) {
            return;
        }

        int page = mTotalCellNumber / mPageCellNumber;
        for (int i = page * mPageCellNumber; i < (page + 1) * mPageCellNumber; i++) {
            CellWindow win = null;
            if (i < MAX_PAGE_CELL_NUMBER) {
                win = new CellWindow(getContext());
                win.initCellWindow(mParent.getCustomResource(), mParent.getEventHandle(), mParent.getPolicy(), i);
                win.setPosition(i);
                mCellWindowPool.add(win);
            } else {
                win = mCellWindow.get(i % MAX_PAGE_CELL_NUMBER);
            }
            mCellWindow.put(i, win);
            mTotalCellNumber++;
        }
        updateCellWindows(mCellWindow);
        setSplitModeInside();
    }

    /**
     * Raw screen coordinates of the last single-pointer ACTION_DOWN, used by isMoving.
     */
    float mDownX;
    float mDownY;

    /**
     * 单击时是否有移动
     */
    public boolean isMoving(MotionEvent ev) {
        // Compares squared distance with 100, meaning more than 10 px from the down point. A move
        // of (6, 8) gives 100 and is not counted; (7, 8) gives 113 and is.
        float deltaX = ev.getRawX() - mDownX;
        float deltaY = ev.getRawY() - mDownY;
        return deltaX * deltaX + deltaY * deltaY > 100;
    }

    /**
     * True if any cell stored under a key on any page has this position.
     */
    public boolean isPositionExist(int positon) {
        int number = mParent.getPageHandle().getCellCountPerPage() * mParent.getPageHandle().getTotalPageNumber();
        for (int i = 0; i < number; i++) {
            CellWindow win = mCellWindow.get(i);
            if (win == null) continue;
            if (win.getPosition() == positon) {
                return true;
            }
        }
        return false;
    }

    /**
     * 布局所有窗格
     *
     * @param width  窗口宽
     * @param height 窗口长
     */
    public void layoutAllCell(int width, int height) {
        // Lays out each non-GONE CellWindow child at getCellRect. Other children, such as the
        // border, are skipped.
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = this.getChildAt(i);
            if (child.getVisibility() == GONE || !(child instanceof CellWindow))
                continue;
            CellWindow win = (CellWindow) child;
            Rect cellRect = getCellRect(win, width, height);
            win.layout(cellRect.left, cellRect.top, cellRect.right,
                    cellRect.bottom);
        }
    }

    /**
     * 布局当前选择边框
     */
    public void layoutCellBorderWindow(int width, int height) {
        // No-op until initPageWindow has created the border. The border takes the grid rect of the
        // selected position within width × height, hides while a cell is maximized, and is brought
        // to the front to stay above the cells. A null rect gives it 0×0 params.
        if (mCellWindowBorder == null)
            return;
        Rect rect = new Rect(0, 0, width, height);
        int position = mParent.getPageHandle().getPositionByWinIndex(getSelectedWindowIndex());
        Rect cellWinRect = mPosition.getCellWindowRect(position, rect);

        LayoutParams layoutParams = getRelativeParam(cellWinRect);
        mCellWindowBorder.setLayoutParams(layoutParams);
        mCellWindowBorder.setVisibility(mParent.getPageHandle().isMaxingCell() ? INVISIBLE : VISIBLE);
        mCellWindowBorder.bringToFront();
    }

    /**
     * 窗口最大化并更新边框和自定义控件的布局
     *
     * @param win 被最大化的窗口
     */
    public void maxCellWin(CellWindow win) {
        // Brought to the front before resizing so the maximized cell draws above the hidden ones.
        // The border and the custom views are then updated for the maximized state.
        bringChildToFront(win);
        doMaxCellWindow(win);
        resetCellBorder();
        resetCustomViewLayout();
    }

    /**
     * 下一页\上一页\跳至某页时，所做的布局调整
     *
     * @param index 窗口索引
     */
    public void notifyPageChange(int index) {
        // Finds the cell at the position of window index `index` and returns if there is none.
        // Otherwise it re-maximizes that cell when in maximized mode and makes it the selected
        // one.
        int position = mParent.getPageHandle().getPositionByWinIndex(index);
        CellWindow win = (CellWindow) getWindowByPosition(position);
        if (win == null) return;
        if (mParent.getPageHandle().isMaxingCell()) {
            win.bringToFront();
            doMaxCellWindow(win);
        }
        setCellSelected(win);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Skipped in the layout editor preview.
        if (this.isInEditMode()) {
            return;
        }

        // The first pass binds and lays out the cells directly, then posts `what` 0 so needLayout
        // runs with measured sizes after this pass.
        if (!bAddCellView) {
            bAddCellView = true;
            initAddCellView();
            handler.sendEmptyMessage(0);
        } else {
            // While the event handle reports a drag, the default layout is skipped and children
            // keep their current bounds; notifyMaxResume is skipped as well.
            if (mParent.getEventHandle().isDraging()) {
                return;
            }
            super.onLayout(changed, l, t, r, b);
        }
        mParent.getEventHandle().notifyMaxResume();
    }

    /**
     * 点击要调整的窗格响应动作
     */
    public void onWindowUserClick(CellWindow win, int index) {
        // Converts the cell's position to a window index and stores it as the selection on the
        // page handle. Focus is then updated and the event handle receives the caller's index with
        // the position. The border is moved last, because layoutCellBorderWindow reads the
        // selection just stored.
        int position = win.getPosition();
        int winIndex = mParent.getPageHandle().getWinIndexByPostion(position);
        mParent.getPageHandle().setSelectWinIndex(winIndex);
        setCellSelected(win);
        mParent.getEventHandle()
                .onCurrentSelecteChange(index, position);
        layoutCellBorderWindow(mParent.getMeasuredWidth(), mParent.getMeasuredHeight());
    }

    /**
     * 刷新所有窗格
     */
    public void refreshAllCellWindow() {
        // Refreshes every pooled cell, including ones off the current page. The border is then
        // moved to the front again so it stays above them.
        for (int i = 0; i < mCellWindowPool.size(); i++) {
            if (mCellWindowPool.get(i) != null) {
                mCellWindowPool.get(i).refreshCellWindow();
            }
        }
        if (mCellWindowBorder != null) {
            mCellWindowBorder.bringToFront();
        }
    }

    /**
     * 刷新一页的所有窗格
     */
    public void refreshCellView(int newSplitMode, int newPageIndex, int oldSplitMode, int oldPageIndex) {
        // Ranges are [page × split, page × split + split). For example, old 4-split page 1 covers
        // 4..7, and new 9-split page 0 covers 0..8.
        int nOldStart = oldPageIndex * oldSplitMode;
        int nOldEnd = nOldStart + oldSplitMode;
        int nNewStart = newPageIndex * newSplitMode;
        int nNewEnd = nNewStart + newSplitMode;

        // Duplicates in the new range are resolved first, so each key shown below holds its own
        // cell.
        dealWinConflict(nNewStart, nNewEnd);

        // Same split: every old cell is hidden and detached, then every new cell gets its slot
        // rect, is shown and attached. Empty cells show their default view with rendering hidden.
        if (newSplitMode == oldSplitMode) {
            for (int i = nOldStart; i < nOldEnd; ++i) {
                CellWindow window = mCellWindow.get(i);
                if (window == null) continue;
                window.hidePlayRander();
                window.hideCellWindow();
                window.setVisibility(GONE);
                if (window.getParent() != null)
                    removeView(window);
                if (mParent.getPageHandle().isCellEmpty(window.getPosition())) {
                    window.showDefaultView();
                }
            }

            for (int i = nNewStart; i < nNewEnd; ++i) {
                CellWindow window = mCellWindow.get(i);
                if (window == null) continue;
                window.setPosition(i);
                int width = mParent.getMeasuredWidth();
                int height = mParent.getMeasuredHeight();
                Rect rect = new Rect(0, 0, width, height);
                int childPosi = i % newSplitMode;
                Rect cellWinRect = mPosition.getCellWindowRect(childPosi, rect);
                LayoutParams cellWinRelativeParam = getRelativeParam(cellWinRect);
                window.setLayoutParams(cellWinRelativeParam);
                window.showCellWindow();
                window.showPlayRander();
                window.setVisibility(VISIBLE);
                if (window.getParent() == null) {
                    addView(window);
                }
                if (mParent.getPageHandle().isCellEmpty(window.getPosition())) {
                    window.hidePlayRander();
                    window.showDefaultView();
                }
            }
        } else if (newSplitMode > oldSplitMode) {
            for (int i = nNewStart; i < nNewEnd; ++i) {
                CellWindow window = mCellWindow.get(i);
                if (window == null) continue;
                window.setPosition(i);

                if (i >= nOldStart && i < nOldEnd) continue;
                window.showCellWindow();
                window.showPlayRander();
                window.setVisibility(VISIBLE);
                if (window.getParent() == null) {
                    addView(window);
                }
                if (mParent.getPageHandle().isCellEmpty(window.getPosition())) {
                    window.hidePlayRander();
                    window.showDefaultView();
                }
            }
        } else {
            // Smaller split: only old cells outside the new range are hidden and detached.
            for (int i = nOldStart; i < nOldEnd; ++i) {
                if (i >= nNewStart && i < nNewEnd) continue;
                CellWindow window = mCellWindow.get(i);
                if (window == null) continue;
                window.hidePlayRander();
                window.hideCellWindow();
                window.setVisibility(GONE);
                if (window.getParent() != null)
                    removeView(window);
                if (mParent.getPageHandle().isCellEmpty(window.getPosition())) {
                    window.showDefaultView();
                }
            }
        }
        // Final rebind of the current page assigns play-window indexes and grid params.
        updateCellWindows(mCellWindow);
    }

    /**
     * 根据窗口调整后的宽高，重新布局
     */
    public void resetCellLayout(int width, int height) {
        // Like needLayout, but it returns early without a parent or page handle and takes the
        // maximized state from the page handle.
        if (mParent == null || mParent.getPageHandle() == null)
            return;
        if (!mParent.getPageHandle().isMaxingCell()) {
            layoutScreenByDefault(width, height);
        } else {
            Rect rect = new Rect(0, 0, width, height);
            CellWindow win = (CellWindow) getWindowByPosition(mParent.getPageHandle().getPositionByWinIndex(getSelectedWindowIndex()));
            setRelativeParam(win, rect);
        }
    }

    /**
     * 更新所有自定义控件的布局
     */
    public void resetCustomViewLayout() {
        // Returns until the parent has been measured, since the scales below divide by its width
        // and height.
        if (mParent == null || mParent.getMeasuredWidth() <= 0 || mParent.getMeasuredHeight() <= 0) {
            return;
        }
        Rect rect = new Rect(0, 0, mParent.getMeasuredWidth(), mParent.getMeasuredHeight());

        for (Map.Entry<Integer, CellWindow> entry : mCellWindow.entrySet()) {
            CellWindow win = entry.getValue();
            Rect cellWinRect;

            if (mParent.getPageHandle().isMaxingCell()) {
                cellWinRect = rect;
            } else {
                cellWinRect = mPosition.getCellWindowRect(win.getPosition(), rect);
            }

            if (cellWinRect == null) continue;
            // Scale of the cell against the whole parent. For example, 400×300 on 800×600 gives
            // 0.5 and 0.5; maximized gives 1 and 1.
            float xScale = (cellWinRect.right - cellWinRect.left) * 1.0f / mParent.getMeasuredWidth();
            float yScale = (cellWinRect.bottom - cellWinRect.top) * 1.0f / mParent.getMeasuredHeight();
            if (win != null) {
                win.resetCustomViewLayout(xScale, yScale);
            }
        }
    }

    /**
     * 重新分割窗格
     */
    public void resetSplitMode(int cellNumber, int index, int type) {
        // Split counts above 16 are ignored.
        if (cellNumber > MAX_PAGE_CELL_NUMBER) {
            return;
        }
        int nCellWindowNumber = mTotalCellNumber;
        mMaxCellNumber = type;
        // With no fixed total, the total is rounded up to a multiple of the split count. For
        // example, 16 with a 6-split: 16 % 6 = 4, so (2 + 1) × 6 = 18.
        if (mMaxCellNumber == 0) {
            // 总窗格数按单页分割个数向上取整
            mTotalCellNumber = (nCellWindowNumber % cellNumber != 0 ? (nCellWindowNumber / cellNumber + 1) : (nCellWindowNumber / cellNumber)) * cellNumber;
        } else {
            mTotalCellNumber = mMaxCellNumber;
        }

        mPageCellNumber = cellNumber;
        mPosition = new CellWindowPosition(cellNumber);
        mPageIndex = index;

        if (nCellWindowNumber != mTotalCellNumber) {
            // Growing: new keys below 16 get new pooled cells, and keys at 16 or more reuse key %
            // 16. For example, going from 16 to 18 makes keys 16 and 17 share the cells of 0 and
            // 1.
            if ((mTotalCellNumber - nCellWindowNumber) > 0) {
                for (int i = nCellWindowNumber; i < mTotalCellNumber; i++) {
                    CellWindow win = null;
                    if (i < MAX_PAGE_CELL_NUMBER) {
                        win = new CellWindow(getContext());
                        win.initCellWindow(mParent.getCustomResource(), mParent.getEventHandle(), mParent.getPolicy(), i);
                        win.setPosition(i);
                        mCellWindowPool.add(win);
                    } else {
                        win = mCellWindow.get(i % MAX_PAGE_CELL_NUMBER);
                    }
                    mCellWindow.put(i, win);
                }
            } else {
                // Shrinking: cells under keys from the new total up are hidden and their keys
                // removed.
                for (int i = mTotalCellNumber; i < nCellWindowNumber; i++) {
                    CellWindow win = mCellWindow.get(i);
                    if (win == null) continue;
                    win.hideCellWindow();
                    mCellWindow.remove(i);
                }
            }
        }

        int nNewStart = mPageCellNumber * mPageIndex;
        int nNewEnd = mPageCellNumber * (mPageIndex + 1);
        dealWinConflict(nNewStart, nNewEnd);

        updateCellWindows(mCellWindow);

        // Every pooled cell is hidden first, so only the cells re-shown below for the new page are
        // visible.
        for (int j = 0; j < mCellWindowPool.size(); j++) {
            mCellWindowPool.get(j).hideCellWindow();
        }

        for (int i = nNewStart; i < nNewEnd; ++i) {
            CellWindow win = mCellWindow.get(i);
            if (win == null) continue;
            win.setPosition(i);
            // Re-initialising resets each shown cell for its position before it is shown and
            // refreshed.
            win.initCellWindow(mParent.getCustomResource(), mParent.getEventHandle(), mParent.getPolicy(), i);
            win.showCellWindow();
            win.refreshCellWindow();
        }

        setSplitModeInside();
        resetCellBorder();
        resetCustomViewLayout();
    }

    /**
     * 每页都进入时，都恢复到默认状态
     * @param current 需要选中的窗格
     */
    public void resumeCellWin(CellWindow current) {
        // Rebinds the current page and sets the selection. It then posts a forced layout with
        // measured sizes, which runs after this method returns, before updating the border and
        // custom views now.
        updateCellWindows(mCellWindow);
        setCellSelected(current);
        handler.sendEmptyMessage(1);
        resetCellBorder();
        resetCustomViewLayout();
    }

    /**
     * 设置所有工具条的可见状态
     */
    public void setAllCellToolbarVisible(int visibility) {
        // Probes keys 0 to size − 1 and skips cells without a toolbar.
        for (int i = 0; i < mCellWindow.size(); i++) {
            CellWindow win = mCellWindow.get(i);
            if (win != null && win.getToolBar() != null) {
                win.getToolBar().setVisibility(visibility);
            }
        }
    }

    /**
     * 设置被选择的窗口
     */
    public void setCellSelected(CellWindow win) {
        // When maximized, only `win` gains focus and others are left as they are. Otherwise every
        // cell under a position key gains or loses focus depending on whether it is `win`.
        if (mParent.getPageHandle().isMaxingCell()) {
            win.setFocusCell();
        } else {
            int number = getRealPageCellNumber();
            for (int i = 0; i < number; ++i) {
                CellWindow defaultWin = mCellWindow.get(i);
                if (defaultWin == null) continue;
                if (defaultWin == win) {
                    defaultWin.setFocusCell();
                } else {
                    defaultWin.lostFocusCell();
                }
            }
        }
    }

    /**
     * Ignored until initPageWindow has created the border.
     */
    public void setCellWindowBorderColor(int colorId) {
        if (mCellWindowBorder != null) {
            mCellWindowBorder.setColorID(colorId);
        }
    }

    public void setCellWindowBorderWidth(int width) {
        if (mCellWindowBorder != null) {
            mCellWindowBorder.setWidth(width);
        }
    }

    /**
     * 设置窗口为相对位置
     */
    public void setWindowRelative(CellWindow win) {
        // Gives `win` the grid rect of slot 1 within the parent's current size, whatever its own
        // position.
        Rect rect = new Rect(0, 0, mParent.getWidth(), mParent.getHeight());
        Rect cellWinRect = mPosition.getCellWindowRect(1, rect);
        win.setLayoutParams(getRelativeParam(cellWinRect));
    }

    /**
     * 当用户拖动窗格时，需要重绘这一页的各个窗格状态
     */
    public void showMovingFocus(CellWindow fromWin, CellWindow toWin) {
        // During a drag the target gets focus, the dragged cell keeps its state, and every other
        // cell loses focus.
        for (int i = 0; i < getRealPageCellNumber(); i++) {
            CellWindow win = mCellWindow.get(i);
            if (win == null) continue;
            if (win == toWin) {
                win.setFocusCell();
            } else if (win != fromWin) {
                win.lostFocusCell();
            }
        }
    }

    /**
     * 交换两个窗格的位置并重新布局
     *
     * @param desPosition 需要交换的窗格的位置信息
     * @param fromWin     被拖动的窗格
     */
    public void swapWindowPosition(int desPosition, CellWindow fromWin) {
        // The page handle swaps its data first, using fromWin's position before it changes. The
        // two cells then swap map keys and positions, and the index map records the swap both
        // ways. For example, dragging position 1 onto 3 gives key 3 → fromWin at position 3, key 1
        // → toWin at position 1, and the map {3:1, 1:3}. A `what` 0 message re-lays out
        // afterwards.
        mParent.getPageHandle().doSwapCell(fromWin.getPosition(), desPosition);
        CellWindow toWin = (CellWindow) getWindowByPosition(desPosition);

        int fromIndex = fromWin.getPosition();
        int desIndex = toWin.getPosition();
        mCellWindow.put(desIndex, fromWin);
        mCellWindow.put(fromIndex, toWin);
        mPositionIndexMap.put(desIndex, fromIndex);
        mPositionIndexMap.put(fromIndex, desIndex);
        fromWin.setPosition(desIndex);
        toWin.setPosition(fromIndex);

        handler.sendEmptyMessage(0);
    }

    /**
     * 尝试交换窗口
     *
     * @param fromWin 被拖动的窗口
     * @return 被交换窗口对应的窗口索引, 如果没有被交换窗口返回-1
     */
    public int trySwapWindow(CellWindow fromWin) {
        // Scans positions 0 to total − 1 on all pages for the first visible other cell where the
        // policy reports a swap. The window index is read before swapping, because the swap
        // changes positions.
        HashMap<Integer, CellWindow> count4cellWin = getCellWin();
        for (int i = 0; i < getRealPageCellNumber(); i++) {
            CellWindow vecWin = count4cellWin.get(i);
            if (vecWin == null || vecWin == fromWin || vecWin.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (mParent.getPolicy().isWindowSwapEventHappen(vecWin, fromWin)) {
                int winIndex = mParent.getPageHandle().getWinIndexByPostion(vecWin.getPosition());
                swapWindowPosition(vecWin.getPosition(), fromWin);
                return winIndex;
            }
        }
        return -1;
    }

    public CellWindowPosition getCellPosition() {
        return mPosition;
    }

    public HashMap<Integer, CellWindow> getCellWin() {
        return mCellWindow;
    }

    public int getCellWindowNumber() {
        return mTotalCellNumber;
    }

    /**
     * Per-page count × page count from the page handle, for example 4 × 3 = 12; it bounds several
     * position scans.
     */
    public int getRealPageCellNumber() {
        return mParent.getPageHandle().getCellCountPerPage() * mParent.getPageHandle().getTotalPageNumber();
    }

    /**
     * Places the border using the parent's measured size.
     */
    public void resetCellBorder() {
        layoutCellBorderWindow(mParent.getMeasuredWidth(), mParent.getMeasuredHeight());
    }

    /**
     * 设置窗格个数
     */
    public void resetCellWindowCount(int count, int index, int maxCellNumber) {
        // Same as resetSplitMode, with the arguments in the same order.
        resetSplitMode(count, index, maxCellNumber);
    }

    /**
     * 设置拉框点坐标
     *
     * @param win  被处理窗口
     * @param info 拉框点坐标集合
     */
    public void setCoordinateData(CellWindow win, WinCoordinateInfo info) {
        // A null window is ignored.
        if (win != null) {
            win.setCoordinateData(info);
        }
    }
}
