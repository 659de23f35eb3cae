/*
 * Stand-in for AndroidVideoCache's HeaderInjector (com.danikula:videocache, not served here): the
 * request headers to send for a url.
 */
package com.danikula.videocache.headers;

import java.util.Map;

public interface HeaderInjector {
    Map<String, String> addHeaders(String url);
}
