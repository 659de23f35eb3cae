/*
 * Shows a three-column cascading area picker, where selecting an item fills the next column with
 * that item's children. Data enters the level-one adapter through fragment arguments or
 * updateAreaData. Each adapter reports selections back here, and this fragment feeds the next
 * adapter and records the latest selection. When an area code is given, each adapter preselects
 * the item that is or contains it, so one call cascades down all three columns.
 */
package com.telrolia.skmainpage.countchart.area;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.ecloudbase.base.BaseFragment;
import com.telrolia.skmainpage.R;
import com.telrolia.skmainpage.api.bean.AreaTreeBean;

import java.util.ArrayList;
import java.util.List;

public class AreaChildFragment extends BaseFragment implements OnAreaItemClickListener {

    private AreaItemRecAdapter recOneAdapter, recTwoAdapter, recThreeAdapter;
    private OnAreaChildItemClickListener mOnAreaChildItemClickListener;
    /**
     * Latest item selected at any level. After a cascading preselection it holds the deepest item
     * reached, and it is null until anything is selected.
     */
    private AreaTreeBean.DataBean mCurSelectAreaData;

    public static AreaChildFragment getInstance(String code, List<AreaTreeBean.DataBean> list) {
        AreaChildFragment fragment = new AreaChildFragment();

        Bundle bundle = new Bundle();
        // The cast only succeeds when list really is an ArrayList; initData reads both keys back
        // once the view is created.
        bundle.putParcelableArrayList("areaData", (ArrayList<? extends Parcelable>) list);
        bundle.putString("areaCode", code);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void initAreaRecOne(View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.rvAreaOneParent);
        recOneAdapter = new AreaItemRecAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recOneAdapter.setOnAreaItemClickListener(this);//设置区域点击监听
        recyclerView.setAdapter(recOneAdapter);
    }

    private void initAreaRecTwo(View rootView) {
        RecyclerView rv = rootView.findViewById(R.id.rvAreaTwoChild);//市份:
        recTwoAdapter = new AreaItemRecAdapter(null);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recTwoAdapter.setOnAreaItemClickListener(this);//设置监听
        rv.setAdapter(recTwoAdapter);
    }

    private void initAreaRecThree(View rootView) {
        RecyclerView rv = rootView.findViewById(R.id.rvAreaThreeParent);//区/县
        recThreeAdapter = new AreaItemRecAdapter(null);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recThreeAdapter.setOnAreaItemClickListener(this);//设置监听
        rv.setAdapter(recThreeAdapter);
    }

    private void initViews(View rootView) {
        initAreaRecOne(rootView);//设置区域
        initAreaRecTwo(rootView);//初始化市区县---------------------城市
        initAreaRecThree(rootView);//区县
    }

    private void initData() {
        Bundle bundle = getArguments();
        // getArguments is only non-null here when the fragment was built through getInstance.
        ArrayList<AreaTreeBean.DataBean> areaDataList = bundle.getParcelableArrayList("areaData");

        String areaCode = bundle.getString("areaCode");
        updateAreaData(areaCode, areaDataList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.skmainpage_fragment_area_child, null, false);

        // The adapters must exist before initData, because updateAreaData writes straight into
        // recOneAdapter.
        initViews(rootView);
        initData();

        return rootView;
    }

    /***
     *添加进来的数据
     *添加到一级列表中，并按区域代码选中对应项
     */
    public void updateAreaData(String areaCode, List<AreaTreeBean.DataBean> list) {
        // Type 0 marks the first level. If areaCode matches an item or any of its descendants,
        // that top item is selected and onAreaOneItemClick fills the lower columns.
        recOneAdapter.setAreaDataList(areaCode, list, 0);
    }

    public static interface OnAreaChildItemClickListener {
        void onAreaChildItemClick(AreaTreeBean.DataBean data);//区域二级列表选中监听：

        void notifyReservoirDataRefresh();//更新水库数据、刷新按钮
    }

    public void setOnAreaChildItemClickListener(OnAreaChildItemClickListener l) {
        mOnAreaChildItemClickListener = l;
    }

    public boolean isDefCheckState() {
        //默认，一级，二级，三级都默认，才是默认，，，，如果有任何一项变化了，就不是默认了
        return null == recOneAdapter || null == recTwoAdapter || null == recThreeAdapter || recOneAdapter.isDefCheckState() && recTwoAdapter.isDefCheckState() && recThreeAdapter.isDefCheckState();
    }

    public void setDefCheckState(boolean b) {
        // Does nothing before onCreateView has created the adapters.
        if (null != recOneAdapter && null != recTwoAdapter && null != recThreeAdapter) {
            recOneAdapter.setDefCheckState(b);
            recTwoAdapter.setDefCheckState(b);
            recThreeAdapter.setDefCheckState(b);
        }
    }

    @Override
    public void onAreaOneItemClick(String areaCode, AreaTreeBean.DataBean data) {
        mCurSelectAreaData = data;
        // The adapter clears its flag before calling back, so a tap always triggers the refresh
        // while a preselection does not. mOnAreaChildItemClickListener must be set before the
        // first tap.
        if (!recOneAdapter.isDefCheckState()) {//流域选择了，那么水库就需要清空选择,刷新水库列表
            mOnAreaChildItemClickListener.notifyReservoirDataRefresh();
        }
        // Level three is emptied before level two is filled, because filling level two can
        // preselect an item and cascade into level three; the reverse order would wipe that
        // result.
        recThreeAdapter.setAreaDataList(areaCode, null, 2);//三级是空
        recTwoAdapter.setAreaDataList(areaCode, data.getItems(), 1);
    }

    @Override
    public void onAreaTwoItemClick(String neededId, AreaTreeBean.DataBean data) {
        mCurSelectAreaData = data;

        if (!recTwoAdapter.isDefCheckState())//市级选择了，那么水库就需要清空选择,刷新水库列表
            mOnAreaChildItemClickListener.notifyReservoirDataRefresh();

        // With a code from the cascade, the matching child is preselected; with the null code a
        // tap passes, the third column lists children with none selected.
        recThreeAdapter.setAreaDataList(neededId, data.getItems(), 2);
    }

    @Override
    public void onAreaThreeItemClick(AreaTreeBean.DataBean data) {
        mCurSelectAreaData = data;

        if (!recThreeAdapter.isDefCheckState())//县级选择了，那么水库就需要清空选择,刷新水库列表
            mOnAreaChildItemClickListener.notifyReservoirDataRefresh();
    }

    public AreaTreeBean.DataBean getCurSelectAreaData() {
        return mCurSelectAreaData;
    }
}
