package com.telrolia.skmainpage.util;

import com.telrolia.skmainpage.inspect.InspectListActivity;

import java.lang.ref.WeakReference;

/**
 * 巡查状态刷新：巡查模块结束或暂存一次巡查后经 SkegInspectStatusRefreshProviderImpl 通知这里，
 * 打开着的巡查任务列表据此重新拉取任务状态（被巡查页盖住时也立即拉取，回到前台时若仍未返回则显示加载）
 */
public class InspectStatusRefreshUtil {

    /**
     * A weak reference does not keep a closed list alive. Once it is collected, get() returns null
     * and both calls do nothing.
     */
    private static WeakReference<InspectListActivity> activityRef = new WeakReference<>(null);

    public static void bindInspectListActivity(InspectListActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public static void unBindInspectListActivity() {
        activityRef = new WeakReference<>(null);
    }

    /**
     * 标记列表需要刷新，并记下刷新的是哪一次巡查（巡查的relation）
     */
    public static void setInspectStateRefresh(String relation) {
        InspectListActivity activity = activityRef.get();
        if (activity != null) {
            activity.refreshedInspectRelation = relation;
            // These fields are set from the caller's thread, not posted to the UI thread.
            activity.inspectStateRefresh.set(true);
        }
    }

    /**
     * 打开着的列表立即刷新任务状态
     */
    public static void checkNowInspectStatus(String relation) {
        InspectListActivity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            // Posted to the UI thread because the notice may come from another thread. A finishing
            // list is skipped.
            activity.runOnUiThread(activity::refreshInspectStatus);
        }
    }
}
