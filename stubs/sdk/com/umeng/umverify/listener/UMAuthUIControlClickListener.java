/* Stand-in for Umeng UMVerify (see com.umeng.umverify.UMVerifyHelper): clicks on the authorisation page's controls. */
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMAuthUIControlClickListener {
    void onClick(String code, Context context, String json);
}
