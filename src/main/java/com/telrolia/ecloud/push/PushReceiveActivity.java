package com.telrolia.ecloud.push;

import android.content.Intent;
import android.os.Bundle;

import com.umeng.message.UmengNotifyClickActivity;

import i9.NoticeService;

import o5.Router2;

import r8.LogUtil;

public class PushReceiveActivity extends UmengNotifyClickActivity {

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        LogUtil.log(body);

        // Look up the notification service by its route and start it if available
        NoticeService noticeService = (NoticeService) Router2.of(NoticeService.class).build("/notification/noticeservice").navigation();
        // The route lookup can return null, so the service is started only when one was found.
        if (noticeService != null) {
            noticeService.start();
        }

        // The activity only relays the push click, so it closes itself once the service is
        // started, leaving no screen of its own on the back stack.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

    }

}
