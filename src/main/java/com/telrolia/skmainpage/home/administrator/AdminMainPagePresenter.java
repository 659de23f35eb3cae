/*
 * Drives the administrator home page: each public method starts one RxJava request through the
 * model, adapts the result on the way and passes it to the view's callbacks on the Android main
 * thread. Every subscription is added to the shared composite disposable, so all pending requests
 * can be cancelled together. getMainPageData combines four requests into one MainPageBean and
 * writes it back through the model. getLastMainPageData replays that stored bean with the cache
 * flag set. Two methods build the same reservoir list with a synthetic 全部 entry in front, and
 * locateToCloseInReservoir stores the first located reservoir as JSON in two preference stores.
 */
package com.telrolia.skmainpage.home.administrator;

import android.os.Parcel;

import com.google.gson.Gson;
import com.telrolia.ecloudbase.api.bean.BaseHttpBean;
import com.telrolia.ecloudbase.mvp.presenter.BasePresenter;
import com.telrolia.skmainpage.R;
import com.telrolia.skmainpage.api.bean.AreaTreeBean;
import com.telrolia.skmainpage.api.bean.CareReservoirBean;
import com.telrolia.skmainpage.api.bean.CountDataBean;
import com.telrolia.skmainpage.api.bean.CountTypeBean;
import com.telrolia.module_shuikumainpage.api.bean.NeedInspectBean;
import com.telrolia.module_shuikumainpage.api.bean.ReservoirTreeBean;
import com.telrolia.module_shuikumainpage.api.bean.ReservoirValueBean;
import com.telrolia.module_shuikumainpage.api.bean.ToDoProgramBean;
import com.telrolia.module_shuikumainpage.api.bean.UserInfoBean;
import com.telrolia.module_shuikumainpage.api.bean.WeatherBean;

import prefs.PreferenceUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;

import app.core2.AppContext;
import app.core2.WebPreferences;

import app.retry.DataTransformer;

import scheduler.RxSchedulers;

import io.reactivex.disposables.Disposable;

/**
 * Presenter bound to AdminMainPageView and AdminMainPageModel; the mView and mModel fields used
 * throughout come from BasePresenter.
 */
public class AdminMainPagePresenter extends BasePresenter<AdminMainPageView, AdminMainPageModel> {

    @Override
    public AdminMainPageModel getModel() {
        // Builds a new model instance on every call rather than returning a shared one.
        return new AdminMainPageModel();
    }

    /**
     * 获取主页数据
     */
    public void getMainPageData(String loginId, String areaCode) {
        // The cached bean is read before any network call only to supply a weather fallback below,
        // and it may be null.
        AdminMainPageModel.MainPageBean mainPageBean = mModel.getMainPageDataByLocal();
        Flowable userInfoDataObservable = mModel.getUserInfoData();

        // The default fallback is a weather bean marked unsuccessful, so the zip function leaves
        // weatherBean unset when nothing is cached.
        BaseHttpBean bean = new WeatherBean();
        bean.setSuccess(false);

        // A previously cached weather result replaces the default, so a failed weather request
        // still yields the last stored weather.
        if (mainPageBean != null && mainPageBean.weatherBean != null) {
            bean = mainPageBean.weatherBean;
        }

        // Only the weather stream recovers from errors. An error in user info, reservoir values or
        // to-do items fails the whole zip and leads to getMainPageDataFailed.
        Flowable weatherObservable = ((Flowable) mModel.getWeather()).onErrorReturnItem(bean);
        Flowable reservoirValueObservable = mModel.getReservoirValue(areaCode, loginId);
        Flowable allTodoListObservable = mModel.getToDoProgram(loginId, areaCode);

        // zip waits for one item from each of the four streams and passes them to the combiner in
        // this parameter order. It emits only as many beans as the shortest stream delivers.
        Disposable disposable = Flowable.zip(userInfoDataObservable, weatherObservable, reservoirValueObservable, allTodoListObservable,
                new Function4<UserInfoBean, WeatherBean, ReservoirValueBean, ToDoProgramBean, AdminMainPageModel.MainPageBean>() {
                    @Override
                    public AdminMainPageModel.MainPageBean apply(UserInfoBean userInfoBean, WeatherBean weatherBean, ReservoirValueBean reservoirValueBean, ToDoProgramBean toDoProgramBean) throws Exception {
                        AdminMainPageModel.MainPageBean mainPageBean = new AdminMainPageModel.MainPageBean();

                        // Each part is copied only when it is successful with non-null data, so a
                        // partial failure leaves that one field unset instead of failing the page.
                        if (userInfoBean.isSuccess() && userInfoBean.getData() != null) {
                            mainPageBean.userInfoBean = userInfoBean;
                        }

                        if (weatherBean.isSuccess() && weatherBean.getData() != null) {
                            mainPageBean.weatherBean = weatherBean;
                        }

                        if (reservoirValueBean.isSuccess() && reservoirValueBean.getData() != null) {
                            mainPageBean.reservoirValueBean = reservoirValueBean;
                        }

                        if (toDoProgramBean.isSuccess() && toDoProgramBean.getData() != null) {
                            mainPageBean.toDoProgramBean = toDoProgramBean;
                        }

                        // Persists the raw user info and the filtered bean inside the combiner,
                        // before the view sees it, so a later getLastMainPageData can replay this
                        // result.
                        mModel.saveUserInfoAndMainPageData(userInfoBean, mainPageBean);

                        return mainPageBean;
                    }
                }
        ).subscribeOn(RxSchedulers.getMainScheduler()).compose(DataTransformer.transformWithDialog(AppContext.getApplication()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new Consumer<AdminMainPageModel.MainPageBean>() {
                            @Override
                            public void accept(AdminMainPageModel.MainPageBean mainPageBean) throws Exception {
                                // false marks the data as freshly loaded rather than read from the
                                // cache.
                                mView.setMainPageData(mainPageBean, false);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mView.getMainPageDataFailed();
                                throwable.printStackTrace();
                            }
                        }
                );
        // Registering the subscription lets the composite cancel it together with the presenter's
        // other requests.
        mCompositeDisposable.add(disposable);
    }

    /**
     * 加载本地主页数据
     */
    public void getLastMainPageData() {
        // Wraps the synchronous cache read in a Flowable so it runs on the scheduler below. The
        // emitter sends one item and never completes.
        Disposable disposable = Flowable.create(new FlowableOnSubscribe<AdminMainPageModel.MainPageBean>() {
            @Override
            public void subscribe(FlowableEmitter<AdminMainPageModel.MainPageBean> emitter) throws Exception {
                // If the cache returns null, RxJava 2 rejects the null item and routes a
                // NullPointerException to the error consumer, which only logs it, so the view is
                // not called.
                emitter.onNext(mModel.getMainPageDataByLocal());
            }
        }, BackpressureStrategy.DROP).subscribeOn(RxSchedulers.getMainScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AdminMainPageModel.MainPageBean>() {
                    @Override
                    public void accept(AdminMainPageModel.MainPageBean mainPageBean) throws Exception {
                        // true tells the view this bean came from local storage.
                        mView.setMainPageData(mainPageBean, true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

        mCompositeDisposable.add(disposable);
    }

    /**
     * 获取天气信息
     */
    public void getWeatherData(String code, String areaName) {
        // Unlike in getMainPageData, errors here have no fallback and are only logged, so
        // setWeatherData is not called.
        Disposable disposable = mModel.getWeather(code, areaName).subscribeOn(RxSchedulers.getMainScheduler())
                .compose(DataTransformer.transformLoading(AppContext.getApplication()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<WeatherBean>() {
                    @Override
                    public void accept(WeatherBean weatherBean) throws Exception {
                        mView.setWeatherData(weatherBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * 获取待处理事务数据
     */
    public void getNeedInspectData(boolean showDialog) {
        // The progress dialog is optional. Both result paths hide it under the same flag, so a
        // shown dialog is always closed.
        if (showDialog) {
            mView.showProgress();
        }

        Disposable disposable = mModel.getNeedInspectData().subscribeOn(RxSchedulers.getMainScheduler())
                .compose(DataTransformer.transformLoading(AppContext.getApplication()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NeedInspectBean>() {
                    @Override
                    public void accept(NeedInspectBean needInspectBean) throws Exception {
                        if (showDialog) {
                            mView.hideProgress();
                        }
                        // The list is passed on without checking isSuccess.
                        mView.getNeedInspectDataSuccess(needInspectBean.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (showDialog) {
                            mView.hideProgress();
                        }
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * 获取区域下的水库列表数据
     */
    public void getReservoirListByAreaCode(String areaCode, boolean isFolded) {
        // Progress is shown only when isFolded is true, and it is hidden on both outcomes under
        // the same flag.
        if (isFolded) {
            mView.showProgress();
        }

        Disposable disposable = mModel.getReservoirDataByCode(areaCode).subscribeOn(RxSchedulers.getMainScheduler())
                .compose(DataTransformer.transformLoading(AppContext.getApplication()))
                .map(new Function<ReservoirTreeBean, List<ReservoirTreeBean.DataBean>>() {
                    @Override
                    public List<ReservoirTreeBean.DataBean> apply(ReservoirTreeBean reservoirTreeBean) throws Exception {
                        // Converts the tree response into a flat group list headed by a synthetic
                        // 全部 entry.
                        List<ReservoirTreeBean.DataBean> dataBeans = new ArrayList<>();

                        // The synthetic entry uses -1 for both its type and its project id, and 全部
                        // for both names.
                        ReservoirTreeBean.DataBean allDataBean = new ReservoirTreeBean.DataBean(Parcel.obtain());
                        allDataBean.setResTypeName("全部");
                        allDataBean.setResName("全部");
                        allDataBean.setResType("-1");
                        allDataBean.setProjectId("-1");

                        List<ReservoirTreeBean.DataBean> allItems = new ArrayList<>();

                        if (reservoirTreeBean.isSuccess()) {
                            // Each group's item list is appended to the 全部 entry, and groups with
                            // null items are skipped. For example, groups with 2, null and 3 items
                            // give an entry with 5 items and a returned list of 4 entries. A
                            // successful response with null data throws here and reaches the error
                            // consumer.
                            for (ReservoirTreeBean.DataBean dataBean : reservoirTreeBean.getData()) {
                                if (dataBean.getItems() != null) {
                                    allItems.addAll(dataBean.getItems());
                                }
                            }
                            allDataBean.setItems(allItems);
                            dataBeans.add(allDataBean);
                            dataBeans.addAll(reservoirTreeBean.getData());
                        } else {
                            // On an unsuccessful response the list holds only the 全部 entry, with
                            // an empty item list.
                            allDataBean.setItems(allItems);
                            dataBeans.add(allDataBean);
                        }
                        return dataBeans;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new Consumer<List<ReservoirTreeBean.DataBean>>() {
                            @Override
                            public void accept(List<ReservoirTreeBean.DataBean> dataBeans) throws Exception {
                                if (isFolded) {
                                    mView.hideProgress();
                                }
                                mView.setReservoirListData(dataBeans);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (isFolded) {
                                    mView.hideProgress();
                                }
                                throwable.printStackTrace();
                            }
                        });
        mCompositeDisposable.add(disposable);
    }

    /**
     * 获取所有数据信息
     */
    public void getAllCount(String startDate, String endDate, String areaCode, String reservoirType, String mapLevel, String userCode) {
        // The model takes the arguments in a different order than this method: area code, map
        // level, reservoir type, user code, then the start and end dates.
        Disposable disposable = mModel.getAllCount(areaCode, mapLevel, reservoirType, userCode, startDate, endDate)
                .subscribeOn(RxSchedulers.getMainScheduler())
                .compose(DataTransformer.transformLoading(AppContext.getApplication()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new Consumer<CountDataBean>() {
                            @Override
                            public void accept(CountDataBean countDataBean) throws Exception {
                                // An unsuccessful response shows a toast, while a transport error
                                // is only logged.
                                if (countDataBean.isSuccess()) {
                                    mView.getAllCountDataSuccess(countDataBean);
                                } else {
                                    mView.showToast(AppContext.getApplication().getString(R.string.skmainpage_get_count_data_failed_text));
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        }
                );
        mCompositeDisposable.add(disposable);
    }

    /**
     * 加载区域树数据
     */
    public void getAreaTreeData() {
        Disposable disposable = mModel.getArea().subscribeOn(RxSchedulers.getMainScheduler()).compose(DataTransformer.transformLoading(AppContext.getApplication()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new Consumer<AreaTreeBean>() {
                            @Override
                            public void accept(AreaTreeBean areaTreeBean) throws Exception {
                                // Area data is forwarded without checking isSuccess, and errors
                                // are only logged.
                                mView.getAreaTreeDataSuccess(areaTreeBean.getData());
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        }
                );

        mCompositeDisposable.add(disposable);
    }

    /**
     * 获取水库选择树数据
     */
    public void getReservoirTreeDataByAreaCode(String areaCode) {
        // Builds the same list as getReservoirListByAreaCode, but without a progress dialog and
        // with its own success and failure callbacks.
        Disposable disposable = mModel.getReservoirDataByCode(areaCode).subscribeOn(RxSchedulers.getMainScheduler())
                .compose(DataTransformer.transformLoading(AppContext.getApplication()))
                .map(new Function<ReservoirTreeBean, List<ReservoirTreeBean.DataBean>>() {
                    @Override
                    public List<ReservoirTreeBean.DataBean> apply(ReservoirTreeBean reservoirTreeBean) throws Exception {
                        List<ReservoirTreeBean.DataBean> dataBeans = new ArrayList<>();

                        ReservoirTreeBean.DataBean allDataBean = new ReservoirTreeBean.DataBean(Parcel.obtain());
                        allDataBean.setResTypeName("全部");
                        allDataBean.setResName("全部");
                        allDataBean.setResType("-1");
                        allDataBean.setProjectId("-1");

                        List<ReservoirTreeBean.DataBean> allItems = new ArrayList<>();

                        if (reservoirTreeBean.isSuccess()) {
                            for (ReservoirTreeBean.DataBean dataBean : reservoirTreeBean.getData()) {
                                if (dataBean.getItems() != null) {
                                    allItems.addAll(dataBean.getItems());
                                }
                            }
                            allDataBean.setItems(allItems);
                            dataBeans.add(allDataBean);
                            dataBeans.addAll(reservoirTreeBean.getData());
                        } else {
                            allDataBean.setItems(allItems);
                            dataBeans.add(allDataBean);
                        }
                        return dataBeans;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<ReservoirTreeBean.DataBean>>() {
                    @Override
                    public void accept(List<ReservoirTreeBean.DataBean> dataBeans) throws Exception {
                        mView.getTreeReservoirDataSuccess(dataBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Unlike the reservoir list method, this one also tells the view about the
                        // failure after logging it.
                        mView.getTreeReservoirDataFailed();
                    }
                });

        mCompositeDisposable.add(disposable);
    }

    /**
     * 按照定位获取最近的水库并保存为选中水库
     */
    public void locateToCloseInReservoir(double lon, double lat) {
        // Unlike the other requests, this one does not pass through DataTransformer, and it has no
        // view callback.
        Disposable disposable = mModel.getReservoirDataWithLocate(lon, lat).subscribeOn(RxSchedulers.getMainScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<CareReservoirBean>() {
                            @Override
                            public void accept(CareReservoirBean careReservoirBean) throws Exception {
                                List<CareReservoirBean.DataBean> dataBeans = careReservoirBean.getData();
                                // Only the first returned reservoir is used. A null or empty list
                                // leaves the previously stored selection untouched.
                                if (dataBeans != null && dataBeans.size() > 0) {
                                    CareReservoirBean.DataBean dataBean = dataBeans.get(0);

                                    Gson gson = new Gson();
                                    String reservoirJson = gson.toJson(dataBean);

                                    // 同时保存到Web端和本地的偏好设置
                                    WebPreferences webPreferences = new WebPreferences();
                                    // Both stores receive the same JSON under the same key, so
                                    // readers of either one see the same selection.
                                    webPreferences.put(AppContext.getApplication(), "skeg_select_reservoir_data", reservoirJson);

                                    PreferenceUtils.put(AppContext.getApplication(), "skeg_select_reservoir_data", reservoirJson);
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        }
                );

        mCompositeDisposable.add(disposable);
    }

    /**
     * 获取工程类型统计数据
     */
    public void getCountTypeData() {
        Disposable disposable = mModel.getCountTypeData("20210128").subscribeOn(RxSchedulers.getMainScheduler())
                .compose(DataTransformer.transformLoading(AppContext.getApplication()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CountTypeBean>() {
                    @Override
                    public void accept(CountTypeBean countTypeBean) throws Exception {
                        // The result is forwarded without a success check, and errors are only
                        // logged.
                        mView.getCountTypeDataSuccess(countTypeBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    public void queryReservoirDataByName(String name) {
        // Progress is shown unconditionally, and both result paths hide it before doing anything
        // else.
        mView.showProgress();
        Disposable disposable = mModel.queryReservoirDataByName(name).subscribeOn(RxSchedulers.getMainScheduler())
                .compose(DataTransformer.transformLoading(AppContext.getApplication())).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<CareReservoirBean>() {
                            @Override
                            public void accept(CareReservoirBean careReservoirBean) throws Exception {
                                mView.hideProgress();
                                // A failed search shows a toast and does not call
                                // getSearchReservoirListSuccess.
                                if (careReservoirBean.isSuccess()) {
                                    mView.getSearchReservoirListSuccess(careReservoirBean.getData());
                                } else {
                                    mView.showToast(AppContext.getApplication().getString(R.string.skmainpage_search_reservoir_list_failed));
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mView.hideProgress();
                                throwable.printStackTrace();
                            }
                        }
                );
        mCompositeDisposable.add(disposable);
    }

}
