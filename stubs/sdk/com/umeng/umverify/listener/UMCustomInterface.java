/* Stand-in for Umeng UMVerify (see com.umeng.umverify.UMVerifyHelper): a click on a view the app adds to the authorisation page. */
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMCustomInterface {
    void onClick(Context context);
}
