/*
 * Loads the main-page config and hands it to the view. A single Flowable reads both caches, then
 * takes one of four paths: use both caches, fetch only the time config, fetch only the menus, or
 * fetch both. Each path yields a wrapper of time array plus menu bean, which is saved back to the
 * caches and then delivered to the view either as a route to open or as the empty state. The
 * subscription is kept in the base presenter's mCompositeDisposable.
 */
package com.telrolia.skmainpage.home;

import android.text.TextUtils;

import com.telrolia.ecloudbase.mvp.presenter.BasePresenter;
import com.telrolia.module_shuikumainpage.api.bean.SkMenusBean;
import com.telrolia.skmainpage.api.bean.SkTimeConfigBean;
import com.telrolia.skmainpage.api.bean.SkTimeConfigBean.DataBean.OptionsBean.TimeOptionsBean;
import com.telrolia.skmainpage.bean.SkMainPageConfigWrapper;

import org.reactivestreams.Publisher;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import org.json.JSONArray;

import scheduler.RxSchedulers;

import io.reactivex.disposables.Disposable;

import app.retry.DataTransformer;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class MainPagePresenter extends BasePresenter<MainPageView, MainPageModel> {

    /**
     * Called when the view is created and again on each no-data tap; each call starts a new
     * subscription.
     */
    public void getMainPageMenusData() {
        // Reading both caches inside the Flowable means a cache read that throws ends in the error
        // consumer instead of escaping to the caller.
        Disposable disposable = Flowable.create(new FlowableOnSubscribe<SkMainPageConfigWrapper>() {
                    @Override
                    public void subscribe(FlowableEmitter<SkMainPageConfigWrapper> emitter) throws Exception {
                        JSONArray timeConfig = mModel.getTimeConfig();
                        SkMenusBean.DataBean mainPageConfig = mModel.getMainPageConfig();
                        // One wrapper is emitted; the flatMap below replaces it with the result of
                        // the chosen path.
                        emitter.onNext(new SkMainPageConfigWrapper(timeConfig, mainPageConfig));
                    }
                }, BackpressureStrategy.DROP).subscribeOn(RxSchedulers.getMainScheduler())
                .flatMap(new Function<SkMainPageConfigWrapper, Publisher<SkMainPageConfigWrapper>>() {
                    @Override
                    public Publisher<SkMainPageConfigWrapper> apply(SkMainPageConfigWrapper skMainPageConfigWrapper) throws Exception {
                        JSONArray timeConfig = skMainPageConfigWrapper.getTimeConfig();
                        SkMenusBean.DataBean pageDataBean = skMainPageConfigWrapper.getPageConfig();
                        // Path choice: a cached page counts when its route is non-null, a cached
                        // time config when it has at least one element. Example: route "/a" cached
                        // but time array empty goes to the second branch, so only the time config
                        // is fetched. A cached empty-string route still counts as cached here, and
                        // the subscriber then shows the empty state.
                        if (pageDataBean != null && pageDataBean.getRoute() != null && timeConfig != null && timeConfig.length() > 0) {
                            // 本地有数据缓存，应该立即显示给用户
                            return Flowable.just(new SkMainPageConfigWrapper(timeConfig, pageDataBean));
                        } else if (pageDataBean != null && pageDataBean.getRoute() != null && (timeConfig == null || timeConfig.length() <= 0)) {
                            // 本地有页面配置缓存，同时获取时间配置数据
                            return Flowable.zip(Flowable.just(pageDataBean), mModel.getTimeConfigData(), new BiFunction<SkMenusBean.DataBean, SkTimeConfigBean, SkMainPageConfigWrapper>() {
                                @Override
                                public SkMainPageConfigWrapper apply(SkMenusBean.DataBean pageBean, SkTimeConfigBean skTimeConfigBean) throws Exception {
                                    JSONArray dividerArray = null;
                                    try {
                                        // Any null along the response chain or a parse failure is
                                        // swallowed, leaving dividerArray null; together with
                                        // onErrorReturn in the model this keeps the cached page
                                        // from being lost when the time config fails.
                                        dividerArray = TimeOptionsBean.getJsonArrayDivide(skTimeConfigBean.getData().getOptions().getTimeOptions().getDivide());
                                    } catch (Exception e) {
                                    }
                                    // An empty array is passed on and saved, so the next load
                                    // again sees the time config as missing and fetches it.
                                    if (dividerArray == null) {
                                        dividerArray = new JSONArray();
                                    }
                                    return new SkMainPageConfigWrapper(dividerArray, pageDataBean);
                                }
                            });
                        } else if ((pageDataBean == null || pageDataBean.getRoute() == null) && timeConfig != null && timeConfig.length() > 0) {
                            // 本地有时间配置缓存，获取页面数据
                            return Flowable.zip(mModel.getMainPageMenusData(), Flowable.just(timeConfig), new BiFunction<SkMenusBean, JSONArray, SkMainPageConfigWrapper>() {
                                @Override
                                public SkMainPageConfigWrapper apply(SkMenusBean skMenusBean, JSONArray jsonArray) throws Exception {
                                    // A response without data becomes an empty bean, which the
                                    // route check below turns into an error.
                                    SkMenusBean.DataBean pageConfig = skMenusBean.getData();
                                    if (pageConfig == null) {
                                        pageConfig = new SkMenusBean.DataBean();
                                    }
                                    return new SkMainPageConfigWrapper(jsonArray, pageConfig);
                                }
                            }).flatMap(new Function<SkMainPageConfigWrapper, Publisher<? extends SkMainPageConfigWrapper>>() {
                                @Override
                                public Publisher<? extends SkMainPageConfigWrapper> apply(SkMainPageConfigWrapper wrapper) throws Exception {
                                    // Fetched menus are accepted only with a non-empty route;
                                    // otherwise the chain errors before the save step, so nothing
                                    // is cached and the view shows the empty state.
                                    if (wrapper.getPageConfig() != null && !TextUtils.isEmpty(wrapper.getPageConfig().getRoute())) {
                                        return Flowable.just(wrapper);
                                    } else {
                                        return Flowable.error(new Throwable("获取用户数据出错"));
                                    }

                                }
                            });
                        } else {
                            // 本地无时间配置缓存，同时获取时间配置和页面数据
                            return Flowable.zip(mModel.getTimeConfigData(), mModel.getMainPageMenusData(), new BiFunction<SkTimeConfigBean, SkMenusBean, SkMainPageConfigWrapper>() {
                                @Override
                                public SkMainPageConfigWrapper apply(SkTimeConfigBean skTimeConfigBean, SkMenusBean skMenusBean) throws Exception {
                                    // zip needs both requests to emit; a failed menu request
                                    // errors the whole chain, while a failed time request already
                                    // arrives as an empty bean.
                                    SkMenusBean.DataBean pageConfig = skMenusBean.getData();
                                    if (pageConfig == null) {
                                        pageConfig = new SkMenusBean.DataBean();
                                    }
                                    JSONArray dividerArray = null;
                                    try {
                                        dividerArray = TimeOptionsBean.getJsonArrayDivide(skTimeConfigBean.getData().getOptions().getTimeOptions().getDivide());
                                    } catch (Exception e) {
                                    }
                                    if (dividerArray == null) {
                                        dividerArray = new JSONArray();
                                    }
                                    return new SkMainPageConfigWrapper(dividerArray, pageConfig);
                                }
                            }).flatMap(new Function<SkMainPageConfigWrapper, Publisher<? extends SkMainPageConfigWrapper>>() {
                                @Override
                                public Publisher<? extends SkMainPageConfigWrapper> apply(SkMainPageConfigWrapper wrapper) throws Exception {
                                    // Same route check as the menus-only branch: a fetched config
                                    // without a route is neither saved nor shown.
                                    if (wrapper.getPageConfig() != null && !TextUtils.isEmpty(wrapper.getPageConfig().getRoute())) {
                                        return Flowable.just(wrapper);
                                    } else {
                                        return Flowable.error(new Throwable("获取用户数据出错"));
                                    }

                                }
                            });
                        }
                    }
                }).map(new Function<SkMainPageConfigWrapper, SkMainPageConfigWrapper>() {
                    @Override
                    public SkMainPageConfigWrapper apply(SkMainPageConfigWrapper wrapper) throws Exception {
                        // Runs on every path, including the all-cached one, so cached values are
                        // written back unchanged; in the fetch branches it only runs after the
                        // route checks have passed.
                        mModel.saveTimeConfig(wrapper.getTimeConfig());
                        mModel.saveMainPageConfig(wrapper.getPageConfig());
                        return wrapper;
                    }
                }).compose(DataTransformer.<SkMainPageConfigWrapper>create()).subscribe(new Consumer<SkMainPageConfigWrapper>() {

                    @Override
                    public void accept(SkMainPageConfigWrapper wrapper) throws Exception {
                        // A null or empty route leads to the empty state; otherwise the route and
                        // bean go to the view, which opens the routed fragment.
                        SkMenusBean.DataBean dataBean = wrapper.getPageConfig();
                        if (dataBean == null || TextUtils.isEmpty(dataBean.getRoute())) {
                            mView.setMainPageMenusEmpty();
                        } else {
                            mView.setMainPageMenus(dataBean.getRoute(), dataBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error in the chain, including network failures and failed route
                        // checks, ends in the empty state so the user can tap to retry.
                        mView.setMainPageMenusEmpty();
                        throwable.printStackTrace();
                    }
                });
        // Adding the subscription to the composite means it is disposed whenever that composite
        // is.
        mCompositeDisposable.add(disposable);
    }

    @Override
    public MainPageModel getModel() {
        return new MainPageModel();
    }
}
