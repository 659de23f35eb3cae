/*
 * Drives the main screen by reading data from MainModel or from routed services and pushing
 * results to MainView on the Android main thread. Most methods start an RxJava chain and add its
 * Disposable to mCompositeDisposable from BasePresenter. loadMainPageTabs builds the tab bar and,
 * only after every tab is added, hands the launch intent to handlePushIntent. The badge, notice,
 * org, update and log-upload methods are independent and may be called in any order. The only
 * state kept here is the uploadingLog flag and the last-upload timestamp stored in preferences.
 */
package app.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrolia.dwebview.webview.DWebView;
import com.telrolia.ecloud.MainActivity;
import com.telrolia.ecloudbase.api.bean.BaseHttpBean;
import com.telrolia.ecloudbase.api.bean.UpdateInfo;
import com.telrolia.ecloudbase.base.BaseApplication;
import com.telrolia.ecloudbase.common.EPConfigBean.MainPageTabsBean;
import com.telrolia.ecloudbase.iprovider.IAccountProvider;
import com.telrolia.ecloudbase.mvp.presenter.BasePresenter;
import com.telrolia.module_pritedor.bean.Org.DataBean;

import app.core2.AccountConfigHelper;
import app.core2.AppContext;
import app.core2.DeveloperMode;
import app.core2.DeviceIdUtil;
import app.core2.LogUploader2;
import app.session2.AuthSession;
import app.update.RecoveryModeHelper;

import io.reactivex.disposables.Disposable;
import event.EventBus;
import io.reactivex.functions.Predicate;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import logging.Logger2;
import org.reactivestreams.Publisher;
import router.Router2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import scheduler.RxSchedulers;
import badge.BadgeService.BadgeCount;
import services.NoticeService;
import push.PushAliasService;
import util.AppInfoUtil;
import prefs.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainPresenter extends BasePresenter<MainView, MainModel> {
    /**
     * Set true just before a log upload is subscribed and cleared in both its success and error
     * callbacks. uploadLogOnResume reads it so a second upload is not started while one is in
     * flight.
     */
    public final AtomicBoolean uploadingLog = new AtomicBoolean(false);

    @Override
    public MainModel getModel() {
        // Returns a fresh MainModel on every call; the methods below always go through the mModel
        // field instead.
        return new MainModel();
    }

    /**
     * 先加载本地的配置
     */
    public void showCachedConfig() {
        JSONObject globalSetting = mModel.getGlobalSetting();
        // Only a non-null object with at least one key reaches the view; an empty cached config
        // leaves the view unchanged.
        if (globalSetting != null && globalSetting.length() > 0) {
            mView.showConfig(globalSetting);
        }
    }

    /**
     * 根据后台设置加载TAB
     *
     * @param intent 主要是用于跳转
     */
    public void loadMainPageTabs(final Intent intent) {
        // Chain: parse the cached tab JSON, flatten it, drop tabs without a route, de-duplicate,
        // collect, let the model filter the list, then flatten again so the view gets one addTab
        // call per tab in order. The completion action runs only after the last addTab, so a push
        // that targets a tab finds it already present. In RxJava an error ends the stream without
        // completion, so on failure the intent is never handled.
        Disposable disposable = Flowable.create(new FlowableOnSubscribe<List<MainPageTabsBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<MainPageTabsBean>> e) throws Exception {
                JSONArray tabs = mModel.getMainPageTabs();
                Gson gson = new Gson();
                // The TypeToken keeps the generic element type, so Gson builds MainPageTabsBean
                // objects rather than untyped maps.
                List<MainPageTabsBean> mainPageTabsBeans = gson.fromJson(tabs.toString(), new TypeToken<ArrayList<MainPageTabsBean>>() {
                }.getType());
                e.onNext(mainPageTabsBeans);
                e.onComplete();
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(RxSchedulers.getMainScheduler())
                .flatMap(new Function<List<MainPageTabsBean>, Publisher<MainPageTabsBean>>() {
                    @Override
                    public Publisher<MainPageTabsBean> apply(List<MainPageTabsBean> mainPageTabsBeans) throws Exception {
                        return Flowable.fromIterable(mainPageTabsBeans);
                    }
                })
                .filter(new Predicate<MainPageTabsBean>() {
                    @Override
                    public boolean test(MainPageTabsBean mainPageTabsBean) throws Exception {
                        // Tabs whose route is null or empty are dropped here, before
                        // de-duplication, so they never reach the view.
                        return !TextUtils.isEmpty(mainPageTabsBean.getRoute());
                    }
                })
                // 按路由地址去重
                .distinct(new Function<MainPageTabsBean, String>() {
                    @Override
                    public String apply(MainPageTabsBean mainPageTabsBean) throws Exception {
                        // Keeps the first tab per key. The two web container routes get route plus
                        // name as their key: tabs named A and B on /base/webcontainer give
                        // /base/webcontainerA and /base/webcontainerB, and both survive. Two tabs
                        // sharing any other route collapse to the first one.
                        String route = mainPageTabsBean.getRoute();
                        if ("/base/webcontainer".equals(route) || "/base/webtitlecontainer".equals(route)) {
                            return route + mainPageTabsBean.getName();
                        }
                        return mainPageTabsBean.getRoute();
                    }
                })
                .toList()
                .toFlowable()
                // 返回一个新的搜索到路径
                .map(new Function<List<MainPageTabsBean>, List<MainPageTabsBean>>() {
                    @Override
                    public List<MainPageTabsBean> apply(List<MainPageTabsBean> routeList) throws Exception {
                        return mModel.filterTabs(routeList);
                    }
                })
                .flatMap(new Function<List<MainPageTabsBean>, Publisher<MainPageTabsBean>>() {
                    @Override
                    public Publisher<MainPageTabsBean> apply(List<MainPageTabsBean> routeList) throws Exception {
                        return Flowable.fromIterable(routeList);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MainPageTabsBean>() {
                    @Override
                    public void accept(MainPageTabsBean mainPageTabsBean) throws Exception {
                        mView.addTab(mainPageTabsBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        handlePushIntent(intent);
                    }
                });
        // Tracked together with the presenter's other subscriptions so the whole chain can be
        // disposed with them.
        mCompositeDisposable.add(disposable);
    }

    /**
     * 加载消息的小红点
     */
    public void loadNoticeBadge() {
        // While a login is needed, nothing is fetched and nothing is subscribed.
        if (AuthSession.needsLogin()) {
            return;
        }
        Disposable disposable = Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(FlowableEmitter<Integer> e) throws Exception {
                boolean auth = mModel.isNoticeEnabled();
                // When notices are disabled the stream completes empty and the badge keeps its
                // current value. When they are enabled, the unread count from the routed
                // NoticeService is emitted once.
                if (auth) {
                    int count =
                            Router2.service(NoticeService.class).setAlias("/notification/noticeservice").getService().getUnreadCount();
                    e.onNext(count);
                } else {
                    e.onComplete();
                }
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(RxSchedulers.getMainScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // The unread count is shown on the tab whose route is /notification/entry.
                        mView.updateBadge("/notification/entry", "", integer);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * 启动消息的同步
     */
    public void startNoticeSync() {
        if (mModel.isNoticeEnabled()) {
            // A load starts only when notices are enabled and the model reports no sync in
            // progress, so repeated calls do not stack overlapping loads.
            if (!mModel.isNoticeSyncing()) {
                Disposable disposable =
                        Router2.service(NoticeService.class).setAlias("/notification/noticeservice").getService()
                                .loadNotices();
                mCompositeDisposable.add(disposable);
            }
        }
    }

    /**
     * 启动推送
     */
    public void startPushService() {
        // Resolves the push service by its router alias and asks it to register the alias.
        // loadOrgs calls this only when the current sysId appears in the org list.
        PushAliasService pushService =
                Router2.service(PushAliasService.class).setAlias("/main/pushservice").getService();
        pushService.setAlias();
    }

    /**
     * 处理push打开通知带过来的跳转
     *
     * @param intent 意图
     */
    public void handlePushIntent(Intent intent) {
        // The checks run in this order. A sysId that differs from the current one wins and opens
        // that system's page. Otherwise an empty route matters only for type workbenchNotice,
        // which switches to the workbench tab. Otherwise the route is started. For example, extras
        // with no route and type workbenchNotice switch tabs, while route /notification/detail
        // calls showNotification and then also starts that route.
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        String sysId = bundle.getString("sysId");
        // 判断是否是切换到其他系统
        if (!TextUtils.isEmpty(sysId)) {
            String currentSysId = AccountConfigHelper.getSysId();
            if (!sysId.equals(currentSysId)) {
                mView.openSysPage(sysId, bundle);
                return;
            }
        }
        String route = bundle.getString("route");
        String type = bundle.getString("type");
        if (TextUtils.isEmpty(route)) {
            if ("workbenchNotice".equals(type)) {
                // The tab switch needs the concrete MainActivity; any other MainView
                // implementation ignores this type.
                if (mView instanceof MainActivity) {
                    ((MainActivity) mView).switchTab("/workbench/entry");
                }
            }
            return;
        } else {
            // contains matches the substring anywhere in the route. The generic router start below
            // still runs afterwards, so notification routes get both calls.
            if (route.contains("/notification")) {
                // 消息路由特殊处理
                mView.showNotification(route, bundle);
            }
            // 路由跳转
            Router2.build(route).putExtras(bundle).start();
            // For workNotice with a non-empty url, a web page carrying only title and url is
            // opened 300 ms after the route is started, on the main looper. Without a url, only
            // the route is opened.
            if ("workNotice".equals(type)) {
                // 工作通知
                if (!TextUtils.isEmpty(bundle.getString("url"))) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Bundle webBundle = new Bundle();
                            webBundle.putString("title", bundle.getString("title"));
                            webBundle.putString("url", bundle.getString("url"));
                            Router2.build("/base/web").putExtras(webBundle).start();
                        }
                    }, 300);
                }
            }
        }
    }

    /**
     * 加载工作台小红点
     * <p>
     * badge是字符串还是整数呢？目前是整数
     */
    public void loadWorkbenchBadge() {
        // 判断如果是登录状态，获取
        if (isLoggedIn()) {
            // The map comes after observeOn, so the summing runs on the main thread. Counts 2, 0
            // and 5 give 7, and an empty list gives 0.
            Disposable disposable =
                    mModel.getWorkbenchBadges().subscribeOn(
                            RxSchedulers.getMainScheduler()).observeOn(AndroidSchedulers.mainThread())
                            .map(new Function<List<BadgeCount>, Integer>() {
                                @Override
                                public Integer apply(List<BadgeCount> badgeCounts) throws Exception {
                                    int count = 0;
                                    for (BadgeCount badgeCount : badgeCounts) {
                                        count += badgeCount.getCount();
                                    }
                                    return count;
                                }
                            })
                            .subscribe(new Consumer<Integer>() {
                                @Override
                                public void accept(Integer integer) throws Exception {
                                    // The refreshWorkbenchBadge event is posted before the
                                    // workbench tab is updated with the total.
                                    EventBus.post(new EventBus("refreshWorkbenchBadge"));
                                    mView.updateBadge("/workbench/entry", "", integer);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    throwable.printStackTrace();
                                    // On failure, falls back to the model's getWorkbenchBadgeCount
                                    // stream through refreshWorkbenchBadge.
                                    refreshWorkbenchBadge();
                                }
                            });
            mCompositeDisposable.add(disposable);
        }
    }

    /**
     * Fetches a single count and sets it on the workbench tab. Unlike loadWorkbenchBadge it does
     * not check login state, and no subscribeOn is applied, so the threading of the fetch is left
     * to the stream the model returns.
     */
    public final void refreshWorkbenchBadge() {
        Disposable disposable = mModel.getWorkbenchBadgeCount()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        mView.updateBadge("/workbench/entry", "", integer);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * 是否已经登录
     *
     * @return true 表示已经登录 false 表示没有登录
     */
    public boolean isLoggedIn() {
        return mModel.isLoggedIn();
    }

    /**
     * 加载组织机构数据
     */
    public void loadOrgs() {
        // Two maps run in sequence on the worker scheduler. The first finds the org matching the
        // current sysId, stores its developer flag and passes the string on unchanged. The second
        // decides isCallKit. The subscriber then applies the stored flag to WebView debugging and
        // calls onSipReady when isCallKit is true.
        Disposable disposable = mModel.getOrgs().subscribeOn(RxSchedulers.getMainScheduler()).map(new Function<String, String>() {
            @Override
            public String apply(String str) throws Exception {
                if (!TextUtils.isEmpty(str)) {
                    // isDeveloper    Int    是否是开发者
                    // 0:否；1:是
                    // isUploadLog    Int    是否上传日志
                    // 0:否；1:是
                    String currentSysId = AccountConfigHelper.getSysId();
                    Gson gson = new Gson();
                    List<DataBean> dataBeans = gson.fromJson(str, new TypeToken<List<DataBean>>() {
                    }.getType());
                    for (DataBean bean : dataBeans) {
                        // Only the first org whose sysId matches is used. Per the field notes the
                        // flags are 0 or 1, and null or 0 both count as false. For example,
                        // isDeveloper null with isUploadLog 1 gives setDeveloperState(false,
                        // true).
                        if (bean.getSysId().equals(currentSysId)) {
                            Integer isDeveloper = bean.getIsDeveloper();
                            Boolean isDeveloperBoolean = isDeveloper != null && isDeveloper == 1;
                            // The flag is written to preferences so the subscriber below reads
                            // back the value set here. It is stored before DeveloperMode.restart
                            // is called.
                            PreferenceUtils.put(AppContext.getApplication(), "isDeveloper",
                                    isDeveloperBoolean);
                            DeveloperMode.restart();
                            mView.setDeveloperState(bean.getIsDeveloper() != null && bean.getIsDeveloper() == 1,
                                    bean.getIsUploadLog() != null && bean.getIsUploadLog() == 1);
                            break;
                        }
                    }
                }
                return str;
            }
        }).map(new Function<String, Boolean>() {
            @Override
            public Boolean apply(String str) throws Exception {
                if (TextUtils.isEmpty(str)) {
                    // An empty org string yields true, so onSipReady is still called even though
                    // no org was checked.
                    return true;
                }
                JSONArray jsonArray = new JSONArray(str);
                String sysId = AccountConfigHelper.getSysId();
                int length = jsonArray.length();
                // isCallKit starts true and becomes false only when an org's sysId equals the
                // current one, and that match also starts the push service. With orgs A and B and
                // current sysId B, push starts and the result is false; with current sysId C, the
                // result stays true.
                boolean isCallKit = true;
                for (int i = 0; i < length; i++) {
                    JSONObject org = jsonArray.optJSONObject(i);
                    String s = org.optString("sysId");
                    if (s.equals(sysId)) {
                        startPushService();
                        isCallKit = false;
                        break;
                    }
                }
                return isCallKit;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isCallKit) throws Exception {
                // Reads the flag stored by the first map, defaulting to false, which turns WebView
                // debugging off. If no org matched in this run, a value stored by an earlier run
                // still applies.
                boolean isDeveloper = (boolean) PreferenceUtils.get(AppContext.getApplication(),
                        "isDeveloper", false);
                if (isDeveloper) {
                    DWebView.setWebContentsDebuggingEnabled(true);
                } else {
                    DWebView.setWebContentsDebuggingEnabled(false);
                }
                if (isCallKit) {
                    mView.onSipReady();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
        mCompositeDisposable.add(disposable);
    }

    /**
     * 上传日志的标识位
     */
    public void uploadLog(boolean needUpload) {
        // With needUpload true, an upload starts unless one succeeded less than an hour ago. With
        // false, the method only clears the stored timestamp, which lifts that throttle.
        if (needUpload) {
            Logger2.log("\u4e3b\u9875\u9762\u68c0\u6d4b\u9700\u8981\u4e0a\u62a5\u7528\u6237\u65e5\u5fd7");
            // 先判断当前时间是否已经大于上传当前日志的事件，如果小于上报的时间那么不上报，否则
            long timestamp = (long) PreferenceUtils.get(AppContext.getApplication(), "uploadLoggerTimestamp", -1L);
            if (timestamp >= 0 && System.currentTimeMillis() - timestamp < 1000 * 60 * 60) {
                Logger2.log("\u8ddd\u79bb\u4e0a\u6b21\u4e0a\u62a5\u65e5\u5fd7\u672a\u8d85\u8fc7\u4e00\u5c0f\u65f6");
            } else {
                // The flag is marked busy before subscribing, so uploadLogOnResume sees the upload
                // as in flight at once.
                uploadingLog.set(true);
                Disposable disposable =
                        LogUploader2.getInstance().upload().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseHttpBean>() {
                            @Override
                            public void accept(BaseHttpBean baseHttpBean) throws Exception {
                                Logger2.log("\u4e3b\u9875\u9762\u4e0a\u62a5\u65e5\u5fd7\u6210\u529f\uff01");
                                uploadingLog.set(false);
                                // On success, the local log is cleared and the current time saved,
                                // which starts the one-hour window. The error path saves no time,
                                // so the next call may retry straight away.
                                LogUploader2.getInstance().clear();
                                PreferenceUtils.put(AppContext.getApplication(), "uploadLoggerTimestamp",
                                        System.currentTimeMillis());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                uploadingLog.set(false);
                                throwable.printStackTrace();
                                Logger2.log("\u4e3b\u9875\u9762\u4e0a\u62a5\u65e5\u5fd7\u5931\u8d25\uff01");
                            }
                        });
                mCompositeDisposable.add(disposable);
            }
        } else {
            // 移除时间戳
            Logger2.log("\u79fb\u9664\u65e5\u5fd7\u4e0a\u62a5\u65f6\u95f4\u6233");
            // With the key removed, the check above falls back to its -1 default.
            PreferenceUtils.remove(AppContext.getApplication(),
                    "uploadLoggerTimestamp");
        }
    }

    public void uploadLogOnResume() {
        // Runs only when LogUploader2 reports that an upload is needed and none is in flight. The
        // uploadLog(false) call deletes the timestamp first, so the uploadLog(true) that follows
        // always passes the one-hour check and starts an upload.
        if (LogUploader2.getInstance().needUpload()) {
            if (!uploadingLog.get()) {
                Logger2.log("\u6807\u5fd7\u4f4d->\u5f53\u524d\u9700\u8981\u4e0a\u62a5logger\u65e5\u5fd7");
                uploadLog(false);
                uploadLog(true);
            } else {
                Logger2.log("\u4e3b\u754c\u9762resume\u65f6\uff0c\u5f53\u524d\u5df2\u7ecf\u5728\u4e0a\u62a5\u65e5\u5fd7\u4e86!");
            }
        }
    }

    public void checkUpdate() {
        // 对更新信息进行判断
        Disposable disposable =
                mModel.getUpdateInfo().subscribeOn(RxSchedulers.getMainScheduler()).filter(new Predicate<UpdateInfo>() {
                    @Override
                    public boolean test(UpdateInfo ecloudUpdateInfo) throws Exception {
                        // An update reaches showUpdate only when its status is success and its
                        // versionCode is above the installed one. When a sysId is set, a non-empty
                        // whiteList decides alone by contains. Otherwise a non-empty deviceToken
                        // decides by containing this device id, and otherwise the update passes.
                        // With no sysId, neither list is checked. Example: versionCode 120 against
                        // installed 118 with sysId S passes for whiteList "R,S". It is dropped for
                        // whiteList "R", even if deviceToken lists this device.
                        if (!ecloudUpdateInfo.getStatu().equals("success")) {
                            return false;
                        }
                        if (ecloudUpdateInfo.getResult().getVersionCode() <= AppInfoUtil.getVersionCode(AppContext.getApplication())) {
                            return false;
                        }
                        String sysId = AccountConfigHelper.getSysId();
                        if (!TextUtils.isEmpty(sysId)) {
                            if (!TextUtils.isEmpty(ecloudUpdateInfo.getResult().getWhiteList())) {
                                return ecloudUpdateInfo.getResult().getWhiteList().contains(sysId);
                            }
                            if (!TextUtils.isEmpty(ecloudUpdateInfo.getResult().getDeviceToken())) {
                                return ecloudUpdateInfo.getResult().getDeviceToken().contains(DeviceIdUtil.getDeviceId(AppContext.getApplication()));
                            }
                            return true;
                        }
                        return true;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UpdateInfo>() {
                    @Override
                    public void accept(UpdateInfo updateInfo) throws Exception {
                        mView.showUpdate(updateInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * 重新打开已存在的通话界面，并按配置显示SIP呼叫
     */
    public void checkCallKit() {
        // Scans the activity stack from BaseApplication for an instance of the class named by
        // className. For the first match, after 1000 ms it starts a new intent for that class from
        // that activity. The SIP check below runs whether or not a match was found.
        String className = "com.telrolia.tencent_tui_callkit.view.CallKitActivity";
        List<Activity> activities = BaseApplication.getStack();
        for (final Activity activity : activities) {
            if (className.equals(activity.getClass().getName())) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Class<?> cls = Class.forName(className);
                            Intent intent = new Intent(activity, cls);
                            activity.startActivity(intent);
                        } catch (Exception ex) {
                        }
                    }
                }, 1000);
                break;
            }
        }
        // showSipCall runs when the helper reports SIP enabled, or else when the account
        // provider's config JSON holds a sipCall object. A missing provider, empty config or
        // unparsable JSON leaves it hidden; unparsable JSON also prints the stack trace.
        if (AccountConfigHelper.isSipCallEnabled()) {
            mView.showSipCall();
        } else {
            // 根据账号配置来显示SIP呼叫
            IAccountProvider accountProvider = AppContext.getAccountProvider();
            if (accountProvider != null) {
                String config = accountProvider.getConfig();
                if (!TextUtils.isEmpty(config)) {
                    try {
                        JSONObject root = new JSONObject(config);
                        JSONObject sipCall = root.optJSONObject("sipCall");
                        if (sipCall != null) {
                            mView.showSipCall();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    public void initSdk() {
        // Hands the application context to the recovery-mode helper so it starts its config fetch.
        RecoveryModeHelper.INSTANCE.launchConfigFetch(AppContext.getApplication());
    }

    public String transformText(String text) {
        // Delegates unchanged to the model; the presenter adds no logic of its own.
        return mModel.transformText(text);
    }

}
