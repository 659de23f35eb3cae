/*
 * A notification service exposed through the router. It computes the unread count by reading the
 * selected organisation from the account service and counting stored records for that
 * organisation's sysId and userId. Its mark-all-read action starts NoticePullService with the
 * context stored in init, so init must run before markAllRead.
 */
package com.telrolia.module_notification.providerimpl;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolia.ecloudbase.iprovider.IAccountProvider;
import com.telrolia.ecloudbase.iprovider.INoticeProvider;
import com.telrolia.module_notification.service.NoticePullService;

import org.json.JSONObject;

import com.alibaba.android.arouter.launcher.ARouter;

import app.database.records.RecordRepository;

@Route(path = "/notification/noticeservice")
public class NoticeProviderImpl implements INoticeProvider {
    private Context context;

    @Override
    public int getUnreadCount() {
        String selectedOrg = ((IAccountProvider) ARouter.getInstance()
                .build("/login/accountservice")
                .navigation())
                .getSelectedOrg();
        try {
            // selectedOrg is parsed as a JSON object, and any parse or count failure is logged and
            // yields 0. A missing sysId or userId comes back from optString as an empty string.
            JSONObject org = new JSONObject(selectedOrg);
            String appId = org.optString("sysId");
            String userId = org.optString("userId");
            return RecordRepository.countRecords(appId, userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void markAllRead() {
        try {
            Intent service = new Intent(context, NoticePullService.class);
            context.startService(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }
}
