/*
 * A dialog anchored to the bottom of the screen that lets the user pick an area, a reservoir and a
 * time range on three tabbed pages, with a keyword search panel for reservoirs. Callers must store
 * the starting values through setAreaData, setReservoirData, setTimeData and checkTag before the
 * dialog view is inflated, because getCheckFragments reads those fields when it builds the pages.
 * Requests go out through OnInspectCheckItemListener, and callers return results through
 * setSearchReservoirData and notifyReservoirDataRefresh. The isNeedRequestReservoirData flag is
 * shared by tab selection, refresh and the confirm button so that reservoir data is requested once
 * per change of area.
 */
package com.telrolia.skmainpage.countchart;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telrolia.skmainpage.R;
import com.telrolia.skmainpage.api.bean.AreaTreeBean;
import com.telrolia.skmainpage.api.bean.CareReservoirBean;
import com.telrolia.module_shuikumainpage.api.bean.ReservoirTreeBean;
import com.telrolia.skmainpage.countchart.area.AreaChildFragment;
import com.telrolia.skmainpage.countchart.reservoir.ReservoirChildFragment;
import com.telrolia.skmainpage.countchart.search.ReservoirChildRecAdapter;
import com.telrolia.skmainpage.countchart.search.SearchChildFragment;
import com.telrolia.skmainpage.countchart.time.TimeChildFragment;
import com.telrolia.skmainpage.util.ToastUtil;
import base.BaseDialog2;
import com.telrolia.skmainpage.widget.search.ClearEditText;
import com.telrolia.skmainpage.widget.view.InspectTabView;

import logging.LogUtil;

import java.util.ArrayList;
import java.util.List;

import app.core2.AppContext;

/**
 * 水库统计图表示筛选模块
 */
public class InspectCheckDialog extends BaseDialog2 implements View.OnClickListener, ReservoirChildRecAdapter.OnSearchChildItemClickListener, AreaChildFragment.OnAreaChildItemClickListener {

    private ViewPager vpInspectCheck;
    private TabLayout tlInspectCheck;

    /**
     * Null until the search box first changes focus, which is when getSearFragment creates it, so
     * every outside use checks for null first.
     */
    private SearchChildFragment mSearchFragment;
    private FrameLayout flSearchContainer;
    private ClearEditText etReservoirSearch;
    private TextView tvSearchCancel;

    private InputMethodManager mInputMethodManager;

    /**
     * Used without null checks by the confirm button, the editor action, tab selection and item
     * clicks, so it must be set before the user can touch the dialog.
     */
    private OnInspectCheckItemListener mOnInspectCheckItemListener;

    /**
     * The three page fragments are built in getCheckFragments, and the public getters read the
     * current selection from them.
     */
    private AreaChildFragment mAreaChildFragment;
    private ReservoirChildFragment mReservoirChildFragment;
    private TimeChildFragment mTimeChildFragment;
    //区域数据
    private List<AreaTreeBean.DataBean> mAreaDataList;
    //水库数据
    private List<ReservoirTreeBean.DataBean> mTreeReservoirList;
    private List<CareReservoirBean.DataBean> mSearchReservoirList;
    private String mResType;
    private String mReservoirId;
    //时间数据、类型
    private String mTimeTypeTag, mStartTime, mEndTime;

    //当前选中的tag
    private String mCurSelectTag;

    /**
     * The order of the titles fixes the page indices (area 0, reservoir 1, time 2), which
     * checkPage, setupTabTitle and the tab listener depend on.
     */
    private String[] titles;
    /**
     * The area code given to setAreaData, also used to request reservoirs when the user has not
     * picked a different area.
     */
    private String mAreaCode;

    /**
     * Custom tab views held in the same order as the pages, so changeTabSelect can restyle them by
     * tab position.
     */
    private List<InspectTabView> mTabViewList;

    //判断是否需要请求水库数据，默认请求数据，请求后置否,只会执行一次，但是在改变选择区域时可以置true
    private boolean isNeedRequestReservoirData = true;

    @Override
    public View getDialogView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle bundle) {
        // Because attachToRoot is true, inflate returns the container when one is given, so
        // initViews searches the whole container for its views.
        View dialogView = inflater.inflate(R.layout.skmainpage_view_inspect_check, container, true);
        initViews(dialogView);
        return dialogView;
    }

    @Override
    public void onStart() {
        // These values are set before super.onStart() runs, so they are already in place during
        // the base class's onStart.
        setGravity(Gravity.BOTTOM);
        setAnimRes(R.style.dialoglib_anim_bottom);
        setHeightAspect(0.5f);
        setWidthAspect(1f);
        super.onStart();
    }


    private void initViews(View rootView) {
        // The titles must exist before initViewPager, because the adapter's page count and the
        // custom tab labels both come from this array.
        titles = new String[]{getString(R.string.skmainpage_area_text), getString(R.string.skmainpage_reservoir_text),
                getString(R.string.skmainpage_time_text)};
        initViewPager(rootView);
        flSearchContainer = (FrameLayout) rootView.findViewById(R.id.flSearchContainer);
        etReservoirSearch = (ClearEditText) rootView.findViewById(R.id.etReservoirSearch);
        tvSearchCancel = (TextView) rootView.findViewById(R.id.tvSearchCancel);
        tvSearchCancel.setOnClickListener(this);
        etReservoirSearch.setOnFocusChangeListener(onFocusChangeListener);
        etReservoirSearch.setOnClickListener(onSearchItemClickListener);
        etReservoirSearch.setOnEditorActionListener(onEditorActionListener);
        rootView.findViewById(R.id.btnDetermine).setOnClickListener(this);
        initUtil();
    }

    private void initViewPager(View rootView) {
        vpInspectCheck = rootView.findViewById(R.id.vpInspectCheck);
        tlInspectCheck = rootView.findViewById(R.id.tlInspectCheck);
        // The fragments are built at this point from the fields the setters filled, so values set
        // after inflation do not reach the pages.
        InspectCheckPagerStateAdapter pagerStateAdapter = new InspectCheckPagerStateAdapter(getChildFragmentManager(), titles, getCheckFragments());
        vpInspectCheck.setAdapter(pagerStateAdapter);
        // With three pages, a limit of 2 keeps every page alive whichever page is shown, so the
        // selection getters can always reach all three fragments.
        vpInspectCheck.setOffscreenPageLimit(2);
        tlInspectCheck.setupWithViewPager(vpInspectCheck);
        tlInspectCheck.addOnTabSelectedListener(mOnTabSelectedListener);
        // This must follow setupWithViewPager, because the tabs that getTabAt(0..2) returns exist
        // only after the pager is connected.
        setupTabTitle();
    }

    private void setupTabTitle() {
        mTabViewList = new ArrayList<>();
        InspectTabView firstTab = new InspectTabView(getContext());
        // Only the first tab starts selected, to match page 0 being shown first.
        firstTab.setRightIcon(R.mipmap.skmainpage_down_black, R.mipmap.skmainpage_up_black)
                .setTabTitle(titles[0]).setSelectStatus();
        InspectTabView secondTab = new InspectTabView(getContext());
        secondTab.setRightIcon(R.mipmap.skmainpage_down_black, R.mipmap.skmainpage_up_black)
                .setTabTitle(titles[1]).setDefaultStatus();
        InspectTabView thirdTab = new InspectTabView(getContext());
        thirdTab.setRightIcon(R.mipmap.skmainpage_down_black, R.mipmap.skmainpage_up_black)
                .setTabTitle(titles[2]).setDefaultStatus();
        mTabViewList.add(firstTab);
        mTabViewList.add(secondTab);
        mTabViewList.add(thirdTab);
        tlInspectCheck.getTabAt(0).setCustomView(mTabViewList.get(0));
        tlInspectCheck.getTabAt(1).setCustomView(mTabViewList.get(1));
        tlInspectCheck.getTabAt(2).setCustomView(mTabViewList.get(2));
    }

    private List<Fragment> getCheckFragments() {
        List<Fragment> checkFragments = new ArrayList<>();
        mAreaChildFragment = AreaChildFragment.getInstance(mAreaCode, mAreaDataList);
        mAreaChildFragment.setOnAreaChildItemClickListener(this);
        mReservoirChildFragment = new ReservoirChildFragment(mTreeReservoirList, mResType, mReservoirId);
        mTimeChildFragment = new TimeChildFragment(mTimeTypeTag, mStartTime, mEndTime);
        checkFragments.add(mAreaChildFragment);
        checkFragments.add(mReservoirChildFragment);
        checkFragments.add(mTimeChildFragment);
        return checkFragments;
    }

    /**
     * Marks the tab at currentPosition as selected and resets every other tab; for example,
     * position 2 sets tabs 0 and 1 to default and tab 2 to selected.
     */
    private void changeTabSelect(final int currentPosition) {
        for (int i = 0; i < mTabViewList.size(); i++) {
            if (i == currentPosition) {
                mTabViewList.get(i).setSelectStatus();
            } else {
                mTabViewList.get(i).setDefaultStatus();
            }
        }
    }

    private void initUtil() {
        // The input method manager comes from the application context instead of the dialog's
        // context.
        mInputMethodManager = (InputMethodManager) AppContext.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Creates the search fragment once and returns that same instance afterwards, so later focus
     * changes show or hide it instead of adding a second one.
     */
    private Fragment getSearFragment() {
        if (mSearchFragment == null) {
            mSearchFragment = SearchChildFragment.getInstance(mSearchReservoirList);
            mSearchFragment.setOnReservoirChildItemClickListener(this);
        }
        return mSearchFragment;
    }

    private final View.OnClickListener onSearchItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showSearchFragment();
        }
    };

    private final View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            if (hasFocus) {
                flSearchContainer.setVisibility(View.VISIBLE);
                tvSearchCancel.setVisibility(View.VISIBLE);
                // The first time the box gains focus, the fragment is added into
                // flSearchContainer; after that it is already added, so the show branch runs.
                if (getSearFragment().isAdded()) {
                    transaction.show(getSearFragment());
                } else {
                    transaction.add(R.id.flSearchContainer, getSearFragment())
                            .commitAllowingStateLoss();
                }
            } else {
                // Losing focus collapses the search container and the cancel button.
                flSearchContainer.setVisibility(View.GONE);
                tvSearchCancel.setVisibility(View.GONE);
                transaction.hide(getSearFragment());
            }
        }
    };

    private final TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The keyboard is hidden on every editor action, but a query is sent only while the
            // search fragment exists and is visible; returning true consumes the action.
            LogUtil.hideSoftInput(getActivity());
            if (mSearchFragment != null && !mSearchFragment.isHidden() && etReservoirSearch.getText() != null) {
                mOnInspectCheckItemListener.querySearchData(etReservoirSearch.getText().toString());
            }
            return true;
        }
    };

    /**
     * Moves the pager to the page for the tag: "area" selects 0, "reservoir" selects 1 and "time"
     * selects 2, while null or any other tag leaves the current page as it is.
     */
    private void checkPage(String tag) {
        if ("reservoir".equals(tag)) {
            vpInspectCheck.setCurrentItem(1);
        }
        if ("area".equals(tag)) {
            vpInspectCheck.setCurrentItem(0);
        } else if ("time".equals(tag)) {
            vpInspectCheck.setCurrentItem(2);
        }
    }

    private void showSearchFragment() {
        // Focusability is restored first because hideSearchFragment turns it off; requestFocus
        // then fires the focus listener, which shows the search fragment.
        etReservoirSearch.setFocusable(true);
        etReservoirSearch.setFocusableInTouchMode(true);
        etReservoirSearch.requestFocus();
        etReservoirSearch.findFocus();
        mInputMethodManager.showSoftInput(etReservoirSearch, InputMethodManager.SHOW_FORCED);
    }

    private void hideSearchFragment() {
        // Making the box unfocusable clears its focus, which runs the focus listener's hide branch
        // before the keyboard is dismissed.
        etReservoirSearch.setFocusable(false);
        if (mInputMethodManager.isActive()) {
            mInputMethodManager.hideSoftInputFromWindow(etReservoirSearch.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnDetermine) {
            // Confirming needs a selected area: without one a toast is shown and the listener is
            // not called.
            if (getCurAreaData() == null) {
                ToastUtil.showShortToastCenter(getString(R.string.skmainpage_please_check_area));
                return;
            }
            // The current flag is passed along so the receiver can tell that reservoir data for
            // the chosen area has not been requested yet.
            mOnInspectCheckItemListener.onDetermineBtnClick(getCurAreaData(), getCurReservoirData(), getTimeTypeName(),
                    getTimeTypeTag(), getStartTime(), getEndTime(), isNeedRequestReservoirData);
        } else if (id == R.id.tvSearchCancel) {
            hideSearchFragment();
        }
    }

    public void checkReservoirPage() {
        // Selecting page 1 also runs the tab listener, and the reservoir fragment is then reset to
        // the "全部" entry with type "-1".
        vpInspectCheck.setCurrentItem(1);
        mReservoirChildFragment.updateReservoirData("全部", "-1", mTreeReservoirList);
    }


    @Override
    public void onDestroy() {
        // The listeners are detached after super.onDestroy(); this uses views and fragments that
        // exist only if getDialogView ran.
        super.onDestroy();
        etReservoirSearch.setOnEditorActionListener(null);
        etReservoirSearch.setOnFocusChangeListener(null);
        etReservoirSearch.setOnClickListener(null);
        vpInspectCheck.clearOnPageChangeListeners();
        tlInspectCheck.clearOnTabSelectedListeners();
        mAreaChildFragment.setOnAreaChildItemClickListener(null);
    }

    private final TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(final TabLayout.Tab tab) {
            changeTabSelect(tab.getPosition());
            // Only the reservoir page triggers a request; the area and time pages just restyle the
            // tabs.
            if (tab.getPosition() == 1) {
                // When the area fragment is not in its default state, reservoirs are requested for
                // its selected area with loading true, and then both the area fragment and the
                // flag are reset.
                if (!mAreaChildFragment.isDefCheckState()) {
                    AreaTreeBean.DataBean selectAreaData = mAreaChildFragment.getCurSelectAreaData();
                    mOnInspectCheckItemListener.queryReservoirDataByCode(selectAreaData.getAreaCode(), true);
                    mAreaChildFragment.setDefCheckState(true);
                    isNeedRequestReservoirData = false;
                } else {
                    //区域改变的状态下，要请求水库数据
                    boolean needRequest = isNeedRequestReservoirData;
                    // For example, on the first switch to this tab with no area change, the flag
                    // is true, so mAreaCode is queried once with loading false; later switches
                    // send no request until the flag is set again.
                    if (needRequest) {
                        isNeedRequestReservoirData = false;
                        mOnInspectCheckItemListener.queryReservoirDataByCode(mAreaCode, false);
                    }
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    public void onSearchChildItemClick(CareReservoirBean.DataBean bean) {
        // The search panel is closed before the chosen reservoir is passed on.
        hideSearchFragment();
        mOnInspectCheckItemListener.onSearchChildItemClick(bean);
    }

    @Override
    public void onAreaChildItemClick(AreaTreeBean.DataBean areaData) {
        // Each area click requests reservoirs at once, passing true as isLoadingDataBefore.
        mOnInspectCheckItemListener.queryReservoirDataByCode(areaData.getAreaCode(), true);
    }

    /**
     * This only stores the values; it takes effect only if called before the dialog view is
     * inflated.
     */
    public void setAreaData(String areaCode, List<AreaTreeBean.DataBean> areaDataList) {
        mAreaDataList = areaDataList;
        mAreaCode = areaCode;
    }

    public void setReservoirData(String resType, String reservoirId, List<ReservoirTreeBean.DataBean> treeReservoirList) {
        mTreeReservoirList = treeReservoirList;
        mResType = resType;
        mReservoirId = reservoirId;
    }


    public void setSearchReservoirData(List<CareReservoirBean.DataBean> searchReservoirList) {
        // Results that arrive while the search fragment is absent or hidden are dropped.
        if (mSearchFragment != null && !mSearchFragment.isHidden()) {
            mSearchFragment.setSearchListData(searchReservoirList);
        }
    }

    public void setTimeData(String timeTypeTag, String ymdStartTime, String ymdEndTime) {
        mTimeTypeTag = timeTypeTag;
        mStartTime = ymdStartTime;
        mEndTime = ymdEndTime;
    }

    private String getTimeTypeName() {
        return mTimeChildFragment.getTimeTypeName();
    }

    private String getTimeTypeTag() {
        return mTimeChildFragment.getTimeTypeTag();
    }

    /**
     * 设置显示时选中的页签
     *
     * @param checkTag "area" or "reservoir" or "time"
     */
    public void checkTag(String checkTag) {
        // The tag is only stored here; onResume applies it, so every resume returns the pager to
        // this page.
        mCurSelectTag = checkTag;
    }

    @Override
    public void onResume() {
        super.onResume();
        checkPage(mCurSelectTag);
    }

    /**
     * Like the other selection getters, this reads from a page fragment and needs the dialog view
     * to have been created.
     */
    public AreaTreeBean.DataBean getCurAreaData() {
        return mAreaChildFragment.getCurSelectAreaData();
    }

    public ReservoirTreeBean.DataBean getCurReservoirData() {
        return mReservoirChildFragment.getCurSelectReservoirData();
    }

    public String getEndTime() {
        return mTimeChildFragment.getEndTime();
    }

    public String getStartTime() {
        return mTimeChildFragment.getStartTime();
    }

    @Override
    public void notifyReservoirDataRefresh() {
        // The list is cleared in place, so the list passed to setReservoirData is emptied as well,
        // because the same object is stored.
        if (mTreeReservoirList != null) {
            mTreeReservoirList.clear();
        } else {
            mTreeReservoirList = new ArrayList<>();
        }
        ReservoirTreeBean.DataBean allDataBean = new ReservoirTreeBean.DataBean(Parcel.obtain());
        // After the clear, the list holds one "全部" entry whose type and project id are "-1".
        allDataBean.setResTypeName("全部");
        allDataBean.setResName("全部");
        allDataBean.setResType("-1");
        allDataBean.setProjectId("-1");
        // The flag is raised so that the next selection of the reservoir tab requests fresh data
        // for mAreaCode.
        isNeedRequestReservoirData = true;
        mTreeReservoirList.add(allDataBean);
        mReservoirChildFragment.updateReservoirData("", "", mTreeReservoirList);
    }

    /**
     * Lets the caller set the request flag directly, for example after it has loaded reservoir
     * data itself.
     */
    public void setNeedRequestReservoirDataState(boolean isNeedRequestReservoirData) {
        this.isNeedRequestReservoirData = isNeedRequestReservoirData;
    }

    public void setOnInspectCheckItemListener(OnInspectCheckItemListener onInspectCheckItemListener) {
        mOnInspectCheckItemListener = onInspectCheckItemListener;
    }

    /**
     * The callbacks through which the dialog asks its host for search results and reservoir data
     * and returns the final choices.
     */
    public interface OnInspectCheckItemListener {

        void querySearchData(String query);

        void onSearchChildItemClick(CareReservoirBean.DataBean reservoirData);

        void onDetermineBtnClick(AreaTreeBean.DataBean areaData, ReservoirTreeBean.DataBean reservoirData,
                                 String timeType, String timeTypeTag, String selectStatTime, String selectEndTime, boolean isNeedRequestReservoirData);

        /**
         * isLoadingDataBefore is true when an area click or a changed area selection triggers the
         * request, and false for the first request made for mAreaCode.
         */
        void queryReservoirDataByCode(String areaCode, boolean isLoadingDataBefore);

    }
}
