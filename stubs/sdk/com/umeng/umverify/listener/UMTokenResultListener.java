/* Stand-in for Umeng UMVerify (see com.umeng.umverify.UMVerifyHelper): the token result callbacks, a JSON result each. */
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
