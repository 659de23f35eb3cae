/*
 * Shows a web page for the route "/base/webFullScreen" without a toolbar. The window draws page
 * content behind a transparent status bar. onCreate sets up the window before inflating the
 * layout. It then requests the "/base/webcontainer" fragment, which gets the url, openScale and
 * activityInner arguments and is added to flContainer. The window setup is repeated on each
 * resume.
 */
package com.telrolia.ecloudbase.web;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.didi.drouter.annotation.Router;
import com.didi.drouter.router.Result;
import com.didi.drouter.router.RouterCallback;
import com.telrolia.ecloudbase.R;
import com.telrolia.ecloudbase.base.BaseActivity;
import app.web.WebContainerFragment;
import app.core2.GreenChannelKt;
import router.Router2;

@Router(path = "/base/webFullScreen")
public class ECloudWebNoActionBarActivity extends BaseActivity {
    public WebContainerFragment webFragment;
    public String url;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the window flags are already in place when the layout is
        // first laid out.
        applyImmersiveWindow(this);
        setContentView(R.layout.activity_ecloud_web_no_action_bar);
        initViews();
        String title = getIntent().getStringExtra("title");
        recordModuleLog("webView", title == null ? "" : title, "/base/webFullScreen", this.url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied again on each resume, so the window setup is restored whenever the activity
        // returns to the foreground.
        applyImmersiveWindow(this);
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
                        // getBoolean without a default yields false when "openScale" is absent.
                        bundle.putBoolean("openScale", finalArgs.getBoolean("openScale"));
                        bundle.putString("url", url);
                        bundle.putBoolean("activityInner", true);
                        webFragment.setArguments(bundle);
                        fragmentTransaction.add(R.id.flContainer, webFragment);
                        fragmentTransaction.commit();
                    }

                }
            });

    }

    /**
     * Prepares the given activity's window so its content extends under a transparent status bar.
     */
    public void applyImmersiveWindow(Activity paramActivity) {
        View decorView = paramActivity.getWindow().getDecorView();
        // setStatusBarColor has no effect while the translucent status flag is set, so the
        // translucent flags are cleared first.
        paramActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // LAYOUT_FULLSCREEN lays content out under the status bar. LAYOUT_STABLE keeps the insets
        // reported to the content the same as the bars show or hide.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // This flag must be set for the window to paint the status bar with the color chosen
        // below.
        paramActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Page content shows behind the transparent status bar.
        paramActivity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

}
