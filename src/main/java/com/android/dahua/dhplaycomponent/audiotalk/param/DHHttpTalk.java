/*
 * Parameters for DHHttpTalk mode: className becomes "DHHttpTalk" and the DHHttpTalkParam is kept
 * in dhHttpTalkParam; toJsonString serializes this whole object with the Gson from a_2.a().
 */
package com.android.dahua.dhplaycomponent.audiotalk.param;

import com.android.dahua.dhplaycomponent.audiotalk.param.inner.DHHttpTalkParam;
import com.google.gson.Gson;

import d4.a_2;

public class DHHttpTalk extends AudioBaseTalk{

    /**
     * The constructor always replaces this default, so a null argument leaves it null.
     */
    DHHttpTalkParam dhHttpTalkParam = new DHHttpTalkParam();

    public DHHttpTalk( DHHttpTalkParam dhHttpTalkParam ){
        className = "DHHttpTalk";
        this.dhHttpTalkParam = dhHttpTalkParam;
    }

    @Override
    public String toJsonString() {
        Gson gson = a_2.a();
        String str = gson.toJson(this);
        return str;
    }

}
