package com.telrolia.dwebview.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import parcel.ShareInfo2;

/**
 * The page view of the web screens. It keeps the record of the JS calls made on it, which the
 * debug-info dialog lists per page.
 */
public class DWebView extends WebView {

    private final List<ShareInfo2> callRecordWrapperList = new ArrayList<>();

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<ShareInfo2> getCallRecordWrapperList() {
        return callRecordWrapperList;
    }
}
