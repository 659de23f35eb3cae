/*
 * Handles a push message delivered to this Umeng notify-click activity by logging its body,
 * starting the notice service's pull service if the router finds one, and then closing.
 */
package com.telrolia.ecloud.push;

import android.content.Intent;
import android.os.Bundle;

import com.umeng.message.UmengNotifyClickActivity;

import services.NoticeService;

import router.Router2;

import logging.LogUtil;

public class PushReceiveActivity extends UmengNotifyClickActivity {

    @Override
    public void onMessage(Intent intent) {
        // The base class handles the message before the local steps run.
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        LogUtil.log(body);

        // Look up the notification service by its route and start it if available
        NoticeService noticeService = Router2.service(NoticeService.class).setAlias("/notification/noticeservice").getService();
        if (noticeService != null) {
            noticeService.startPullService();
        }

        // The activity is closed right after handling, in every case, including when no service is
        // found.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

    }

}
