package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telrolia.dwebview.wrapper.WebViewWrapper;

/**
 * Base of the web page fragments: its view is the page's WebViewWrapper.
 */
public class BaseWebFragment extends Fragment {

    protected WebViewWrapper webViewWrapper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webViewWrapper = new WebViewWrapper(inflater.getContext());
        return webViewWrapper;
    }

    public WebViewWrapper getWebViewWrapper() {
        return webViewWrapper;
    }
}
