/*
 * A header view for reservoir reports that shows the chosen area, reservoir and time range, the
 * signed-in user's avatar and name, and a row of clickable water-value items. The current
 * selection is kept in fields. The host feeds it through setAreaData, setTreeReservoirData and
 * setTimeData, and each tap on a selector opens an InspectCheckDialog seeded from that state. When
 * the dialog confirms a choice or a search result, the view updates its fields and labels, closes
 * the dialog and asks the host listener to run queryAllCountData. The host must call
 * setFragmentManager and setOnViewClickListener before any dialog opens.
 */
package com.telrolia.skmainpage.reservior;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import androidx.core.content.ContextCompat;

import com.telrolia.skmainpage.R;
import com.telrolia.skmainpage.api.bean.AreaTreeBean;
import com.telrolia.skmainpage.api.bean.CareReservoirBean;
import com.telrolia.module_shuikumainpage.api.bean.ReservoirTreeBean;
import com.telrolia.module_shuikumainpage.api.bean.ReservoirValueBean;
import com.telrolia.module_shuikumainpage.api.bean.UserInfoBean;
import com.telrolia.skmainpage.countchart.InspectCheckDialog;
import com.telrolia.skmainpage.util.CalendarUtil;
import com.telrolia.skmainpage.util.SKMainPageUtil;

import util.DateFormatUtil;

import app.glide.GlideApp;

import java.util.List;

import app.core2.AppContext;

/**
 * 水库报表的view
 */
public class ReservoirTableView extends RelativeLayout implements View.OnClickListener,
        InspectCheckDialog.OnInspectCheckItemListener {

    /**
     * Created on first use by showCheckDialog and reused after that. onDetermineBtnClick,
     * onSearchChildItemClick and setSearchReservoirList read it directly, so they assume
     * showCheckDialog has already run once.
     */
    private InspectCheckDialog mInspectCheckDialog;
    /**
     * Passed to InspectCheckDialog.show, so setFragmentManager must be called before the first
     * selector tap.
     */
    private FragmentManager mFragmentManager;
    /**
     * Every query request from the dialog goes through this listener. It is called directly, so it
     * must be set before any dialog callback arrives.
     */
    public OnReservoirViewClickListener mOnReservoirViewClickListener;
    private String mTimeTypeName;//时间类型名字
    private String mStartTime;//开始时间
    private String mEndTime;//结束时间
    /**
     * setNewTime recognises the tags "year", "month" and "week". The tag is handed back to the
     * dialog so it can mark the current choice.
     */
    private String mCurCheckTimeTypeTag;//当前单选的时间类型

    /**
     * Area list handed to the dialog each time it opens.
     */
    private List<AreaTreeBean.DataBean> mAreaList;
    /**
     * Apart from feeding the dialog, this list gates onClick. While it is null, taps on the three
     * selectors do nothing.
     */
    private List<ReservoirTreeBean.DataBean> mReservoirBeanList;

    private AreaTreeBean.DataBean mCurCheckAreaData;//当前选择的区域
    private String mCurCheckAreaCode;//当前选择的区域code
    private String mCurCheckAreaName;//当前选择的区域名字

    private ReservoirTreeBean.DataBean mCurCheckReservoirData;//当前选择的水库
    private String mCurCheckReservoirId;//当前选择的水库ID
    private String mCurCheckReservoirName;//当前选择的水库名字
    private String mCurCheckResType;//当前选择的水库类型

    private String mDefReservoirId;//默认水库ID
    private String mDefReservoirName;//默认水库名字
    private String mDefAreaCode;//默认区域ID

    /**
     * Starts true and turns false when a reservoir list arrives from setTreeReservoirData or
     * setReservoirByCheckArea. A dialog confirmation overwrites it. showCheckDialog passes it to
     * the dialog.
     */
    private boolean isNeedRequestReservoirData = true;

    public ReservoirTableView(Context context) {
        this(context, null);
    }

    public ReservoirTableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReservoirTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this with attach set to true makes the layout's views children of this view, so
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.skmainpage_view_reservoir_table, this, true);
        initViews();
    }

    /**
     * A relative path gets the base URL put in front of it, so "/page/a" becomes base URL plus
     * "/page/a". A path containing "http", an empty path or null is passed through unchanged under
     * the "url" key.
     */
    private void goToNext(String route, String path, String title) {
        if (path != null && !path.contains("http") && !"".equals(path)) {
            path = SKMainPageUtil.getBaseUrl() + path;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", path);
        bundle.putString("title", title);
        SKMainPageUtil.goToNextActivity(route, bundle);
    }

    /**
     * Only these four fixed views get listeners here. The water rows register themselves in
     * setReservoirWaterData. An avatar tap falls into onClick's else branch and does nothing when
     * that view's tag is null.
     */
    private void initViews() {
        //审核人头像
        findViewById(R.id.ivInspectorPic).setOnClickListener(this);
        //区域选择
        findViewById(R.id.llAreaItem).setOnClickListener(this);
        //水库选择
        findViewById(R.id.llReservoirItem).setOnClickListener(this);
        //时间选择
        findViewById(R.id.llTimeItem).setOnClickListener(this);
    }

    /**
     * Writes all three selector labels in one call; both init and the dialog callbacks use it.
     */
    private void setCheckText(String area, String reservoir, String time) {
        TextView tvAreaCheck = findViewById(R.id.tvAreaItem);
        TextView tvReservoirCheck = findViewById(R.id.tvReservoirItem);
        TextView tvTimeCheck = findViewById(R.id.tvTimeItem);

        tvAreaCheck.setText(area);
        tvReservoirCheck.setText(reservoir);
        tvTimeCheck.setText(time);
    }

    /**
     * Clears the reservoir list because it belonged to the previous area. Selector taps stay
     * ignored until a new list arrives. areaData must not be null.
     */
    private void setCurCheckArea(AreaTreeBean.DataBean areaData) {
        mCurCheckAreaData = areaData;
        mCurCheckAreaName = mCurCheckAreaData.getAreaName();
        mCurCheckAreaCode = mCurCheckAreaData.getAreaCode();
        mReservoirBeanList = null;
        TextView textView = findViewById(R.id.tvAreaItem);
        textView.setText(areaData.getAreaName() == null ? "" : areaData.getAreaName());
    }

    /**
     * A null reservoir is allowed and resets the id, name, type and label to empty strings.
     */
    private void setCurCheckReservoir(ReservoirTreeBean.DataBean reservoirData) {
        mCurCheckReservoirData = reservoirData;
        mCurCheckReservoirId = (mCurCheckReservoirData != null ? mCurCheckReservoirData.getProjectId() : "");
        mCurCheckReservoirName = (mCurCheckReservoirData != null ? mCurCheckReservoirData.getResName() : "");
        mCurCheckResType = (mCurCheckReservoirData != null ? mCurCheckReservoirData.getResType() : "");
        TextView textView = findViewById(R.id.tvReservoirItem);
        textView.setText(mCurCheckReservoirData != null ? mCurCheckReservoirData.getResName() : "");
    }


    /**
     * 传递默认水库，区域等信息
     *
     * @param defReservoirId   默认水库id
     * @param defReservoirName 默认水库名字
     * @param defAreaCode      默认水库所在区域code
     */
    public void initTimeAndReservoirData(String defReservoirId, String defAreaCode, String defReservoirName) {
        // Only stores the defaults for the getters below and resets the labels. No area or
        // reservoir is selected here.
        mDefReservoirId = defReservoirId;
        mDefAreaCode = defAreaCode;
        mDefReservoirName = defReservoirName;

        //初始化选择显示文本
        setCheckText("区划", "水库", "时间");
    }

    /**
     * The three selector items behave alike: each opens the dialog on the page named by the String
     * tag set on that view. Every other clicked view is expected to carry a
     * ReservoirValueBean.DataBean tag.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.llAreaItem) {//区域选择
            if (mReservoirBeanList != null) {
                showCheckDialog((String) view.getTag());
            }
        } else if (id == R.id.llReservoirItem) {//水库选择
            if (mReservoirBeanList != null) {
                showCheckDialog((String) view.getTag());
            }
        } else if (id == R.id.llTimeItem) {//时间选择
            if (mReservoirBeanList != null) {
                showCheckDialog((String) view.getTag());
            }
        } else {
            //设置列表对应项的点击事件
            ReservoirValueBean.DataBean dataBean = (ReservoirValueBean.DataBean) view.getTag();
            // Water rows carry their bean as the tag, so its route, URL and display text drive the
            // navigation.
            if (dataBean != null) {
                goToNext(dataBean.getRoute(), dataBean.getUrl(), dataBean.getShowText());
            }
        }
    }

    /**
     * The listener is removed before dismissing, so no dialog callback reaches a detached view.
     * dismissAllowingStateLoss avoids an exception if the host state is already saved.
     */
    @Override
    public void onDetachedFromWindow() {
        if (mInspectCheckDialog != null) {
            mInspectCheckDialog.setOnInspectCheckItemListener(null);
            mInspectCheckDialog.dismissAllowingStateLoss();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Takes the final area, reservoir and time choice from the dialog, stores it, refreshes the
     * labels, closes the dialog and triggers one full query with the new values.
     */
    @Override
    public void onDetermineBtnClick(AreaTreeBean.DataBean areaData, ReservoirTreeBean.DataBean reservoirData
            , String timeTypeName, String curCheckTimeTypeTag, String startTime, String endTime
            , boolean isNeedRequestReservoirData) {
        // When resName is null the type name is used as the label. For example, a bean with
        // resName null and resTypeName "X" shows "X". A null bean gives "".
        mCurCheckReservoirName = (reservoirData == null ? "" : reservoirData.getResName() == null ? reservoirData.getResTypeName() : reservoirData.getResName());
        mCurCheckReservoirId = (reservoirData == null ? "" : reservoirData.getProjectId());
        mCurCheckResType = (reservoirData == null ? "" : reservoirData.getResType());

        // A null area yields empty code and name strings, but mCurCheckAreaData still becomes
        // null.
        mCurCheckAreaCode = (areaData == null ? "" : areaData.getAreaCode());
        mCurCheckAreaName = (areaData == null ? "" : areaData.getAreaName());
        mCurCheckAreaData = areaData;
        mCurCheckReservoirData = reservoirData;

        mCurCheckTimeTypeTag = curCheckTimeTypeTag;
        this.mTimeTypeName = timeTypeName;
        this.mStartTime = startTime;
        this.mEndTime = endTime;
        this.isNeedRequestReservoirData = isNeedRequestReservoirData;

        setCheckText(mCurCheckAreaName, mCurCheckReservoirName, mTimeTypeName);

        // The dialog is closed before the query so the host's response is not hidden behind it.
        InspectCheckDialog checkDialog = mInspectCheckDialog;
        if (checkDialog.isShowing()) {
            checkDialog.dismissAllowingStateLoss();
        }
        mOnReservoirViewClickListener.queryAllCountData(mCurCheckAreaCode, mCurCheckReservoirId, mCurCheckResType, mStartTime, mEndTime);
    }

    /**
     * A reservoir chosen from the name search replaces both the area and the reservoir selection.
     * The time range and its label stay as they were.
     */
    @Override
    public void onSearchChildItemClick(CareReservoirBean.DataBean careReservoirChildItemData) {
        mCurCheckAreaCode = careReservoirChildItemData.getAreaCode();
        mCurCheckReservoirName = careReservoirChildItemData.getResName();
        mCurCheckReservoirId = careReservoirChildItemData.getProjectId();
        mCurCheckAreaName = careReservoirChildItemData.getAreaName();
        mCurCheckResType = careReservoirChildItemData.getResType();
        mCurCheckAreaData = new AreaTreeBean.DataBean(Parcel.obtain());
        mCurCheckAreaData.setAreaCode(mCurCheckAreaCode);
        mCurCheckAreaData.setAreaName(mCurCheckAreaName);
        mCurCheckReservoirData = new ReservoirTreeBean.DataBean(Parcel.obtain());
        mCurCheckReservoirData.setProjectId(mCurCheckReservoirId);
        mCurCheckReservoirData.setResName(mCurCheckReservoirName);
        mCurCheckReservoirData.setResType(mCurCheckResType);

        setCheckText(mCurCheckAreaName, mCurCheckReservoirName, mTimeTypeName);

        InspectCheckDialog checkDialog = mInspectCheckDialog;
        if (checkDialog.isShowing()) {
            checkDialog.dismissAllowingStateLoss();
        }
        mOnReservoirViewClickListener.queryAllCountData(mCurCheckAreaCode, mCurCheckReservoirId, mCurCheckResType, mStartTime, mEndTime);
    }

    /**
     * Forwards the dialog's name search to the host. Results come back through
     * setSearchReservoirList.
     */
    @Override
    public void querySearchData(String name) {
        mOnReservoirViewClickListener.queryReservoirDataByName(name);
    }

    /**
     * Forwards the dialog's request for the reservoirs of an area to the host.
     */
    @Override
    public void queryReservoirDataByCode(String code, boolean isNeedShowProgress) {
        mOnReservoirViewClickListener.queryReservoirDataByCode(code, isNeedShowProgress);
    }


    /**
     * 获取区域数据
     *
     * @param areaList 区域列表
     */
    public void setAreaData(List<AreaTreeBean.DataBean> areaList) {
        // Keeps an existing selection, such as one from a search. Otherwise it selects the first
        // area, so the list must not be empty when nothing is selected yet. setCurCheckArea then
        // clears the reservoir list.
        mAreaList = areaList;
        if (mCurCheckAreaData == null) {
            mCurCheckAreaData = areaList.get(0);
        }
        setCurCheckArea(mCurCheckAreaData);
    }

    /**
     * 获取树形选择中的水库数据
     *
     * @param reservoirBeanList 水库列表
     */
    public void setTreeReservoirData(List<ReservoirTreeBean.DataBean> reservoirBeanList) {
        // An empty list leaves the selection null, so the label becomes "". The list is still
        // non-null, so selector taps are enabled.
        isNeedRequestReservoirData = false;
        mReservoirBeanList = reservoirBeanList;
        if (mCurCheckReservoirData == null && mReservoirBeanList != null) {
            if (mReservoirBeanList.size() > 0) {
                mCurCheckReservoirData = mReservoirBeanList.get(0);
            }
        }
        setCurCheckReservoir(mCurCheckReservoirData);
    }

    /**
     * 获取水库数据
     *
     * @param reservoirBeanList 水库列表
     */
    public void setReservoirByCheckArea(List<ReservoirTreeBean.DataBean> reservoirBeanList) {
        // Delivers reservoirs for a newly chosen area and reopens the dialog on its reservoir
        // page, or switches to that page if the dialog is already showing.
        mReservoirBeanList = reservoirBeanList;
        isNeedRequestReservoirData = false;
        showCheckDialog("reservoir");
    }

    /**
     * 显示检查对话框
     */
    public void showCheckDialog(String checkTag) {
        {
            // The current state is pushed into the dialog on every call, so it always opens with
            // the latest selection. If the dialog is already showing and the tag is "reservoir",
            // it only switches page instead of being shown a second time.
            InspectCheckDialog checkDialog = mInspectCheckDialog;

            if (checkDialog == null) {
                mInspectCheckDialog = checkDialog = new InspectCheckDialog();
            }
            checkDialog.setOnInspectCheckItemListener(this);

            checkDialog.setAreaData(mCurCheckAreaCode, mAreaList);
            checkDialog.setReservoirData(mCurCheckResType, mCurCheckReservoirId, mReservoirBeanList);
            checkDialog.setTimeData(mCurCheckTimeTypeTag, mStartTime, mEndTime);
            checkDialog.setNeedRequestReservoirDataState(isNeedRequestReservoirData);
            if (checkDialog.isShowing() && "reservoir".equals(checkTag)) {
                checkDialog.checkReservoirPage();
            } else {
                checkDialog.checkTag(checkTag);
                checkDialog.show(mFragmentManager);
            }
        }
    }

    /**
     * 设置用户信息数据
     *
     * @param userInfoData 用户信息
     */
    public void setUserInfoData(UserInfoBean.DataBean userInfoData) {
        // A relative icon path is prefixed with the base URL. A null userInfoData loads "" and the
        // name shows "-". A failed or empty load falls back to the default inspector image.
        TextView reservoirName = findViewById(R.id.tvInspectorName);
        ImageView reservoirPicIv = findViewById(R.id.ivInspectorPic);

        String userPicUrl = "";
        if (userInfoData != null) {
            userPicUrl = userInfoData.getUserIcon();
            if (userPicUrl != null && !userPicUrl.contains("http")) {
                userPicUrl = SKMainPageUtil.getBaseUrl() + userPicUrl;
            }
        }
        //加载用户头像
        GlideApp.with(this)
                .load(userPicUrl)
                .asThumbnailRequest()
                .placeholder(R.mipmap.skmainpage_inspector_def)
                .error(R.mipmap.skmainpage_inspector_def)
                .into(reservoirPicIv);
        reservoirName.setText(userInfoData != null ? userInfoData.getUserName() : "-");
    }

    /**
     * 为头部添加观察列表数据，默认水库的数据
     *
     * @param bean 观察列表数据实体
     */
    public void setReservoirWaterData(List<ReservoirValueBean.DataBean> bean) {
        // Rebuilds the whole row on each call. bean must not be null.
        LinearLayout llWaterLayout = findViewById(R.id.llWaterLayout);
        //清除之前的元素
        llWaterLayout.removeAllViews();
        for (int i = 0; i < bean.size(); i++) {
            ReservoirValueBean.DataBean itemBean = bean.get(i);

            @SuppressLint("InflateParams")
            View rowView = LayoutInflater.from(getContext()).inflate(R.layout.skmainpage_view_reservoir_water_item, null, false);

            //设置权重
            LinearLayout.LayoutParams rowViewLayoutParams = new LinearLayout.LayoutParams(-1, -2);
            rowViewLayoutParams.weight = 1f;
            rowView.setLayoutParams(rowViewLayoutParams);

            TextView title = rowView.findViewById(R.id.tvWaterItemTitle);
            TextView value = rowView.findViewById(R.id.tvWaterItemValue);
            title.setText(itemBean.getShowText());

            //设置item的点击事件
            rowView.setTag(itemBean);
            rowView.setOnClickListener(this);

            //设置值大小样式
            String realValue = itemBean.getShowValue() + itemBean.getUnit();
            // The offset of the value inside value+unit is used to colour and enlarge only the
            // numeric part. If getShowValue() is null, the concatenation yields "null"+unit, which
            // is shown without highlighting.
            int start = itemBean.getShowValue() == null ? -1 : realValue.indexOf(itemBean.getShowValue());
            SpannableString spannableString = new SpannableString(realValue);
            if (start >= 0) {
                //设置值大小
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.1f);
                spannableString.setSpan(sizeSpan, start, start + itemBean.getShowValue().length(), 0);
                //设置文字颜色
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(AppContext.getApplication(), R.color.skmainpage_yellow));
                spannableString.setSpan(colorSpan, start, start + itemBean.getShowValue().length(), 0);
            }

            value.setText(spannableString);
            // The divider is inflated with this as parent only to build its layout params, without
            // attaching it. It is added only before the second and later items, so n items get n−1
            // dividers.
            View lineLayout = LayoutInflater.from(getContext()).inflate(R.layout.skmainpage_view_reservoir_water_line, this, false);
            if (i != 0) {
                //每两项之间显示一个分割线
                llWaterLayout.addView(lineLayout);
            }
            llWaterLayout.addView(rowView);
        }
    }

    /**
     * 设置查询的水库列表数据
     *
     * @param searchReservoirs 根据名字查询的水库列表数据
     */
    public void setSearchReservoirList(List<CareReservoirBean.DataBean> searchReservoirs) {
        // Search results are forwarded only while the dialog is both showing and added; otherwise
        // they are dropped.
        InspectCheckDialog checkDialog = mInspectCheckDialog;
        if (checkDialog.isShowing() && checkDialog.isAdded()) {
            checkDialog.setSearchReservoirData(searchReservoirs);
        }
    }


    /**
     * 设置时间选择
     *
     * @param timeTypeTag 时间选择的tag
     * @param timeTypeName 时间选择中文名字
     */
    public void setTimeData(String timeTypeTag, String timeTypeName) {
        // The start and end times are recomputed before the tag is stored. A tag other than year,
        // month or week leaves the previous range unchanged.
        setNewTime(timeTypeTag);

        this.mCurCheckTimeTypeTag = timeTypeTag;
        this.mTimeTypeName = timeTypeName;
        TextView textView = findViewById(R.id.tvTimeItem);
        textView.setText(timeTypeName);
    }

    private void setNewTime(String timeTypeTag) {
        // The start and end dates are formatted with the skmainpage_time_format_1 string resource,
        // and the begin and end of the current year, month or week come from CalendarUtil.
        String timeFormat = AppContext.getApplication().getString(R.string.skmainpage_time_format_1);

        if ("year".equals(timeTypeTag)) {
            mStartTime = DateFormatUtil.format(CalendarUtil.getBeginDayOfYear(), timeFormat);
            mEndTime = DateFormatUtil.format(CalendarUtil.getEndDayOfYear(), timeFormat);
        } else if ("month".equals(timeTypeTag)) {
            mStartTime = DateFormatUtil.format(CalendarUtil.getBeginDayOfMonth(), timeFormat);
            mEndTime = DateFormatUtil.format(CalendarUtil.getEndDayOfMonth(), timeFormat);
        } else if ("week".equals(timeTypeTag)) {
            mStartTime = DateFormatUtil.format(CalendarUtil.getBeginDayOfWeek(), timeFormat);
            mEndTime = DateFormatUtil.format(CalendarUtil.getEndDayOfWeek(), timeFormat);
        }
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    /**
     * These getters return the latest selection, whichever path set it. Before any selection they
     * may return null.
     */
    public String getResType() {
        return mCurCheckResType;
    }

    public String getCheckAreaCode() {
        return mCurCheckAreaCode;
    }

    public String getCheckReservoirId() {
        return mCurCheckReservoirId;
    }

    public String getDefReservoirId() {
        return mDefReservoirId;
    }

    public String getDefReservoirName() {
        return mDefReservoirName;
    }

    public String getDefAreaCode() {
        return mDefAreaCode;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public void setOnViewClickListener(OnReservoirViewClickListener listener) {
        mOnReservoirViewClickListener = listener;
    }

    /**
     * Implemented by the host. The view calls these methods to ask for data and expects the
     * results back through its public setters.
     */
    public interface OnReservoirViewClickListener {
        void queryAllCountData(String areaCode, String reservoirId, String resType, String startTime, String endTime);

        void queryReservoirDataByName(String resName);

        void queryReservoirDataByCode(String areaCode, boolean isNeedShowProgress);
    }
}
