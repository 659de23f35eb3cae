package com.telrolia.ecloudbase.web;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.didi.drouter.annotation.Router;
import com.telrolia.ecloudbase.R;
import com.telrolia.ecloudbase.base.BaseActivity;

import app.base.BaseWebFragment;
import app.webview.callback.ScriptCallback;

/**
 * 隐私政策 / 用户服务协议页面 ("/base/policyWebView"): shows the "url" extra in a plain web page, with
 * no JS bridge; the page's title is the screen's title.
 */
@Router(path = "/base/policyWebView")
public class PolicyWebViewActivity extends BaseActivity implements ScriptCallback, View.OnClickListener {
    public TextView titleView;
    public BaseWebFragment webFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_ecloudweb);
        titleView = findViewById(R.id.tvTitle);
        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.imgClose).setOnClickListener(this);
        findViewById(R.id.imgRefresh).setVisibility(View.GONE);
        webFragment = new BaseWebFragment();
        Bundle bundle = new Bundle();
        // The url extra is copied under the same key the fragment reads. A missing extra passes
        // null through.
        bundle.putString("url", getIntent().getStringExtra("url"));
        webFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.flContainer, webFragment).commit();
    }

    @Override
    public void onClick(View view) {
        // The back icon takes the same path as the system back key. The other listened view,
        // imgClose, finishes at once and skips the page history.
        if (view.getId() == R.id.imgBack) {
            onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web page's own history. The activity closes only when there is
        // nothing left to go back to.
        if (webFragment.canGoBack()) {
            webFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onScriptMessage(String msg) {
        // The page reports its title through the script callback, and it becomes the screen title.
        titleView.setText(msg);
    }

    @Override
    public void onScriptError(String error) {
    }
}
