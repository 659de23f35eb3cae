/*
 * JS bridge bound to a fragment. Its logout override passes data and callback straight to the
 * inherited WebJsBridge behaviour.
 */
package com.telrolia.skmainpage.jsapi;

import androidx.fragment.app.Fragment;

import app.webview.callback.ValueSink;

import app.jsbridge.WebJsBridge;

public class SkWebJsApi extends WebJsBridge {

    public SkWebJsApi(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void logout(Object data, ValueSink callback) {
        super.logout(data, callback);
    }
}
