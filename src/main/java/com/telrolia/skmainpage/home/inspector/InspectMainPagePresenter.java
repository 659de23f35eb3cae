/*
 * Drives the inspector home page: it loads cached and fresh page data, the per-item value data,
 * the reservoir nearest the user and the count of temporarily stored inspections, and pushes each
 * result to InspectMainPageView. Fresh page data is built by zipping user info, weather and value
 * data from InspectMainPageModel. It is then written back to preferences under the same key that
 * getLastMainPageData reads, so a later call can show the last result first. Reservoirs fetched
 * from the server are saved through the model and later searched locally by distance. Each Rx
 * chain is added to mCompositeDisposable and delivers to the view on the Android main thread.
 */
package com.telrolia.skmainpage.home.inspector;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.telrolia.ecloudbase.mvp.presenter.BasePresenter;
import com.telrolia.skmainpage.api.bean.CareReservoirBean;
import com.telrolia.skmainpage.api.bean.MainPageValueBean;
import com.telrolia.module_shuikumainpage.api.bean.UserInfoBean;
import com.telrolia.module_shuikumainpage.api.bean.WeatherBean;
import com.telrolia.skmainpage.common.SPKey;
import com.telrolia.skmainpage.db.model.Reservoir;
import com.telrolia.skmainpage.util.SKMainPageUtil;

import app.retry.DataTransformer;
import skeg.importer.IssueAppend;
import prefs.PreferenceUtils;
import inspect.data.InspectRecord;
import org.reactivestreams.Publisher;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import app.inspect2.TemporaryInspectLoader;
import scheduler.RxSchedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import app.core2.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter pairing InspectMainPageView with InspectMainPageModel; mView, mModel and
 * mCompositeDisposable are inherited from BasePresenter.
 */
public class InspectMainPagePresenter extends BasePresenter<InspectMainPageView, InspectMainPageModel> {

    @Override
    public InspectMainPageModel getModel() {
        // Supplies the model; a new InspectMainPageModel is created on each call.
        return new InspectMainPageModel();
    }

    public String getCurLat() {
        // Coordinates come straight from the model, whereas getMainPageData reads the "lat" and
        // "lng" preference entries for its weather request.
        return mModel.getLat();
    }

    public String getCurLng() {
        return mModel.getLng();
    }

    /**
     * 获取最后一次的主页数据
     */
    public void getLastMainPageData() {
        // Reads the snapshot that getMainPageData saves and emits it once; a JSON parse error goes
        // to the error consumer below, which only prints the trace.
        Disposable disposable = Flowable.create(new FlowableOnSubscribe<InspectMainPageModel.MainPageBean>() {
            @Override
            public void subscribe(FlowableEmitter<InspectMainPageModel.MainPageBean> emitter) throws Exception {
                String dataJson = (String) PreferenceUtils.get(AppContext.getApplication(), SPKey.KEY_inspector_main_page_data, "");
                InspectMainPageModel.MainPageBean mainPageBean = new Gson().fromJson(dataJson, InspectMainPageModel.MainPageBean.class);
                emitter.onNext(mainPageBean);
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(RxSchedulers.getMainScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InspectMainPageModel.MainPageBean>() {
                    @Override
                    public void accept(InspectMainPageModel.MainPageBean mainPageBean) throws Exception {
                        // true marks the data as the cached snapshot; the network path in
                        // getMainPageData passes false.
                        mView.setMainPageData(mainPageBean, true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

        // Registering the subscription lets it be disposed together with the presenter's other
        // requests.
        mCompositeDisposable.add(disposable);

    }

    /**
     * 巡查-获取主页数据
     */
    public void getMainPageData(final String userId, final String orgId) {

        // The previous snapshot is read first so that its weather can stand in if the weather
        // request fails.
        String dataJson = (String) PreferenceUtils.get(AppContext.getApplication(), SPKey.KEY_inspector_main_page_data, "");
        InspectMainPageModel.MainPageBean lastMainPageBean = null;
        // A corrupt cached value is ignored here, leaving lastMainPageBean null, so the fresh load
        // still goes ahead.
        try {
            lastMainPageBean = new Gson().fromJson(dataJson, InspectMainPageModel.MainPageBean.class);
        } catch (Exception e) {
        }


        Flowable<UserInfoBean> userInfoDataFlowable = mModel.getUserInfoData();
        // Fallback of last resort: success is false, so the zip function below will not store it
        // into the new snapshot.
        WeatherBean emptyWeather = new WeatherBean();
        emptyWeather.setSuccess(false);

        WeatherBean lastWeatherBean = lastMainPageBean == null ? null : lastMainPageBean.weatherBean;

        // Order of fallback: the previously saved weather first, else the empty, unsuccessful
        // bean.
        if (lastWeatherBean == null) {
            lastWeatherBean = emptyWeather;
        }

        String curLat = (String) PreferenceUtils.get(AppContext.getApplication(), "lat", "");
        String curLng = (String) PreferenceUtils.get(AppContext.getApplication(), "lng", "");
        // onErrorReturnItem turns a weather failure into the fallback item, so weather alone never
        // fails the zip; only errors from user info or value data reach getMainPageDataFailed.
        Flowable<WeatherBean> weatherDataFlowable = mModel.getWeather(curLat, curLng).onErrorReturnItem(lastWeatherBean);

        // Flowable.zip pairs items by position, so the view is updated only after all three
        // sources have each produced an item.
        Flowable<MainPageValueBean> mpvFlowable = mModel.getMainPageValueData(userId, orgId);

        // 合并3个接口回调
        Disposable disposable = Flowable.zip(userInfoDataFlowable, weatherDataFlowable, mpvFlowable,
                new Function3<UserInfoBean, WeatherBean, MainPageValueBean, InspectMainPageModel.MainPageBean>() {
                    @Override
                    public InspectMainPageModel.MainPageBean apply(UserInfoBean userInfoBean, WeatherBean weatherBean, MainPageValueBean mainPageValueBean) throws Exception {
                        // A new bean is built per emission. Weather is kept only when it succeeded
                        // and has data, so a cached fallback that had succeeded is carried into
                        // the new snapshot, while the empty fallback leaves weatherBean null.
                        InspectMainPageModel.MainPageBean mainPageBean = new InspectMainPageModel.MainPageBean();
                        mainPageBean.userInfoBean = userInfoBean;
                        if (weatherBean.isSuccess() && weatherBean.getData() != null) {
                            mainPageBean.weatherBean = weatherBean;
                        }
                        mainPageBean.mainPageValueBean = mainPageValueBean;

                        //保存一份到本地
                        PreferenceUtils.put(AppContext.getApplication(), SPKey.KEY_user_info_data, new Gson().toJson(userInfoBean));
                        // 保存本次数据
                        PreferenceUtils.put(AppContext.getApplication(), SPKey.KEY_inspector_main_page_data, new Gson().toJson(mainPageBean));

                        // The saved JSON replaces the previous snapshot, so the next
                        // getLastMainPageData call shows this result.
                        return mainPageBean;
                    }
                })
                .subscribeOn(RxSchedulers.getMainScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(DataTransformer.create(AppContext.getApplication()))
                .subscribe(new Consumer<InspectMainPageModel.MainPageBean>() {
                    @Override
                    public void accept(InspectMainPageModel.MainPageBean mainPageBean) throws Exception {
                        // false marks live network data, as opposed to the cached snapshot.
                        mView.setMainPageData(mainPageBean, false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error from any upstream step ends the chain here; nothing is saved in
                        // that case, because saving happens inside the zip function.
                        mView.getMainPageDataFailed();
                        throwable.printStackTrace();
                    }
                });

        mCompositeDisposable.add(disposable);
    }

    /**
     * 巡查-获取首页的值数据
     */
    public void getMainPageValueData(final String userId, final String orgId) {
        // Requests only the value part of the page; the view receives its inner data with isLoc
        // false.
        Disposable disposable = mModel.getMainPageValueData(userId, orgId)
                .subscribeOn(RxSchedulers.getMainScheduler())
                .compose(DataTransformer.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MainPageValueBean>() {
                    @Override
                    public void accept(MainPageValueBean mainPageValueBean) throws Exception {
                        mView.setMainPageValueData(mainPageValueBean.getData(), false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.getMainPageValueDataFailed();
                        throwable.printStackTrace();
                    }
                });

        mCompositeDisposable.add(disposable);
    }

    /**
     * 查找最近的水库
     */

    public void locateToCloseInReservoir(double locLat, double locLot) {
        // Fetches reservoirs for the given location, saves them locally for
        // locateToCloseInReservoirByLocal, and reports one of them to the view.
        Disposable disposable = mModel.getReservoirDataWithLocate(locLat, locLot)
                .subscribeOn(RxSchedulers.getMainScheduler())
                .observeOn(RxSchedulers.getIoScheduler())
                .flatMap(new Function<CareReservoirBean, Publisher<CareReservoirBean.DataBean>>() {
                    @Override
                    public Publisher<CareReservoirBean.DataBean> apply(CareReservoirBean careReservoirBean) throws Exception {
                        // A missing data list is treated as empty so flatMap emits nothing instead
                        // of failing on null.
                        List<CareReservoirBean.DataBean> dataBeanList = careReservoirBean.getData();
                        if (dataBeanList == null) {
                            dataBeanList = new ArrayList<>();
                        }
                        return Flowable.fromIterable(dataBeanList);
                    }
                })
                .map(new Function<CareReservoirBean.DataBean, Reservoir>() {
                    @Override
                    public Reservoir apply(CareReservoirBean.DataBean dataBean) throws Exception {
                        // Each reservoir is tagged with the current user id and sys id, the same
                        // ids used when the list is saved and read back.
                        Reservoir reservoir = new Reservoir();
                        reservoir.setUserId(SKMainPageUtil.getUserId());
                        reservoir.setOrgId(SKMainPageUtil.getSysId());
                        //距离
                        reservoir.setEnableDistance(dataBean.getEnableDistance());
                        // 纬度
                        reservoir.setLat(dataBean.getLat());
                        // 经度
                        reservoir.setLon(dataBean.getLon());
                        reservoir.setResLoc(dataBean.getResLoc());
                        reservoir.setAreaCode(dataBean.getAreaCode());
                        reservoir.setAreaName(dataBean.getAreaName());
                        reservoir.setResName(dataBean.getResName());
                        reservoir.setResType(dataBean.getResType());
                        reservoir.setResTypeName(dataBean.getResTypeName());
                        reservoir.setFilePath(dataBean.getFilePath());
                        reservoir.setProjectId(dataBean.getProjectId());
                        reservoir.setRoute(dataBean.getRoute());
                        reservoir.setUrl(dataBean.getUrl());
                        reservoir.setResCode(dataBean.getResCode());
                        return reservoir;
                    }
                })
                .toList()
                .map(new Function<List<Reservoir>, Reservoir>() {
                    // toList gathers every mapped reservoir into one list, so the save below runs
                    // once per request.
                    @Override
                    public Reservoir apply(List<Reservoir> reservoirList) throws Exception {
                        // 保存水库到本地
                        mModel.saveReservoirList(SKMainPageUtil.getSysId(), SKMainPageUtil.getUserId(), reservoirList);

                        // The first entry in server order is reported. With an empty list, get(0)
                        // throws after the list has already been saved, and the error reaches
                        // locateToCloseInReservoirFailed.
                        return reservoirList.get(0);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Reservoir>() {
                    @Override
                    public void accept(Reservoir reservoir) throws Exception {
                        mView.locateToCloseInReservoirSuccess(reservoir);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network errors, mapping errors and an empty result all end here.
                        mView.locateToCloseInReservoirFailed();
                        throwable.printStackTrace();
                    }
                });

        mCompositeDisposable.add(disposable);
    }


    /**
     * 本地查找水库
     */
    public void locateToCloseInReservoirByLocal(double locLot, double locLat) {
        // The first argument becomes the LatLng latitude and the second the longitude.
        LatLng startLatLng = new LatLng(locLot, locLat);
        Disposable disposable = Flowable.create(new FlowableOnSubscribe<List<Reservoir>>() {
            @Override
            public void subscribe(FlowableEmitter<List<Reservoir>> e) throws Exception {
                // Reads the list saved by locateToCloseInReservoir; a null result becomes an empty
                // list so the map step always gets a list.
                List<Reservoir> reservoirs = mModel.getReservoirList(SKMainPageUtil.getUserId(),
                        SKMainPageUtil.getSysId());
                if (reservoirs == null) {
                    reservoirs = new ArrayList<>();
                }
                e.onNext(reservoirs);
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(RxSchedulers.getMainScheduler())
                .observeOn(RxSchedulers.getIoScheduler())
                .map(new Function<List<Reservoir>, Reservoir>() {
                    @Override
                    public Reservoir apply(List<Reservoir> reservoirs) throws Exception {
                        // 查找最近的
                        Reservoir closeReservoir;
                        // Default answer: the first saved reservoir, or a blank Reservoir when
                        // none are saved. It stays the answer if no reservoir has usable
                        // coordinates.
                        if (reservoirs.size() != 0) {
                            closeReservoir = reservoirs.get(0);
                        } else {
                            closeReservoir = new Reservoir();
                        }
                        // -1 marks that no distance has been taken yet.
                        float distance = -1;
                        for (Reservoir reservoir : reservoirs) {
                            LatLng endLatLng = null;
                            // A reservoir with a zero latitude or longitude keeps a null end
                            // point and is skipped in the distance comparison.
                            if (reservoir.getLat() != 0 && reservoir.getLon() != 0) {
                                endLatLng = new LatLng(reservoir.getLat(), reservoir.getLon());
                            }
                            if (endLatLng == null) {
                                continue;
                            }
                            // 一开始是赋值第一个水库
                            float d = AMapUtils.calculateLineDistance(startLatLng, endLatLng);
                            // The first reservoir with coordinates sets the baseline; the next
                            // check then fails because distance equals d.
                            if (distance == -1) {
                                closeReservoir = reservoir;
                                distance = d;
                            }
                            // 否则就要比较之前的collect对象
                            if (distance > d) {
                                // Only a strictly nearer reservoir replaces the current one, so
                                // ties keep the earlier one. Example: distances 500, 300, 800 keep
                                // 500, then 300, and 300 is returned.
                                closeReservoir = reservoir;
                                distance = d;
                            }
                        }

                        return closeReservoir;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Reservoir>() {
                    @Override
                    public void accept(Reservoir reservoir) throws Exception {
                        mView.locateToCloseInReservoirSuccess(reservoir);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.locateToCloseInReservoirFailed();
                        throwable.printStackTrace();
                    }
                });

        mCompositeDisposable.add(disposable);
    }

    /**
     * 获取暂存的巡查信息
     */
    public void getTemporaryListCount() {
        // Counts temporarily stored inspections through the loader's callback; this is not an Rx
        // chain and is not added to mCompositeDisposable.
        TemporaryInspectLoader.INSTANCE.loadTemporaryInspects(new TemporaryInspectLoader.TemporaryInspectListener() {
            @Override
            public void temporaryInspectList(List<InspectRecord> recordList, List<IssueAppend> issueAppendList) {
                // 看看是否增加问题库
                Boolean increasePatrol = (Boolean) PreferenceUtils.get(AppContext.getApplication(), "increasePatrol", false);
                // Records always count; issue appends are added only when the "increasePatrol"
                // preference is true. Example: 3 records and 2 appends give 5, or 3 when the flag
                // is off.
                int tempTotal = recordList.size();
                if (increasePatrol) {
                    tempTotal += issueAppendList.size();
                }

                // The callback is untracked, so the view is checked before use.
                if (mView != null) {
                    mView.getTemporaryInspectCountSuccess(tempTotal);
                }
            }
        });
    }
}
