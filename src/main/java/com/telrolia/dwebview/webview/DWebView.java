package com.telrolia.dwebview.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.webview.callback.ValueSink;
import parcel.ShareInfo2;

/**
 * The page view of the web screens. It keeps the record of the JS calls made on it, which the
 * debug-info dialog lists per page.
 * <p>
 * JS objects are added under a namespace (addJavascriptObject): the page calls
 * {@code _dsbridge.call("namespace.method", "{\"data\":..., \"_dscbstub\":\"cb\"}")}; a method
 * taking (Object) answers at once, one taking (Object, ValueSink) answers through the page's
 * callback {@code cb}, which is removed once the sink completes.
 */
public class DWebView extends WebView {

    private final List<ShareInfo2> callRecordWrapperList = new ArrayList<>();
    /**
     * The key "" holds the object for calls with no namespace, and a null namespace maps to it.
     */
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new BridgeEntry(), "_dsbridge");
    }

    /**
     * The one object the page script sees ("_dsbridge"); it routes each call to the added objects
     * and records it (method, arguments, answer).
     */
    public class BridgeEntry {
        /**
         * WebView calls this on its own background thread, not the main thread.
         */
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            String ret = callJavaMethod(methodName, argStr);
            callRecordWrapperList.add(new ShareInfo2(methodName, argStr, ret));
            return ret;
        }
    }

    /**
     * This returns the live list, not a copy.
     */
    public List<ShareInfo2> getCallRecordWrapperList() {
        return callRecordWrapperList;
    }

    /**
     * Adds a Java object whose @JavascriptInterface methods the page can call as "namespace.method".
     */
    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    /**
     * Runs one call from the page and returns the answer as JSON: {"code":0,"data":...} on
     * success, {"code":-1,"data":""} when no such method can be called.
     */
    String callJavaMethod(String methodName, String argStr) {
        String namespace = "";
        // Only the last dot splits: "a.b.c" gives namespace "a.b" and method "c". A name with no
        // dot uses namespace "".
        int dot = methodName.lastIndexOf('.');
        if (dot >= 0) {
            namespace = methodName.substring(0, dot);
            methodName = methodName.substring(dot + 1);
        }
        JSONObject ret = new JSONObject();
        try {
            // Preset to the failure answer, so an early return or any exception before success
            // yields code -1.
            ret.put("code", -1);
            ret.put("data", "");
            Object jsb = javaScriptNamespaceInterfaces.get(namespace);
            if (jsb == null) {
                return ret.toString();
            }
            Object arg = null;
            String callback = null;
            if (argStr != null && !argStr.isEmpty()) {
                JSONObject args = new JSONObject(argStr);
                arg = args.opt("data");
                callback = args.optString("_dscbstub", null);
            }
            // The (Object, ValueSink) form is tried first, so it wins when a class has both forms.
            Method method = findMethod(jsb.getClass(), methodName, true);
            boolean async = method != null;
            if (method == null) {
                method = findMethod(jsb.getClass(), methodName, false);
            }
            // Only annotated methods answer, even though getMethods lists every public one,
            // inherited ones included.
            if (method == null || method.getAnnotation(JavascriptInterface.class) == null) {
                return ret.toString();
            }
            method.setAccessible(true);
            Object result;
            if (async) {
                result = null;
                // The async call answers code 0 with data "" at once; its values go to the
                // callback later.
                method.invoke(jsb, arg, new PageCallback(callback));
            } else {
                result = method.invoke(jsb, arg);
            }
            ret.put("code", 0);
            ret.put("data", result == null ? "" : result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    private static Method findMethod(Class<?> cls, String name, boolean async) {
        for (Method m : cls.getMethods()) {
            Class<?>[] p = m.getParameterTypes();
            // Parameter types must be exactly Object. A method taking String never matches.
            if (!m.getName().equals(name) || p.length != (async ? 2 : 1) || p[0] != Object.class) {
                continue;
            }
            if (!async || p[1] == ValueSink.class) {
                return m;
            }
        }
        return null;
    }

    /**
     * Hands values of an asynchronous call back to the page's callback function.
     */
    private class PageCallback implements ValueSink<Object> {
        private final String callback;

        PageCallback(String callback) {
            this.callback = callback;
        }

        @Override
        public void onValue(Object o) {
            send(o, false);
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void complete(Object o) {
            send(o, true);
        }

        private void send(Object value, boolean complete) {
            // Without a _dscbstub in the arguments, values from the sink are dropped.
            if (callback == null) {
                return;
            }
            try {
                JSONObject ret = new JSONObject();
                ret.put("code", 0);
                ret.put("data", value == null ? "" : value);
                // The JSON is URL-encoded so quotes or line breaks in the value cannot end the
                // script's string. URLEncoder writes a space as "+", which decodeURIComponent
                // leaves as is, so it becomes %20: "a b" turns into "a%20b".
                StringBuilder script = new StringBuilder("try{").append(callback)
                        .append("(JSON.parse(decodeURIComponent(\"")
                        .append(java.net.URLEncoder.encode(ret.toString(), "UTF-8").replace("+", "%20"))
                        .append("\")).data);");
                if (complete) {
                    // After completion the page's callback is deleted, so any later send calls
                    // nothing and the catch swallows the error.
                    script.append("delete window.").append(callback).append(";");
                }
                script.append("}catch(e){};");
                // evaluateJavascript must run on the main thread, while bridge calls arrive on
                // another thread.
                mainHandler.post(() -> evaluateJavascript(script.toString(), null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
