/*
 * Builds the receivers endpoint from the selected API base URL and the account's app version, then
 * returns the NoticeApi request for one page.
 */
package notification;

import com.telrolia.module_notification.api.bean.Receivers;

import io.reactivex.Flowable;

import api.NoticeApi;
import app.core2.AppContext;
import network.ApiManager;
import app.contacts3.NoticeHelper;
import app.base.Destroyable;

public class ReceiversApi extends Destroyable {

    public Flowable<Receivers> getReceivers(String updateTime, boolean display, int page, int pageCount) {
        String epAppVersion = AppContext.accountProvider.getEpAppVersion() + "";
        // Every "@" in the path becomes the version, so version 3 yields
        // /ecloud/api/v3/notice/receivers.
        String url = NoticeHelper.getSelectedApiUrl() + "/ecloud/api/v@/notice/receivers".replace("@", epAppVersion);

        return ApiManager.getInstance().create(NoticeApi.class)
            .getReceivers(url, updateTime, display, page, pageCount, NoticeHelper.getSelectedSysId());
    }
}
