package com.telrolia.ecloudbase.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.telrolia.dwebview.wrapper.WebViewWrapper;
import com.telrolia.ecloudbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import app.dialog.AlertDialogFragment;
import app.web.WebTestSupport;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest extends WebTestSupport {

    /**
     * The title may be null, as for the policy page, whose toolbar title then comes from the page
     * itself.
     */
    private static Bundle extras(String url, String title) {
        Bundle extras = new Bundle();
        extras.putString("url", url);
        extras.putString("title", title);
        return extras;
    }

    @Test
    public void eachWebRouteOpensItsScreenOnThePageAndARelativeUrlIsOnTheOrgsServer() throws Exception {
        logIn();
        // Paired by index with the screens below: routes[i] must open screens[i], so both arrays
        // keep the same order.
        String[] routes = {"/base/web", "/base/webnorefresh", "/base/webconfigure", "/base/webFullScreen"};
        Class<?>[] screens = {ECloudWebActivity.class, ECloudWebNoRefreshActivity.class, ECloudWebCofActivity.class,
                ECloudWebNoActionBarActivity.class};
        for (int i = 0; i < routes.length; i++) {
            AppCompatActivity screen = openRoute(routes[i], extras("h5/index.html", "巡查"));
            assertEquals(screens[i], screen.getClass());
            WebView page = webFragment(screen).getWebViewWrapper().getWebView();
            // A relative url is loaded with the org server's base url put in front of it.
            assertEquals(server.baseUrl() + "h5/index.html", shadowOf(page).getLastLoadedUrl());
        }
        // An absolute url is loaded as given. hideTitle is the text "true", not a boolean extra.
        Bundle hideTitle = extras(server.baseUrl() + "h5/a.html", "");
        hideTitle.putString("hideTitle", "true");
        assertEquals(View.GONE, openRoute("/base/webconfigure", hideTitle).findViewById(R.id.topBar).getVisibility());
        assertEquals(View.GONE, openRoute("/base/webnorefresh", extras("h5/a.html", "")).findViewById(R.id.imgRefresh).getVisibility());

        AppCompatActivity policy = openRoute("/base/policyWebView", extras(server.baseUrl() + "policy.html", null));
        WebView policyPage = webFragment(policy).getWebViewWrapper().getWebView();
        assertEquals(server.baseUrl() + "policy.html", shadowOf(policyPage).getLastLoadedUrl());
        // With a null title, the page's own title fills the toolbar.
        shadowOf(policyPage).getWebChromeClient().onReceivedTitle(policyPage, "隐私政策");
        assertEquals("隐私政策", ((TextView) policy.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void theToolbarShowsTheTitleTheProgressRefreshesAndBackWalksThePageHistoryFirst() throws Exception {
        logIn();
        AppCompatActivity screen = openRoute("/base/web", extras(server.baseUrl() + "h5/index.html", "巡查记录"));
        TextView title = screen.findViewById(R.id.tvTitle);
        WebViewWrapper wrapper = webFragment(screen).getWebViewWrapper();
        ShadowWebView page = shadowOf(wrapper.getWebView());
        assertEquals("巡查记录", title.getText().toString());
        page.getWebChromeClient().onReceivedTitle(wrapper.getWebView(), "页面标题");
        // Idled so whatever the callback posted runs before the title is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("页面标题", title.getText().toString());

        page.getWebChromeClient().onProgressChanged(wrapper.getWebView(), 40);
        assertEquals(40, wrapper.getWebHorizenProgressBar().getProgress());
        assertEquals(View.VISIBLE, wrapper.getWebHorizenProgressBar().getVisibility());
        // The success callbacks finish the load, and once the next load is idled the bar is hidden
        // again.
        page.performSuccessfulPageLoadClientCallbacks();
        wrapper.getWebView().loadUrl(server.baseUrl() + "h5/detail.html");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, wrapper.getWebHorizenProgressBar().getVisibility());

        screen.findViewById(R.id.imgRefresh).performClick();
        assertEquals(1, page.getReloadInvocations());

        // With two history entries, the first back goes back in the page and keeps the screen.
        // With no entry left to go back to, back finishes it.
        page.pushEntryToHistory(server.baseUrl() + "h5/index.html");
        page.pushEntryToHistory(server.baseUrl() + "h5/detail.html");
        screen.findViewById(R.id.imgBack).performClick();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.imgBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPageThatFailsToLoadIsToldInADialog() throws Exception {
        logIn();
        AppCompatActivity screen = openRoute("/base/web", extras(server.baseUrl() + "h5/missing.html", ""));
        WebView page = webFragment(screen).getWebViewWrapper().getWebView();
        shadowOf(page).getWebViewClient().onReceivedError(page, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(server.baseUrl() + "h5/missing.html"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        }, new WebResourceError() {
            // -2 is WebViewClient.ERROR_HOST_LOOKUP. The dialog shows the error's description, not
            // its code.
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The dialog is the second fragment, after the page's own web fragment.
        Fragment dialog = screen.getSupportFragmentManager().getFragments().get(1);
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ((AlertDialogFragment) dialog).contentView.getText().toString());
    }
}
