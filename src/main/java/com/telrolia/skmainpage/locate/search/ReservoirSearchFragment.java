/*
 * Shows a searchable list of reservoirs passed in through the fragment arguments, and reports the
 * user's pick back to the hosting ReservoirLocateActivity. onCreateView creates the disposable
 * container, wires the search box and the cancel button, then fills ReservoirSearchRecAdapter with
 * the full list. An editor action filters the full list off the main thread and pushes the matches
 * into the adapter. Clearing the box restores the full list. Tapping a row closes the search with
 * the chosen reservoir, and tapping a row's check icon opens a web page through the router.
 */
package com.telrolia.skmainpage.locate.search;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.ecloudbase.base.BaseFragment;
import com.telrolia.skmainpage.R;
import com.telrolia.skmainpage.db.model.Reservoir;
import com.telrolia.skmainpage.locate.ReservoirLocateActivity;
import com.telrolia.skmainpage.util.SKMainPageUtil;
import com.telrolia.skmainpage.widget.search.ClearEditText;

import logging.LogUtil;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import scheduler.RxSchedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Predicate;

import io.reactivex.functions.Consumer;

import router.Router2;

public class ReservoirSearchFragment extends BaseFragment implements ReservoirSearchRecAdapter.OnReservoirItemClickListener,
        TextView.OnEditorActionListener, ClearEditText.OnAddClickClearListener, View.OnClickListener {

    /**
     * The full, unfiltered list read from the arguments. Every filter runs against it and clearing
     * restores it, so it is never replaced by a filtered result.
     */
    private List<Reservoir> mReservoirDataList;
    private ReservoirSearchRecAdapter mReservoirListRecAdapter;
    private ClearEditText etSearch;
    /**
     * Holds the filter subscriptions so onDestroyView can cancel any that are still running. It is
     * created in onCreateView and set to null after disposal.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * The list is cast to ArrayList so it fits into the Bundle, so callers must pass an ArrayList
     * or the cast throws ClassCastException. The two keys written here are the ones initSearch
     * reads back.
     */
    public static ReservoirSearchFragment getInstance(List<Reservoir> reservoirs, boolean isSupportReverseSelect) {
        ReservoirSearchFragment reservoirSearchFragment = new ReservoirSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("reservoirList", (ArrayList<? extends Parcelable>) reservoirs);
        bundle.putBoolean("isSupportReverse", isSupportReverseSelect);
        reservoirSearchFragment.setArguments(bundle);
        return reservoirSearchFragment;
    }

    private void initEdit(View rootView) {
        rootView.findViewById(R.id.atvCancel).setOnClickListener(this);
        etSearch = rootView.findViewById(R.id.etSearch);
        etSearch.setOnEditorActionListener(this);
        etSearch.setAddClickClearListener(this);
    }

    private void initSearch(View rootView) {
        mReservoirDataList = getArguments().getParcelableArrayList("reservoirList");
        boolean isSupportReverseSelect = getArguments().getBoolean("isSupportReverse");
        RecyclerView rvReservoir = rootView.findViewById(R.id.rvReservoirSearch);
        mReservoirListRecAdapter = new ReservoirSearchRecAdapter(mReservoirDataList);
        mReservoirListRecAdapter.setSupportReverseSelect(isSupportReverseSelect);
        rvReservoir.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mReservoirListRecAdapter.setOnReservoirItemClickListener(this);
        rvReservoir.setAdapter(mReservoirListRecAdapter);
    }

    private void initViews(View rootView) {
        initEdit(rootView);
        initSearch(rootView);
    }

    /**
     * Keeps reservoirs whose name contains resName as a case-sensitive substring, and drops
     * reservoirs with a null name. For example, searching "Lake" keeps "North Lake" but not "north
     * lake". Filtering runs on the IO scheduler and the result is delivered on the main thread,
     * where the adapter is updated.
     */
    public void filterReservoirList(String resName) {
        Disposable d =
                Flowable.fromIterable(mReservoirDataList)
                        .filter(new Predicate<Reservoir>() {
                            @Override
                            public boolean test(Reservoir reservoir) throws Exception {
                                if (reservoir.getResName() == null) {
                                    return false;
                                }
                                return reservoir.getResName().contains(resName);
                            }
                        })
                        .subscribeOn(RxSchedulers.getIoScheduler())
                        .toList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<Reservoir>>() {
                            @Override
                            public void accept(List<Reservoir> reservoirs) throws Exception {
                                mReservoirListRecAdapter.setReservoirDataList(reservoirs, "");
                            }
                        });

        // Tracked so that a filter still running when the view is destroyed is disposed rather
        // than reaching the adapter afterwards.
        mCompositeDisposable.add(d);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.atvCancel) {
            // A null reservoir tells the activity that the search closed without a choice.
            closeSearchFragment(null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.skmainpage_fragment_reservoir_search, null, false);
        // A new container is made for each created view, because a disposed CompositeDisposable
        // disposes anything later added to it instead of keeping it.
        mCompositeDisposable = new CompositeDisposable();
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        etSearch.setOnEditorActionListener(null);
        mCompositeDisposable.dispose();
        mCompositeDisposable = null;
    }

    /**
     * A relative url (non-empty and without "http") gets the base URL prepended; absolute and null
     * urls pass through unchanged. The page opens at the "/base/web" route with the reservoir name
     * as its title.
     */
    @Override
    public void onDetailItemClick(final String route, String url, String reservoirName) {
        if (url != null && !url.contains("http") && !"".equals(url)) {
            url = SKMainPageUtil.getBaseUrl() + url;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", reservoirName);
        Router2.build("/base/web").putExtras(bundle).start();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        LogUtil.hideSoftInput(getActivity());
        filterReservoirList(etSearch.getText().toString());
        return true;
    }

    /**
     * Requires the host activity to be a ReservoirLocateActivity; any other host makes this cast
     * throw.
     */
    private void closeSearchFragment(Reservoir reservoir) {
        ((ReservoirLocateActivity) getActivity()).closeSearchFragment(reservoir);
    }

    @Override
    public void clickClear() {
        mReservoirListRecAdapter.setReservoirDataList(mReservoirDataList, "");
    }

    @Override
    public void onReservoirItemClick(Reservoir reservoir) {
        closeSearchFragment(reservoir);
    }
}
