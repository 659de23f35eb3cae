/*
 * Loads the reservoirs shown by the picker. getNearByReservoirData fetches them from the server,
 * converts each item to a Reservoir, saves the converted list locally and hands it to the view.
 * Any failure falls back to getLocalReservoirData, which reads the saved list and orders it by
 * distance from the same point. Both pipelines show progress first, hide it on success or error,
 * deliver on the main thread, and register their subscription in mCompositeDisposable.
 */
package com.telrolia.skmainpage.locate;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.telrolia.ecloudbase.mvp.presenter.BasePresenter;
import com.telrolia.skmainpage.api.bean.CareReservoirBean;
import com.telrolia.skmainpage.db.model.Reservoir;
import com.telrolia.skmainpage.util.SKMainPageUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import app.core2.AppContext;

import app.retry.DataTransformer;

public class ReservoirLocatePresenter extends BasePresenter<ReservoirLocateView, ReservoirLocateModel> {

    @Override
    public ReservoirLocateModel getModel() {
        return new ReservoirLocateModel();
    }


    public void getNearByReservoirData(final String lat, final String lng) {
        mView.showProgress();
        // The request runs on the io scheduler and passes DataTransformer; conversion then moves
        // to the computation scheduler.
        Disposable disposable = mModel.getNearByReservoirData(lat, lng)
                .subscribeOn(Schedulers.io())
                .compose(DataTransformer.create(AppContext.getApplication()))
                .observeOn(Schedulers.computation())
                .flatMap((Function<CareReservoirBean, Publisher<CareReservoirBean.DataBean>>) dataBean -> {
                    // A null data list becomes empty, and toList then still delivers an empty list
                    // to the view.
                    List<CareReservoirBean.DataBean> dataList = dataBean.getData();
                    if (dataList == null)
                        dataList = new ArrayList<>();
                    return Flowable.fromIterable(dataList);
                }).map(new Function<CareReservoirBean.DataBean, Reservoir>() {
                    @Override
                    public Reservoir apply(CareReservoirBean.DataBean data) throws Exception {
                        // Each item is stamped with the current user id and system id, the same
                        // pair used to save and reload the local copy. All other fields are copied
                        // one to one.
                        Reservoir reservoir = new Reservoir();
                        reservoir.setUserId(SKMainPageUtil.getUserId());
                        reservoir.setOrgId(SKMainPageUtil.getSysId());
                        reservoir.setEnableDistance(data.getEnableDistance());
                        reservoir.setLat(data.getLat());
                        reservoir.setLon(data.getLon());
                        reservoir.setResLoc(data.getResLoc());
                        reservoir.setAreaCode(data.getAreaCode());
                        reservoir.setAreaName(data.getAreaName());
                        reservoir.setResName(data.getResName());
                        reservoir.setResType(data.getResType());
                        reservoir.setResTypeName(data.getResTypeName());
                        reservoir.setFilePath(data.getFilePath());
                        reservoir.setProjectId(data.getProjectId());
                        reservoir.setRoute(data.getRoute());
                        reservoir.setUrl(data.getUrl());
                        reservoir.setResCode(data.getResCode());
                        return reservoir;
                    }
                }).toList().map((Function<List<Reservoir>, List<Reservoir>>) reservoirs -> {
                    //保存数据
                    mModel.saveReservoirList(SKMainPageUtil.getSysId(), SKMainPageUtil.getUserId(), reservoirs);
                    // Saving happens before delivery and off the main thread. An error thrown
                    // while saving goes to the error consumer and so to the local fallback.
                    return reservoirs;
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Reservoir>>() {
                    @Override
                    public void accept(List<Reservoir> reservoirData) throws Exception {
                        mView.hideProgress();
                        mView.getReservoirDataSuccess(reservoirData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideProgress();
                        // Any failure, whether network, DataTransformer or save, lands here and
                        // reloads the stored list sorted by distance from the requested point.
                        // This parse requires lat and lng to be numeric.
                        getLocalReservoirData(Double.parseDouble(lat), Double.parseDouble(lng));
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * 本地数据查询
     */
    public void getLocalReservoirData(double latitude, double longitude) {
        mView.showProgress();
        final LatLng desLatLng = new LatLng(latitude, longitude);
        Disposable disposable = Flowable.create(new FlowableOnSubscribe<List<Reservoir>>() {
            @Override
            public void subscribe(FlowableEmitter<List<Reservoir>> e) throws Exception {
                // Reads on the io scheduler, and a null result becomes an empty list.
                List<Reservoir> reservoirs = mModel.getReservoirDataById(SKMainPageUtil.getSysId(), SKMainPageUtil.getUserId());
                if (reservoirs == null) {
                    reservoirs = new ArrayList<>();
                }
                e.onNext(reservoirs);
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Function<List<Reservoir>, List<Reservoir>>() {
                    @Override
                    public List<Reservoir> apply(List<Reservoir> reservoirs) throws Exception {
                        // Bubble sort by straight-line distance from desLatLng, using n-1 passes
                        // of adjacent swaps. A reservoir whose lat or lon is 0 gets distance -1
                        // and moves to the front. For example, distances 500, unknown, 200 become
                        // unknown, 500, 200 and then unknown, 200, 500.
                        for (int i = 0; i < reservoirs.size() - 1; i++) {
                            for (int j = 0; j < reservoirs.size() - 1; j++) {
                                float currDis = -1;
                                if (!(reservoirs.get(j).getLat() == 0 || reservoirs.get(j).getLon() == 0)) {
                                    LatLng preData = new LatLng(reservoirs.get(j).getLat(), reservoirs.get(j).getLon());
                                    currDis = AMapUtils.calculateLineDistance(desLatLng, preData);
                                }
                                float nextDis = -1;
                                if (!(reservoirs.get(j + 1).getLat() == 0 || reservoirs.get(j + 1).getLon() == 0)) {
                                    LatLng nextData = new LatLng(reservoirs.get(j + 1).getLat(), reservoirs.get(j + 1).getLon());
                                    nextDis = AMapUtils.calculateLineDistance(desLatLng, nextData);
                                }
                                // The strict comparison means equal distances keep their stored
                                // order.
                                if (currDis > nextDis) {
                                    Reservoir temp = reservoirs.get(j);
                                    reservoirs.set(j, reservoirs.get(j + 1));
                                    reservoirs.set(j + 1, temp);
                                }
                            }
                        }
                        // The list is sorted in place and the same instance is returned.
                        return reservoirs;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Reservoir>>() {
                    @Override
                    public void accept(List<Reservoir> reservoirs) throws Exception {
                        mView.hideProgress();
                        mView.getReservoirDataSuccess(reservoirs);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideProgress();
                        // On a local read failure only progress is hidden. No list is delivered,
                        // so the activity's data stays as it was, null if nothing loaded before.
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
