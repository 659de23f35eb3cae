/*
 * Hosts a web page under a toolbar for the route "/base/web". onCreate fills the title from the
 * "title" extra and then asks the router for the "/base/webcontainer" fragment. When that fragment
 * arrives, it gets the url and openScale extras plus one new instance of each class in the static
 * fragmentClasses map as a JS interface, and it is added to flContainer. The back, close and
 * refresh buttons and the system back key drive the fragment. Script callbacks rewrite the toolbar
 * title on the UI thread.
 */
package com.telrolia.ecloudbase.web;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.didi.drouter.annotation.Router;
import com.didi.drouter.router.Result;
import com.didi.drouter.router.RouterCallback;
import com.telrolia.ecloudbase.R;
import com.telrolia.ecloudbase.base.BaseActivity;
import app.web.WebContainerFragment;
import app.webview.callback.ScriptCallback;
import app.webview.callback.TitleChangeable;
import app.core2.GreenChannelKt;
import router.Router2;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@Router(path = "/base/web")
public class ECloudWebActivity extends BaseActivity implements ScriptCallback, View.OnClickListener, TitleChangeable {
    public TextView titleView;
    public String title = "";
    public WebContainerFragment webFragment;
    public String url;
    /**
     * Registry of JS interface classes, keyed by the name each is exposed under. It is static, so
     * entries registered before launch apply to the next page built, and onDestroy empties it.
     */
    public static final HashMap<String, Class<?>> fragmentClasses = new HashMap();

    public static HashMap getFragmentClasses() {
        return fragmentClasses;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_ecloudweb);
        String url = getIntent().getStringExtra("title");
        initViews();
        // getString returns null when the extras lack "title", so this keeps null out of the log
        // call.
        if (title == null) {
            title = "";
        }
        // url is assigned only inside the router callback, so it holds a value here only if that
        // callback has already run.
        recordModuleLog("webView", title, "/base/web", this.url);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public final void initViews() {
        initTopBar();
        loadWebContainer();

    }

    public final void initTopBar() {
        Toolbar toolbar = findViewById(R.id.topBar);
        titleView = toolbar.findViewById(R.id.tvTitle);
        if (getIntent().getExtras() != null)
            title = getIntent().getExtras().getString("title");
        // An empty or missing title leaves the layout's default text until a page sets one through
        // the script callbacks.
        if (!TextUtils.isEmpty(title))
            titleView.setText(title);
        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.imgClose).setOnClickListener(this);
        findViewById(R.id.imgRefresh).setOnClickListener(this);

        setSupportActionBar(toolbar);
    }

    public final void loadWebContainer() {
        //获取bundle
        Bundle args = getIntent().getExtras();
        if (args == null) {
            args = new Bundle();
        }
        // The anonymous callback can capture only an effectively final local, hence the copy.
        Bundle finalArgs = args;
        GreenChannelKt.enableGreenChannel(Router2.build("/base/webcontainer"))
            .start(this, new RouterCallback() {
                @Override
                public void onResult(Result drouterTarget) {
                    Fragment fragment = drouterTarget.getFragment();
                    if (fragment instanceof WebContainerFragment) {
                        webFragment = (WebContainerFragment) fragment;
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        //访问网址
                        Bundle bundle = new Bundle();
                        //访问地址
                        url = finalArgs.getString("url");
                        // Only url, openScale (false when absent) and activityInner reach the
                        // fragment; other intent extras are not passed on.
                        bundle.putBoolean("openScale", finalArgs.getBoolean("openScale", false));
                        bundle.putString("url", url);
                        bundle.putBoolean("activityInner", true);
                        webFragment.setArguments(bundle);

                        // Each class is built through its no-argument constructor. One that throws
                        // is logged and skipped, so the rest are still registered.
                        for (Map.Entry entry : (Set<Map.Entry>) getFragmentClasses().entrySet()) {
                            try {
                                webFragment.addJsInterface(((Class) entry.getValue()).newInstance(), (String) entry.getKey());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        fragmentTransaction.add(R.id.flContainer, webFragment);
                        fragmentTransaction.commit();
                    }
                }
            });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgBack) {
            onBackPressed();
        } else if (id == R.id.imgClose) {
            finish();
        } else if (id == R.id.imgRefresh) {
            if (webFragment != null) {
                webFragment.reloadWebView();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page's history first. The activity is left only when there is no
        // earlier page or the fragment has not arrived yet.
        if (webFragment != null && webFragment.canGoBack())
            webFragment.goBack();
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relies on webFragment having been set by the router callback before any result comes
        // back.
        webFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because the map is static, this empties it for every instance, so a page opened
        // afterwards gets no JS interfaces unless they are registered again.
        fragmentClasses.clear();
    }

    @Override
    public void onScriptError(String errorMessage) {
        // The intent's title wins over the error text; the error is shown only when no title was
        // given.
        if (!TextUtils.isEmpty(title))
            titleView.setText(title);
        else
            titleView.setText(errorMessage);
    }

    /**
     * A page's changeWebTitle (the JS bridge) shows its title in the toolbar.
     */
    @Override
    public void setWebTitle(String title) {
        onScriptMessage(title);
    }

    @Override
    public void onScriptMessage(String data) {
        // Posting to the UI thread lets callers on other threads change the title view.
        ECloudWebActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleView.setText(data);
            }
        });
    }
}
