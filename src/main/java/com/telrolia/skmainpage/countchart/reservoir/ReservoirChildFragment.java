/*
 * Hosts two vertical lists, a parent list of reservoir types and a child list of the entries under
 * the chosen type, and remembers the entry picked last. When the view is created it builds both
 * adapters with itself as listener and then pushes the stored data into the parent adapter. That
 * adapter selects the row matching the type and calls onReservoirParentItemClick, which loads that
 * row's items into the child adapter, which may in turn select an entry and call
 * onReservoirChildItemClick. Each callback overwrites mCurReservoirData, so
 * getCurSelectReservoirData returns whichever selection happened last.
 */
package com.telrolia.skmainpage.countchart.reservoir;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.ecloudbase.base.BaseFragment;
import com.telrolia.skmainpage.R;
import com.telrolia.module_shuikumainpage.api.bean.ReservoirTreeBean;

import java.util.List;

public class ReservoirChildFragment extends BaseFragment implements OnReservoirItemClickListener {
    private List<ReservoirTreeBean.DataBean> mReservoirDataList;
    private final String mResType;
    private final String mReservoirId;
    private ReservoirTreeBean.DataBean mCurReservoirData;
    private ReservoirItemParentRecAdapter mRecParentAdapter;
    private ReservoirItemChildRecAdapter mRecChildAdapter;

    /**
     * The values are only stored here and are applied once onCreateView runs initData.
     */
    public ReservoirChildFragment(List<ReservoirTreeBean.DataBean> reservoirData, String resType, String reservoirId) {
        mReservoirDataList = reservoirData;
        mResType = resType;
        mReservoirId = reservoirId;
    }

    public ReservoirChildFragment() {
        // The empty reservoir id makes the first update clear the child list, as in
        // updateReservoirData.
        this(null, null, "");
    }

    private void initChildRec(View view) {
        RecyclerView recSubReservoir = view.findViewById(R.id.rvReservoirChild);
        mRecChildAdapter = new ReservoirItemChildRecAdapter();
        recSubReservoir.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecChildAdapter.setOnReservoirItemClickListener(this);
        recSubReservoir.setAdapter(mRecChildAdapter);
    }

    private void initParentRec(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rvReservoirParent);
        // Starts with no data and no selection; the list arrives through updateReservoirData.
        mRecParentAdapter = new ReservoirItemParentRecAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecParentAdapter.setOnReservoirItemClickListener(this);
        recyclerView.setAdapter(mRecParentAdapter);
    }

    private void initViews(View view) {
        initParentRec(view);
        initChildRec(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.skmainpage_fragment_reservoir_child, null, false);
        initViews(view);
        initData();
        return view;
    }

    @Override
    public void onReservoirParentItemClick(String reservoirId, ReservoirTreeBean.DataBean dataBean) {
        mCurReservoirData = dataBean;
        // The parent adapter always passes an element of its list, so dataBean is expected to be
        // non-null here.
        mRecChildAdapter.updateData(reservoirId, dataBean.getItems());
    }

    /**
     * Before the view exists the adapters are null, so only the list and the default selection are
     * stored. initData replays them later.
     */
    public void updateReservoirData(String resType, String reservoirId, List<ReservoirTreeBean.DataBean> reservoirDataList) {
        mReservoirDataList = reservoirDataList;
        if (mReservoirDataList != null && !mReservoirDataList.isEmpty()) {
            // This is only a default. The adapter callbacks triggered below run synchronously and
            // can replace it with the matched type or entry.
            mCurReservoirData = mReservoirDataList.get(0);
        }
        // Both adapters are created together in initViews, so a non-null parent adapter also means
        // the child adapter exists.
        if (mRecParentAdapter != null) {
            mRecParentAdapter.setReservoirDataList(resType, reservoirId, mReservoirDataList);
            // This runs after the parent adapter's callback has already loaded that type's items
            // into the child list. It replaces them with null, so the child list stays empty until
            // the user taps a parent row.
            if ("".equals(reservoirId)) {
                mRecChildAdapter.updateData(reservoirId, null);
            }
        }

    }

    private void initData() {
        updateReservoirData(mResType, mReservoirId, mReservoirDataList);
    }

    public ReservoirTreeBean.DataBean getCurSelectReservoirData() {
        return mCurReservoirData;
    }

    /**
     * This only records the choice; the child adapter redraws its own highlight.
     */
    @Override
    public void onReservoirChildItemClick(ReservoirTreeBean.DataBean dataBean) {
        mCurReservoirData = dataBean;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
