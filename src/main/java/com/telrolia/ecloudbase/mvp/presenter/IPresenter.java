/*
 * Declares the single teardown call every presenter must support.
 */
package com.telrolia.ecloudbase.mvp.presenter;

/**
 * <p>MVP管理层的基类</p>
 */
public interface IPresenter {

    void onDestroy();
}
