/*
 * Builds a play-window toolbar from plain views: three image buttons anchored from the right edge,
 * an extra text to their left, and a channel-name text that fills the rest. All styling,
 * background and image IDs come from an IResource taken from the parent CellWindow, and reInit can
 * swap it. Button images and the channel text are looked up through the parent's page handle by
 * the window's position. A button can flash in one of two ways: in Normal mode it is switched to
 * its focus image once; in the other mode a daemon Timer per button posts messages every 500 ms to
 * a Handler, which toggles the button between its normal and focus images on the handler's thread.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.FlashMode;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IResource;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CommonUtils;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.UCImageView;

import java.util.Timer;
import java.util.TimerTask;

/*
 * 播放窗口ToolBar类
 */
public class CellWindowBar extends RelativeLayout {
    /**
     * These IDs are fixed so that the RelativeLayout LEFT_OF rules below can refer to sibling
     * views. Each rule names the ID of a view, whether or not that view has been added yet.
     */
    final int textID = 0x5F000001;
    final int button1ID = 0x5F000002;
    final int button2ID = 0x5F000003;
    final int button3ID = 0x5F000004;
    final int exTextID = 0x5F000005;

    UCImageView mButton1;//窗体上显示的按钮1
    UCImageView mButton2;//窗体上显示的按钮2
    UCImageView mButton3;//窗体上显示的按钮3
    TextView mTextView;  //窗体上显示的通道名
    TextView mExTextView;//扩展文本
    RelativeLayout mBarBG;//ToolBar对应的布局
    CellWindow mParentWin;//窗体类
    /**
     * There is one slot per button index, 0 to 2. startShining replaces the timer in a slot, and
     * cancelled timers stay in place until then.
     */
    Timer mTimer[] = new Timer[3];//每个按钮对应一个定时器
    private IResource mResource;//界面样式资源类对象
    /*
     * 构造方法，根据窗体类对象及其样式资源创建对象
     */
    public CellWindowBar(Context context, CellWindow parent) {
        super(context);
        mParentWin = parent;
        mResource = parent.getCusResource();
        initCellWindowBar(context);
    }
    /*
     * 添加toolBar按钮1
     */
    private void AddButton1(Context context, RelativeLayout layout) {
        mButton1 = new UCImageView(context);
        mButton1.setId(button1ID);
        LayoutParams param = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Button1 is the right-most view. Button2, button3, the extra text and the channel text
        // are each placed LEFT_OF the one before them.
        param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        param.addRule(RelativeLayout.CENTER_VERTICAL);
        mButton1.setLayoutParams(param);
        mButton1.setPadding(0, 0, mResource.getImageBtnPaddingRight(), 0);
        mButton1.setNormalSrc(CommonUtils.loadBitmap(context, getResourceID(0, true)));
        mButton1.setFocusSrc(CommonUtils.loadBitmap(context, getResourceID(0, false)));
        mButton1.setTouchEnable(false);
        layout.addView(mButton1);
    }
    /*
     * 添加toolBar按钮2
     */
    private void AddButton2(Context context, RelativeLayout layout) {
        mButton2 = new UCImageView(context);
        mButton2.setId(button2ID);
        LayoutParams param = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.LEFT_OF, button1ID);
        param.addRule(RelativeLayout.CENTER_VERTICAL);
        mButton2.setLayoutParams(param);
        mButton2.setPadding(0, 0, mResource.getImageBtnGap(), 0);
        mButton2.setNormalSrc(CommonUtils.loadBitmap(context, getResourceID(1, true)));
        mButton2.setFocusSrc(CommonUtils.loadBitmap(context, getResourceID(1, false)));
        mButton2.setTouchEnable(false);
        layout.addView(mButton2);
    }
    /*
     * 添加toolBar按钮3
     */
    private void AddButton3(Context context, RelativeLayout layout) {
        mButton3 = new UCImageView(context);
        mButton3.setId(button3ID);
        LayoutParams param = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.LEFT_OF, button2ID);
        param.addRule(RelativeLayout.CENTER_VERTICAL);
        mButton3.setLayoutParams(param);
        mButton3.setPadding(0, 0, mResource.getImageBtnGap(), 0);
        mButton3.setNormalSrc(CommonUtils.loadBitmap(context, getResourceID(2, true)));
        mButton3.setFocusSrc(CommonUtils.loadBitmap(context, getResourceID(2, false)));
        mButton3.setTouchEnable(false);
        layout.addView(mButton3);
    }

    /*
     * 添加扩展文本
     */
    private void AddExText(Context context, RelativeLayout layout) {
        // It wraps its content and sits left of button3, so its width is taken before the channel
        // text, which matches the parent and fills whatever remains to the left.
        LayoutParams exTextParam = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        exTextParam.addRule(RelativeLayout.LEFT_OF, button3ID);
        exTextParam.addRule(RelativeLayout.CENTER_VERTICAL);
        mExTextView = new TextView(context);
        mExTextView.setId(exTextID);
        mResource.setToolbarProperty(mExTextView);
        mExTextView.setPadding(mResource.getImageBtnGap(), 0, mResource.getImageBtnGap(), 0);
        mExTextView.setGravity(Gravity.CENTER_VERTICAL);
        mExTextView.setLayoutParams(exTextParam);
        mExTextView.setSingleLine();
        layout.addView(mExTextView);
    }
    /*
     * 添加通道名文本
     */
    private void AddText(Context context, RelativeLayout layout) {
        LayoutParams textParam = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textParam.addRule(RelativeLayout.LEFT_OF, exTextID);
        textParam.addRule(RelativeLayout.CENTER_VERTICAL);
        mTextView = new TextView(context);
        mTextView.setId(textID);
        mResource.setToolbarProperty(mTextView);
        mTextView.setPadding(mResource.getTextPaddingLeft(), 0, 0, 0);
        mTextView.setGravity(Gravity.CENTER_VERTICAL);
        mTextView.setLayoutParams(textParam);
        mTextView.setSingleLine();
        if (mResource.isToolbarTextMarquee()) {
            mTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A limit of -1 repeats the marquee forever. The view has to be focusable, because
            // TextView only scrolls a marquee when it is focused or selected.
            mTextView.setMarqueeRepeatLimit(-1);
            mTextView.setFocusableInTouchMode(true);
        }
        layout.addView(mTextView);
    }
    /*
     * 获得toolBar某一按钮对象
     */
    private UCImageView getBtnByIndex(int index) {
        // Any index other than 0, 1 or 2, including negatives, gives null. Callers check for that.
        UCImageView tmpImg = null;
        switch (index) {
            case 0:
                tmpImg = mButton1;
                break;
            case 1:
                tmpImg = mButton2;
                break;
            case 2:
                tmpImg = mButton3;
                break;
        }
        return tmpImg;
    }

    /*
     * 获得按钮图片资源
     */
    private int getResourceID(int index, boolean isNormal) {
        // In the constructor the bar has not been added to a parent yet, so this returns 0 for the
        // initial images. reLoadResource repeats the lookup and can get the real IDs once the bar
        // is attached and a page handle exists.
        if (this.getParent() == null || mParentWin.getPageHandle() == null) {
            return 0;
        }
        // The window position is mapped to a window index. The toolbar text for that index is the
        // key the resource object uses to choose an image, and isNormal selects between the normal
        // and the focus picture.
        int win_index = mParentWin.getPageHandle().getWinIndexByPostion(mParentWin.getPosition());
        String chnName = mParentWin.getPageHandle().getToolbarText(win_index);
        return mResource.getToolbarImageID(index, chnName, isNormal);
    }
    /*
     * 初始化ToolBar
     */
    private void initCellWindowBar(Context context) {
        // Leaves a 1-pixel edge on the left, right and bottom, inside which mBarBG is laid out
        // over this view's play-window background.
        this.setPadding(1, 0, 1, 1);

        mResource.setPlayWinBackground(this);
        mBarBG = new RelativeLayout(getContext());
        LayoutParams barParam = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mBarBG.setLayoutParams(barParam);
        this.addView(mBarBG);
        AddButton1(context, mBarBG);
        AddButton2(context, mBarBG);
        AddButton3(context, mBarBG);
        AddText(context, mBarBG);
        // AddText runs before AddExText but still refers to exTextID. RelativeLayout resolves the
        // rule at layout time, so the order in which the views are added does not matter.
        AddExText(context, mBarBG);
    }
    /*
     * ToolBar失去焦点
     */
    public void lostFocus() {
        if (mBarBG != null) {
            mResource.setToolbarNormalBackground(mBarBG);
        }
    }
    /*
     * 更改样式资源设置
     */
    public void reInit(Context context, IResource resource) {
        // The new resource is stored first because reLoadResource and refreshToolbar both read
        // mResource.
        mResource = resource;
        reLoadResource();
        refreshToolbar();
    }
    /*
     * 重加载图片资源
     */
    public void reLoadResource() {
        mButton1.setNormalSrc(CommonUtils.loadBitmap(getContext(), getResourceID(0, true)));
        mButton1.setFocusSrc(CommonUtils.loadBitmap(getContext(), getResourceID(0, false)));
        mButton2.setNormalSrc(CommonUtils.loadBitmap(getContext(), getResourceID(1, true)));
        mButton2.setFocusSrc(CommonUtils.loadBitmap(getContext(), getResourceID(1, false)));
        mButton3.setNormalSrc(CommonUtils.loadBitmap(getContext(), getResourceID(2, true)));
        mButton3.setFocusSrc(CommonUtils.loadBitmap(getContext(), getResourceID(2, false)));
        mResource.setPlayWinBackground(this);
    }
    /*
     * 刷新ToolBar
     */
    public void refreshToolbar() {
        mResource.setToolbarProperty(mTextView);
        int cur_pos = mParentWin.getPosition();
        if (mParentWin.getPageHandle() != null) {
            int cur_index = mParentWin.getPageHandle().getWinIndexByPostion(cur_pos);
            mTextView.setText(mParentWin.getPageHandle().getToolbarText(cur_index));
        } else {
            // Without a page handle there is no index to look up, so the channel text is cleared
            // instead.
            mTextView.setText("");
        }
    }
    /*
     * 设置toolBar图片
     */
    public void setToolbarImage(int btnIndex, String btnPicIndex) {
        // The string goes to the resource object in place of the channel name, and only the
        // normal-state image is replaced. Indices outside 0 to 2 fall through the switch and
        // change nothing.
        int picId = mResource.getToolbarImageID(btnIndex, btnPicIndex, true);
        switch (btnIndex) {
            case 0:
                mButton1.setNormalSrc(CommonUtils.loadBitmap(getContext(), picId));
                break;
            case 1:
                mButton2.setNormalSrc(CommonUtils.loadBitmap(getContext(), picId));
                break;
            case 2:
                mButton3.setNormalSrc(CommonUtils.loadBitmap(getContext(), picId));
                break;
        }
    }
    /*
     * 设置toolBar图片可见性
     */
    public void setToolbarImageVisible(int index, int visibility) {
        // A negative index passes this check and then matches none of the branches, so nothing
        // changes.
        if (index > 2) {
            return;
        }
        if (index == 0) {
            mButton1.setVisibility(visibility);
        } else if (index == 1) {
            mButton2.setVisibility(visibility);
        } else if (index == 2) {
            mButton3.setVisibility(visibility);
        }
    }
    /*
     * 显示toolBar默认状态
     */
    public void showDefaultView() {
        for (int i = 0; i < 3; i++) {
            // Every running flash is stopped before the buttons are reset, so no timer message
            // later switches a button back to its focus image.
            if (mTimer[i] != null) {
                mTimer[i].cancel();
            }
        }
        mButton1.setNormalState();
        mButton2.setNormalState();
        mButton3.setNormalState();
        int cur_pos = mParentWin.getPosition();
        if (mParentWin.getPageHandle() != null) {
            int cur_index = mParentWin.getPageHandle().getWinIndexByPostion(cur_pos);
            mTextView.setText(mParentWin.getPageHandle().getToolbarText(cur_index));
        } else {
            mTextView.setText("");
        }
    }
    /*
     * ToolBar获得焦点
     */
    public void showFocus() {
        if (mBarBG != null) {
            mResource.setToolbarFocusBackground(mBarBG);
        }
    }
    /*
     * 开始闪烁
     */
    public boolean startShining(int btnIndex, FlashMode flickMode) {
        // Indices above 2 are rejected. A negative index is not: in Normal mode it finds no button
        // and still returns true, and otherwise mTimer[btnIndex] throws
        // ArrayIndexOutOfBoundsException.
        if (btnIndex > 2) {
            return false;
        }
        if (flickMode == FlashMode.Normal) {
            UCImageView imgBtn = getBtnByIndex(btnIndex);
            if (imgBtn != null) {
                imgBtn.setFocusState();
            }
            return true;
        }
        // The earlier timer for this button is cancelled first, so only one timer toggles a button
        // at a time.
        if (mTimer[btnIndex] != null) {
            mTimer[btnIndex].cancel();
        }
        mTimer[btnIndex] = new Timer(true);
        // A delay of 0 makes the first toggle happen at once. With a 500 ms period a button shows
        // its focus image for half of each second.
        mTimer[btnIndex].schedule(new BtnTimerTask(btnIndex), 0, 500);
        return true;
    }
    /*
     * 停止闪烁
     */
    public boolean stopShining(int btnIndex, FlashMode flashMode) {
        if (btnIndex > 2) {
            return false;
        }
        if (flashMode == FlashMode.Normal) {
            UCImageView imgBtn = getBtnByIndex(btnIndex);
            if (imgBtn != null) {
                imgBtn.setNormalState();
            }
            return true;
        }
        // The timer is cancelled before the button is reset, so the toggling stops with the button
        // in its normal state instead of whichever state it was last in.
        if (mTimer[btnIndex] != null) {
            mTimer[btnIndex].cancel();
        }
        UCImageView imgBtn = getBtnByIndex(btnIndex);
        if (imgBtn != null) {
            imgBtn.setNormalState();
        }
        return true;
    }
    /*
     * 处理ToolBar布局事件
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /*
     * 处理定时器事件
     */
    public class BtnTimerTask extends TimerTask {
        int index = 0;

        public BtnTimerTask(int btnIndex) {
            index = btnIndex;
        }

        @Override
        public void run() {
            // The task runs on the Timer's background thread, so it does not touch views. It only
            // posts the button index as msg.what to the handler.
            Message msg = new Message();
            msg.what = index;
            handler.sendMessage(msg);
        }
    }
    /*
     * handler对象，用于处理定时信息
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            UCImageView imgBtn = getBtnByIndex(msg.what);
            if (imgBtn == null) {
                return;
            }
            // Each tick flips the current state, which makes the button alternate between its two
            // images.
            if (imgBtn.isFocus()) {
                imgBtn.setNormalState();
            } else {
                imgBtn.setFocusState();
            }
        }
    };
    /*
     * 设置toolBar扩展文本
     */
    public void setToolbarExInfo(String info) {
        mExTextView.setText(info);
    }
}
