package services;

import io.reactivex.disposables.Disposable;

/**
 * 消息服务，经 DRouter 以 "/notification/noticeservice" 取得：消息拉取服务的启动、未读数与消息同步
 */
public interface NoticeService {

    /**
     * 启动消息拉取服务
     */
    void startPullService();

    /**
     * 当前账号的未读消息数
     */
    int getUnreadCount();

    /**
     * 从服务器同步消息到本地
     */
    Disposable loadNotices();
}
