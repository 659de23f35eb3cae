/*
 * Hosts a web page for the route "/base/webconfigure". The "hideTitle" extra chooses between two
 * layouts. The extras read in onCreate are kept in a field, then handed to the
 * "/base/webcontainer" fragment fetched through the router. When the fragment arrives, it gets the
 * url and openScale values plus one new instance of each registered JS interface class, and it is
 * added to flContainer. The toolbar buttons, the back key and the script callbacks drive the
 * fragment and the title the same way as in ECloudWebActivity.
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

@Router(path = "/base/webconfigure")
public class ECloudWebCofActivity extends BaseActivity implements ScriptCallback,View.OnClickListener, TitleChangeable {
    public TextView titleView;
    public String title = "";
    public WebContainerFragment webFragment;
    public String url;
    /**
     * Set in onCreate and never null afterwards. loadWebContainer reads it, so it must not run
     * before onCreate assigns it.
     */
    public Bundle extras;
    /**
     * Static registry of JS interface classes by exposed name. It is shared by every instance and
     * cleared in onDestroy.
     */
    public static final HashMap<String, Class<?>> fragmentClasses = new HashMap();
    public static HashMap getFragmentClasses() { return fragmentClasses; }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        if (extras == null){extras = new Bundle();}
        // Only the string "true" selects the hidden-title layout. A missing key, any other string
        // or a non-string value keeps the normal layout.
        if (extras.getString("hideTitle", "false").equals("true")) {
            // initTopBar still looks up topBar, tvTitle, imgBack, imgClose and imgRefresh, so this
            // layout must contain them as well.
            setContentView(R.layout.base_activity_ecloudweb_hidetitle);
        } else {
            setContentView(R.layout.base_activity_ecloudweb);
        }
        initViews();
        if (this.title == null) {
            this.title = "";
        }

        // url is assigned only inside the router callback, so it holds a value here only if that
        // callback has already run.
        this.recordModuleLog("webView", this.title, "/base/web", this.url);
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
        if (!TextUtils.isEmpty(title))
            titleView.setText(title);
        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.imgClose).setOnClickListener(this);
        findViewById(R.id.imgRefresh).setOnClickListener(this);

        setSupportActionBar(toolbar);
    }

    public final void loadWebContainer() {
        //获取bundle
        Bundle args = extras;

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
                            url = args.getString("url");
                            // Only url, openScale (false when absent) and activityInner are copied
                            // into the fragment's fresh arguments.
                            bundle.putBoolean("openScale", args.getBoolean("openScale", false));
                            bundle.putString("url",url);
                            bundle.putBoolean("activityInner", true);
                            webFragment.setArguments(bundle);

                            // Each class gets a new instance from its no-argument constructor. A
                            // failure is logged, and the loop moves on to the next entry.
                            for (Map.Entry entry : (Set<Map.Entry>) getFragmentClasses().entrySet()) {
                                try {
                                    webFragment.addJsInterface(((Class) entry.getValue()).newInstance(),(String)entry.getKey() );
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
        // earlier page or the fragment is not set.
        if (webFragment != null && webFragment.canGoBack())
            webFragment.goBack();
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relies on webFragment having been set by the router callback before a result is
        // delivered.
        webFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static map removes registrations for all instances, so later pages start
        // without JS interfaces until they are registered again.
        fragmentClasses.clear();
    }

    @Override
    public void onScriptError(String errorMessage) {
        // The intent's title takes priority, and the error message shows only when no title was
        // supplied.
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
        // Posting to the UI thread lets the title change when this is called off the main thread.
        ECloudWebCofActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleView.setText(data);
            }
        });
    }
}
