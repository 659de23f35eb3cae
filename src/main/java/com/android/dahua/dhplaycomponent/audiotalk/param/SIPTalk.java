/*
 * SIP talk parameters reuse RtpoudpTalkParam, but under className "SIPTalk" and a field named
 * SIPTalk; toJsonString serializes this whole object with the Gson from a_2.a().
 */
package com.android.dahua.dhplaycomponent.audiotalk.param;

import com.android.dahua.dhplaycomponent.audiotalk.param.inner.RtpoudpTalkParam;
import com.google.gson.Gson;

import d4.a_2;

public class SIPTalk extends AudioBaseTalk {
    /**
     * The constructor always replaces this default, so null stays null.
     */
    RtpoudpTalkParam SIPTalk = new RtpoudpTalkParam();

    public SIPTalk( RtpoudpTalkParam rtpoudpTalkParam ){
        className = "SIPTalk";
        SIPTalk = rtpoudpTalkParam;
    }

    @Override
    public String toJsonString() {
        Gson gson = a_2.a();
        String str = gson.toJson(this);
        return str;
    }
}
