/*
 * ARouter provider contract for getting the unread notice count and marking all notices read.
 */
package com.telrolia.ecloudbase.iprovider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface INoticeProvider extends IProvider {
    int getUnreadCount();

    void markAllRead();
}
