/*
 * Hosts a web page for the route "/base/webnorefresh" under a toolbar that shows only the back
 * button. It fills the title from the "title" extra. It then fetches the "/base/webcontainer"
 * fragment through the router and, when it arrives, passes it url, openScale and activityInner. It
 * also adds one new instance of each class in the static fragmentClasses map as a JS interface and
 * attaches it to flContainer. Back walks the page history before leaving, and script callbacks set
 * the toolbar title on the UI thread.
 */
package com.telrolia.ecloudbase.web;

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

@Router(path = "/base/webnorefresh")
public class ECloudWebNoRefreshActivity extends BaseActivity implements ScriptCallback, View.OnClickListener, TitleChangeable {
    public TextView titleView;
    public String title = "";
    public WebContainerFragment webFragment;
    public String url;
    /**
     * Static registry of JS interface classes keyed by exposed name. It is shared by every
     * instance and emptied in onDestroy.
     */
    public static final HashMap<String, Class<?>> fragmentClasses = new HashMap();

    public static HashMap getFragmentClasses() {
        return fragmentClasses;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_ecloudweb);
        initViews();
        // getString returns null when the extras lack "title", so this keeps null out of the log
        // call.
        if (title == null) {
            title = "";
        }
        // url is assigned only inside the router callback, so it holds a value here only if that
        // callback has already run.
        recordModuleLog("webView", title, "/base/webnorefresh", this.url);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public final void initViews() {
        initTopBar();
        loadWebContainer();
        // Refresh and close are hidden after initTopBar has attached their listeners, so back is
        // the only toolbar button left to tap.
        findViewById(R.id.imgRefresh).setVisibility(View.GONE);
        findViewById(R.id.imgClose).setVisibility(View.GONE);

    }

    public final void initTopBar() {
        Toolbar toolbar = findViewById(R.id.topBar);
        titleView = toolbar.findViewById(R.id.tvTitle);
        if (getIntent().getExtras() != null)
            title = getIntent().getExtras().getString("title");
        // An empty or missing title leaves the layout's default text until a page sets one.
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
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        webFragment = (WebContainerFragment) fragment;
                        //访问网址
                        Bundle bundle = new Bundle();
                        //访问地址
                        url = finalArgs.getString("url");
                        // getBoolean without a default yields false when "openScale" is absent.
                        bundle.putBoolean("openScale", finalArgs.getBoolean("openScale"));
                        bundle.putString("url", url);
                        bundle.putBoolean("activityInner", true);
                        webFragment.setArguments(bundle);

                        // Each registered class is built with its no-argument constructor. One
                        // that throws is logged and skipped, and the loop continues with the rest.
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
        // earlier page or the fragment has not arrived.
        if (webFragment != null && webFragment.canGoBack())
            webFragment.goBack();
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map is static, so this clears registrations for every instance. Later pages get no
        // JS interfaces unless they are registered again.
        fragmentClasses.clear();
    }

    @Override
    public void onScriptError(String errorMessage) {
        // The intent's title takes priority over the error text, which is shown only when no title
        // was given.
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
        // Posting to the UI thread lets callers on other threads update the title view.
        ECloudWebNoRefreshActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleView.setText(data);
            }
        });
    }
}
