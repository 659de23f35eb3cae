package network;

import android.text.TextUtils;

import com.telrolia.debuginfo.network.RequestCaptureInterceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import app.core2.AppConstants;
import app.download2.ProgressInterceptor;
import app.download2.ProgressListener;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one HTTP client: OkHttp with the app's interceptors and cookies, and Retrofit on the
 * base URL (ECloudApplication sets it from AppConstants.baseUrl). Services are created once per
 * client and cached; changing the base URL, the interceptors or the session builds the client
 * again and drops the cached services.
 */
public class ApiManager {

    /**
     * Used when AppConstants.baseUrl is empty when the manager is first built.
     */
    public static final String DEFAULT_BASE_URL = "http://localhost/";
    public static final String SESSION_HEADER = "session";
    public static final int TIMEOUT_SECONDS = 30;

    /**
     * Volatile so the check outside the lock sees a fully built manager.
     */
    public static volatile ApiManager instance;

    public final List<Interceptor> interceptors = new ArrayList<>();
    public final List<Interceptor> networkInterceptors = new ArrayList<>();
    public final Map<Class<?>, Object> serviceCache = new ConcurrentHashMap<>();
    public final MemoryCookieJar cookieJar = new MemoryCookieJar();
    public String baseUrl;
    public String session;
    public OkHttpClient okHttpClient;
    public Retrofit retrofit;

    public ApiManager() {
        // AppConstants.baseUrl is read once here; later changes go through setBaseUrl.
        baseUrl = normalize(TextUtils.isEmpty(AppConstants.baseUrl) ? DEFAULT_BASE_URL : AppConstants.baseUrl);
    }

    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    public static ApiManager instance() {
        return getInstance();
    }

    public static Retrofit getRetrofit() {
        return getInstance().retrofit();
    }

    /**
     * Retrofit needs a base URL that ends with '/'.
     */
    public static String normalize(String url) {
        // A URL ending in "api" gets "api/"; one already ending in '/' is kept.
        return url.endsWith("/") ? url : url + "/";
    }

    public synchronized String getBaseUrl() {
        return baseUrl;
    }

    public synchronized void setBaseUrl(String url) {
        // Null or empty keeps the current URL.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String normalized = normalize(url);
        // An unchanged URL keeps Retrofit and the services; a new one drops them but keeps the
        // OkHttp client, its cookies and connections.
        if (!normalized.equals(baseUrl)) {
            baseUrl = normalized;
            retrofit = null;
            serviceCache.clear();
        }
    }

    /**
     * Installs interceptor; one of the same class installed before is replaced, so set-up that
     * runs again does not retry or refresh twice.
     */
    public synchronized void addInterceptor(Interceptor interceptor) {
        replaceOrAdd(interceptors, interceptor);
        rebuild();
    }

    public synchronized void addNetworkInterceptor(Interceptor interceptor) {
        replaceOrAdd(networkInterceptors, interceptor);
        rebuild();
    }

    public static void replaceOrAdd(List<Interceptor> list, Interceptor interceptor) {
        for (int i = 0; i < list.size(); i++) {
            // Matched by exact class; a subclass counts as another interceptor. Replacing in place
            // keeps the order.
            if (list.get(i).getClass() == interceptor.getClass()) {
                list.set(i, interceptor);
                return;
            }
        }
        list.add(interceptor);
    }

    public synchronized boolean hasInterceptor(Interceptor interceptor) {
        return interceptors.contains(interceptor);
    }

    /**
     * add/remove change the interceptor list without building the client; apply builds it.
     */
    public synchronized void add(Interceptor interceptor) {
        // Unlike addInterceptor, duplicates are allowed and the client stays as built until apply.
        interceptors.add(interceptor);
    }

    public synchronized void remove(Interceptor interceptor) {
        interceptors.remove(interceptor);
    }

    public synchronized boolean contains(Interceptor interceptor) {
        return interceptors.contains(interceptor);
    }

    public synchronized void apply() {
        rebuild();
    }

    /**
     * The session id sent with every request (developer mode), or null for none.
     */
    public synchronized void setSession(String session) {
        // No rebuild needed: SessionInterceptor reads the session on each request.
        this.session = session;
    }

    public synchronized String getSession() {
        return session;
    }

    public synchronized void rebuild() {
        // The next request builds all three again from the current lists; services handed out
        // before keep the old client.
        okHttpClient = null;
        retrofit = null;
        serviceCache.clear();
    }

    public MemoryCookieJar getCookieJar() {
        return cookieJar;
    }

    public Map<Class<?>, Object> getServiceCache() {
        return serviceCache;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = newClientBuilder().build();
        }
        return okHttpClient;
    }

    public synchronized OkHttpClient.Builder newClientBuilder() {
        // SessionInterceptor comes first, so the added interceptors already see the session
        // header.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .cookieJar(cookieJar)
                .addInterceptor(new SessionInterceptor());
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        for (Interceptor interceptor : networkInterceptors) {
            builder.addNetworkInterceptor(interceptor);
        }
        // Added after the other network interceptors, so the capture sees the request as it goes
        // out.
        builder.eventListenerFactory(RequestCaptureInterceptor.INSTANCE).addNetworkInterceptor(RequestCaptureInterceptor.INSTANCE);
        return builder;
    }

    public synchronized Retrofit retrofit() {
        if (retrofit == null) {
            retrofit = newRetrofit(getOkHttpClient());
        }
        return retrofit;
    }

    public Retrofit newRetrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        // Keyed by service interface; setBaseUrl and rebuild clear it, so the next call creates on
        // the new Retrofit.
        Object cached = serviceCache.get(service);
        if (cached == null) {
            cached = retrofit().create(service);
            serviceCache.put(service, cached);
        }
        return (T) cached;
    }

    public <T> T createService(Class<T> service) {
        return create(service);
    }

    public <T> T getService(Class<T> service) {
        return create(service);
    }

    public <T> T getApiService(Class<T> service) {
        return create(service);
    }

    /**
     * A service on its own client that reports the download progress of each response body to
     * the listener (none when null); not cached.
     */
    public <T> T create(ProgressListener listener, Class<T> service) {
        if (listener == null) {
            return create(service);
        }
        // newBuilder shares the main client's connection pool and keeps its interceptors, cookies
        // and timeouts.
        OkHttpClient client = getOkHttpClient().newBuilder()
                .addNetworkInterceptor(new ProgressInterceptor(listener))
                .build();
        // A new Retrofit each call, not cached.
        return newRetrofit(client).create(service);
    }

    public <T> T createService(ProgressListener listener, Class<T> service) {
        return create(listener, service);
    }

    public <T> T createDownloadService(ProgressListener listener, Class<T> service) {
        return create(listener, service);
    }

    public <T> T createWithProgress(ProgressListener listener, Class<T> service) {
        return create(listener, service);
    }

    /**
     * Adds the developer-mode session header while a session is set.
     */
    public class SessionInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            String current = getSession();
            Request request = chain.request();
            // An empty session counts as none.
            if (!TextUtils.isEmpty(current)) {
                // header replaces a session header the request already has rather than adding a
                // second.
                request = request.newBuilder().header(SESSION_HEADER, current).build();
            }
            return chain.proceed(request);
        }
    }

    /**
     * Keeps cookies in memory per host, replacing a cookie of the same name, and drops expired
     * ones when read.
     */
    public static class MemoryCookieJar implements CookieJar {
        public final Map<String, List<Cookie>> store = new ConcurrentHashMap<>();

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // The lists are plain ArrayLists; the map alone does not guard them.
            synchronized (store) {
                // Kept by host only; domain, path and secure flag are checked later by
                // Cookie.matches.
                List<Cookie> list = store.get(url.host());
                if (list == null) {
                    list = new ArrayList<>();
                    store.put(url.host(), list);
                }
                for (Cookie cookie : cookies) {
                    // Backwards so removing does not skip an entry; a cookie of the same name is
                    // replaced whatever its path.
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (list.get(i).name().equals(cookie.name())) {
                            list.remove(i);
                        }
                    }
                    list.add(cookie);
                }
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            for (Cookie cookie : loadCookies(url)) {
                if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
            return result;
        }

        /**
         * All unexpired cookies kept for the url's host.
         */
        public List<Cookie> loadCookies(HttpUrl url) {
            // A copy, so callers iterate without holding the lock.
            List<Cookie> result = new ArrayList<>();
            synchronized (store) {
                List<Cookie> list = store.get(url.host());
                if (list == null) {
                    return result;
                }
                long now = System.currentTimeMillis();
                for (int i = list.size() - 1; i >= 0; i--) {
                    // Expired cookies are removed from the store, not only left out.
                    if (list.get(i).expiresAt() < now) {
                        list.remove(i);
                    }
                }
                result.addAll(list);
            }
            return result;
        }
    }
}
