/*
 * Receives the results WeChat delivers to the app and turns them into app navigation. onCreate
 * attaches a LoginPresenter and then passes the launching intent to the WeChat API, which calls
 * onReq for messages opened from WeChat and onResp for send and authorization results. A send
 * result is forwarded over EventBus, while an approved authorization code goes to
 * mPresenter.loginWithCode. The LoginView callbacks below then route to binding, the main entry or
 * organization selection. Each of those paths, and every cancel, denial or unrecognised error,
 * ends with finish().
 */
package com.telrolia.module_login.wxapi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.didi.drouter.router.Request;
import com.telrolia.ecloudbase.base.BaseActivity;
import com.telrolia.module_login.wechatbind.WXBindActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.core2.AppConstants;
import app.core2.GreenChannelKt;

import event.EventBus;

import logging.Logger2;

import login4.LoginPresenter;
import login4.LoginView;

import router.Router2;

import util.StatusBarHelper;

public class WXEntryActivity extends BaseActivity<LoginPresenter> implements LoginView, IWXAPIEventHandler {
    /**
     * 微信授权结束后，回调该activity，在此进行登录
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, Color.TRANSPARENT);
        StatusBarHelper.applyStatusBarStyle(this);
        // The presenter is attached before init because handling the intent can lead straight into
        // onResp, which uses mPresenter.
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        init();
    }

    /**
     * 初始化微信SDK并处理回调Intent
     */
    public final void init() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, AppConstants.wechatAppId, false);
        api.handleIntent(getIntent(), this);
    }

    /**
     * 处理微信发来的请求，打开消息中携带的链接
     *
     * @param req 微信回调request
     */
    @Override
    public void onReq(BaseReq req) {
        // Opens the message's messageExt as a web page; any other request type is ignored and
        // leaves the activity open.
        if (req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && req instanceof ShowMessageFromWX.Req) {
            ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
            WXMediaMessage wxMsg = showReq.message;
            openWebPage(wxMsg.messageExt);
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // Send-message results are handled before the error-code switch, so any errCode here,
        // success or failure, is copied into a Bundle by toBundle and posted as the
        // wxRespMessageCode event under the key resp.
        if(resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
            Logger2.d("TAG","发消息到微信结果:"+resp.errCode+",,,"+resp.errStr);
            EventBus event = new EventBus("wxRespMessageCode");
            Bundle bundle = new Bundle();
            resp.toBundle(bundle);
            event.put("resp", bundle);
            EventBus.post(event);
            finish();
            return;
        }

        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL: // 用户取消微信授权，退出此页面
            case BaseResp.ErrCode.ERR_AUTH_DENIED: // 用户拒绝了授权，退出此页面
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK: // 用户同意授权，使用code登录
                // An ERR_OK response of any other type does nothing, and the activity stays open.
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    String code = ((SendAuth.Resp) resp).code;
                    mPresenter.loginWithCode(code);
                }
                break;
            default:
                finish();
                break;
        }
    }

    public final void openWebPage(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        Router2.build("/base/web").putExtras(bundle).start();
        finish();
    }

    /**
     * 跳转到微信绑定页
     */
    @Override
    public void onWeChatBound(String openId, String wxCode) {
        // Hands openId and wxCode to WXBindActivity under the keys openid and wxCode.
        Intent intent = new Intent(this, WXBindActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("openid", openId);
        bundle.putString("wxCode", wxCode);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * 获取微信授权登录接口的 code 后，使用 LoginPresenter.loginWithCode 方法登录。
     * 登录成功后回调到此方法
     */
    @Override
    public void goToMain() {
        // Policy agreement is saved before navigating, and the extras this activity was started
        // with are forwarded to /main/entry when there are any.
        mPresenter.agreePolicyAndSave();

        Bundle bundle = getIntent().getExtras();
        Request router2 = Router2.build("/main/entry");
        
        if (bundle != null) {
            router2.putExtras(bundle).start();
        } else {
            router2.start();
        }

        this.finish();
    }

    /**
     * 跳转到多组织登录
     */
    @Override
    public void showOrgPicker() {
        mPresenter.agreePolicyAndSave();
        Bundle bundle = getIntent().getExtras();
        // Works the same as goToMain, except the route passes through
        // GreenChannelKt.enableGreenChannel before it is started.
        Request router2 = GreenChannelKt.enableGreenChannel(Router2.build("/login/orgchoice"));
        if (bundle != null) {
            router2.putExtras(bundle).start();
        } else {
            router2.start();
        }
        this.finish();
    }

    @Override
    public void showError(String msg) {
        // The message is not shown; the activity just closes.
        finish();
    }
}
