/* Stand-in for Umeng UMVerify (see com.umeng.umverify.UMVerifyHelper): the result of preparing the authorisation page. */
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String error);
}
