/*
 * Hosts a vertical list of reservoir search results, built from entries packed into the fragment's
 * arguments. getInstance stores the list as a parcelable array. When the view is created,
 * initSearch reads the list back, wraps it in the adapter, adds a divider and hands the adapter
 * the listener stored on the fragment. setSearchListData later replaces the results, but only once
 * the adapter exists.
 */
package com.telrolia.skmainpage.countchart.search;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.ecloudbase.base.BaseFragment;
import com.telrolia.skmainpage.R;
import com.telrolia.skmainpage.api.bean.CareReservoirBean;

import decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchChildFragment extends BaseFragment {
    private ReservoirChildRecAdapter mReservoirListRecAdapter;
    private ReservoirChildRecAdapter.OnSearchChildItemClickListener mOnReservoirChildItemClickListener;


    /**
     * The list must be an ArrayList of Parcelable entries; any other List implementation makes
     * this cast throw ClassCastException.
     */
    public static SearchChildFragment getInstance(List<CareReservoirBean.DataBean> reservoirList) {
        SearchChildFragment childFragment = new SearchChildFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("reservoirList", (ArrayList<? extends Parcelable>) reservoirList);
        childFragment.setArguments(bundle);
        return childFragment;
    }


    private void initSearch(View rootView) {
        // Reads back the list stored by getInstance; the cast to the entry type below is
        // unchecked.
        ArrayList<? extends Parcelable> reservoirList = getArguments().getParcelableArrayList("reservoirList");
        RecyclerView recyclerView = rootView.findViewById(R.id.rvChildSearch);
        mReservoirListRecAdapter = new ReservoirChildRecAdapter((List<CareReservoirBean.DataBean>) reservoirList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), RecyclerView.VERTICAL, R.drawable.base_divider_line_padding_common, true));
        // The listener is copied into the adapter only here, so
        // setOnReservoirChildItemClickListener reaches the list only if called before the view is
        // created.
        mReservoirListRecAdapter.setOnReservoirItemClickListener(mOnReservoirChildItemClickListener);
        recyclerView.setAdapter(mReservoirListRecAdapter);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout parameters declared on the layout's root element are not
        // applied.
        View contentView = inflater.inflate(R.layout.skmainpage_fragment_reservoir_search_child, null, false);
        initViews(contentView);
        return contentView;

    }

    public void setSearchListData(List<CareReservoirBean.DataBean> resList) {
        // Before onCreateView has run there is no adapter, and the new results are dropped instead
        // of being kept for later.
        if (mReservoirListRecAdapter != null) {
            mReservoirListRecAdapter.setReservoirDataList(resList);
        }
    }

    private void initViews(View contentView) {
        initSearch(contentView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Stored only; it takes effect through initSearch, so a listener set after the view exists
     * does not reach the current adapter.
     */
    public void setOnReservoirChildItemClickListener(ReservoirChildRecAdapter.OnSearchChildItemClickListener reservoirItemClickListener) {
        mOnReservoirChildItemClickListener = reservoirItemClickListener;
    }
}
