/*
 * Base for presenters that hold one view and one model and collect RxJava subscriptions in one
 * composite; onDestroy disposes them, destroys the model and drops the view.
 */
package com.telrolia.ecloudbase.mvp.presenter;

import app.base.Destroyable;

import io.reactivex.disposables.CompositeDisposable;

import ui.ProgressView;

public abstract class BasePresenter<T extends ProgressView, P extends Destroyable> implements IPresenter {

    /**
     * 解决内存泄漏
     */
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * 持有model层,用于onDestroy的处理
     */
    protected P mModel;
    /**
     * 持有view层,用于管理回调
     */
    protected T mView;


    public BasePresenter() { mModel = getModel(); }

    public void onCreate() {
    }

    /**
     * 给presenter绑定View
     *
     * @param view
     */
    public void attachView(ProgressView view) {
        // Fetches the model again, so a model set earlier through the constructor or attachModel
        // is replaced.
        mModel = getModel();
        mView = (T) view;
    }

    /**
     * @return 此P层指定的M层
     */
    public abstract P getModel();

    @Override
    public void onDestroy() {
        // A disposed composite disposes anything added later, so a destroyed presenter cannot be
        // reused.
        mCompositeDisposable.dispose();
        if (mModel != null) {
            mModel.onDestroy();
        }
        mView = null;
    }

    /**
     * @param model model层
     */
    public void attachModel(Destroyable model) {
        this.mModel = (P) model;
    }
}
