/*
 * Direct talk parameters: className becomes "DirectTalk" and the DirectTalkParam is held in a
 * field named DirectTalk; toJsonString serializes this whole object with the Gson from a_2.a().
 */
package com.android.dahua.dhplaycomponent.audiotalk.param;

import com.android.dahua.dhplaycomponent.audiotalk.param.inner.DirectTalkParam;
import com.google.gson.Gson;

import d4.a_2;

public class DirectTalk extends AudioBaseTalk {
    /**
     * The constructor always replaces this default, so null stays null.
     */
    DirectTalkParam DirectTalk = new DirectTalkParam();

    public DirectTalk( DirectTalkParam directTalkParam ){
        className = "DirectTalk";
        DirectTalk = directTalkParam;
    }

    @Override
    public String toJsonString() {
        Gson gson = a_2.a();
        String str = gson.toJson(this);
        return str;
    }
}
