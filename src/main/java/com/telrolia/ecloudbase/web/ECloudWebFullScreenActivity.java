/*
 * Shows a web page with no toolbar in an immersive window. onCreate inflates the layout and
 * requests the "/base/webcontainer" fragment from the router. When the fragment arrives, it
 * receives the url extra and the activityInner flag and is added to flContainer. Immersive mode is
 * applied on every resume.
 */
package com.telrolia.ecloudbase.web;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.didi.drouter.router.Result;
import com.didi.drouter.router.RouterCallback;
import com.telrolia.ecloudbase.R;
import com.telrolia.ecloudbase.base.BaseActivity;
import app.web.WebContainerFragment;
import app.core2.GreenChannelKt;
import app.core2.WindowUtils;
import router.Router2;

public class ECloudWebFullScreenActivity extends BaseActivity {
    public WebContainerFragment webFragment;
    public String url;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_ecloudwebfullscreen);
        initViews();
        // A missing title becomes "" for the log.
        String title = getIntent().getStringExtra("title");
        // url is assigned only in the router callback, so it is still null here unless that
        // callback has already run.
        recordModuleLog("webView", title == null ? "" : title, "/base/webFullScreen", this.url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on each resume rather than once, so the immersive state is set again whenever
        // the activity returns to the foreground.
        applyFullScreen(this);
    }

    public final void initViews() {
        loadWebContainer();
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
                            // Only url and activityInner are passed; no openScale flag is set and
                            // no JS interfaces are added for this host.
                            bundle.putString("url", url);
                            bundle.putBoolean("activityInner", true);
                            webFragment.setArguments(bundle);
                            fragmentTransaction.add(R.id.flContainer, webFragment);
                            fragmentTransaction.commit();
                        }

                    }
                });

    }

    public void applyFullScreen(Activity activity) {
        WindowUtils.INSTANCE.makeActivityImmersive(activity);
    }
}
