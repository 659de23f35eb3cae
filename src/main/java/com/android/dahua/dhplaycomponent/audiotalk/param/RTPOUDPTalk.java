/*
 * RTP-over-UDP talk parameters: className becomes "RTPOUDPTalk" and the RtpoudpTalkParam sits in a
 * field named RTPOUDPTalk; toJsonString serializes this whole object with the Gson from a_2.a().
 */
package com.android.dahua.dhplaycomponent.audiotalk.param;

import com.android.dahua.dhplaycomponent.audiotalk.param.inner.RtpoudpTalkParam;
import com.google.gson.Gson;

import d4.a_2;

public class RTPOUDPTalk extends AudioBaseTalk{
    /**
     * The constructor always replaces this default, so null stays null.
     */
    RtpoudpTalkParam RTPOUDPTalk = new RtpoudpTalkParam();

    public RTPOUDPTalk( RtpoudpTalkParam rtpoudpTalkParam ){
        className = "RTPOUDPTalk";
        RTPOUDPTalk = rtpoudpTalkParam;
    }

    @Override
    public String toJsonString() {
        Gson gson = a_2.a();
        String str = gson.toJson(this);
        return str;
    }
}
