/*
 * Handles WeChat SDK requests and responses for this package, using the WXEntryPresenter and
 * WXEntryView from com.telrolia.hzy2.wxapi. onCreate prepares the window, creates and attaches the
 * presenter, then lets an IWXAPI parse the launch intent with this activity as the handler for
 * onReq and onResp. An authorization code from a successful login goes to loginByWxCode, and the
 * view methods route onward to org choice, WeChat binding or the main entry. Messages shown from
 * WeChat open their URL through the web route, and failures close the screen.
 */
package com.telrolia.lzy.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.URLUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.ecloudbase.common.AppConstants;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.hzy2.wxapi.WXEntryPresenter;
import com.telrolia.hzy2.wxapi.WXEntryView;
import com.telrolia.module_login.wechatbind.WXBindActivity;
import com.telrolia.util.ActivityUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信的入口Activity,这个类名和包名必须是 "包名.wxapi.WXEntryActivity".
 */
public class WXEntryActivity extends BaseActivity<WXEntryPresenter> implements WXEntryView, IWXAPIEventHandler {
    @Override
    public void onWxError(String error) {
        finish();
    }

    @Override
    public void goToOrgChoice() {
        // The login is completed before leaving; greenChannel bypasses ARouter interceptors and
        // the original intent extras go along to the org choice route.
        mPresenter.completeLogin();
        ARouter.getInstance().build("/login/orgchoice")
                .greenChannel()
                .with(getIntent().getExtras())
                .navigation();
        // Closing here keeps this entry screen out of the back stack.
        finish();
    }

    @Override
    public void goToWxBind(String uniAppId, String wxCode) {
        // 微信未被绑定
        Intent intent = new Intent(this, WXBindActivity.class);
        Bundle bundle = new Bundle();
        // uniAppId is stored under the key openid and the code under wxCode for WXBindActivity.
        bundle.putString("openid", uniAppId);
        bundle.putString("wxCode", wxCode);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void goToMainEntry() {
        mPresenter.completeLogin();
        ARouter.getInstance()
                .build("/main/entry")
                .greenChannel()
                .with(getIntent().getExtras())
                .navigation();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.initWindow(this);
        ActivityUtil.initScreen(this);
        mPresenter = new WXEntryPresenter();
        // Attaching first matters: init() triggers the handler callbacks, and onResp calls
        // mPresenter.
        mPresenter.attachView(this);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        init();
    }

    private void init() {
        // Passing false disables the SDK's signature check for this app id.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, AppConstants.WX_APP_ID, false);
        wxapi.handleIntent(this.getIntent(), this);
    }


    @Override
    public void onReq(BaseReq req) {

        switch (req.getType()) {
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:

                // Requests of any other type, or of a different class, are ignored and the screen
                // stays open.
                if (req instanceof ShowMessageFromWX.Req) {
                    ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
                    WXMediaMessage wxMsg = showReq.message;
                    openWebPage(wxMsg.messageExt);
                }
                break;
            default:
                break;
        }
    }

    private void openWebPage(String url) {
        // URLUtil accepts only http and https, so a null or non-network messageExt just finishes.
        if (!URLUtil.isNetworkUrl(url)) {
            finish();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        ARouter.getInstance().build("/base/web").with(bundle).navigation();
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // An error code other than ERR_OK always finishes; with ERR_OK only the two listed types
        // act.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        //传递code
                        String code = ((SendAuth.Resp) resp).code;
                        // No finish here: the screen waits for one of the view callbacks above,
                        // such as goToWxBind or onWxError.
                        mPresenter.loginByWxCode(code);
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        finish();
                        break;
                }
                break;
            // Denied and cancelled authorizations close quietly, like any other failure.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            default:
                finish();
                break;
        }
    }
}
