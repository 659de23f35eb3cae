/*
 * ARouter provider contract for push aliases: setAlias, and unbindAlias, which reports its outcome
 * through a ResultListener.
 */
package com.telrolia.ecloudbase.iprovider;

import com.alibaba.android.arouter.facade.template.IProvider;

import app.callback.ResultListener;

public interface IPushProvider extends IProvider {
    void unbindAlias(ResultListener listener);

    void setAlias();
}
