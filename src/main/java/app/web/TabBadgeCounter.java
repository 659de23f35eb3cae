/*
 * Keeps a per-tab badge count map in memory, persists it as one JSON string under the
 * "tabBadgeCountMap" key through Bootstrapper, and announces counts as EventBus events carrying
 * "tabName" and "num". The constructor loads the stored map. setBadgeCount writes the new count to
 * memory, saves the whole map, then posts one event. notifyAllBadges re-posts every count in
 * memory.
 */
package app.web;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import event.EventBus;
import storage.Bootstrapper;

/**
 * web模块tab红点计数器
 */

public class TabBadgeCounter {
    /**
     * Shared instance created when the class loads, so storage is read at that point.
     */
    public static TabBadgeCounter INSTANCE = new TabBadgeCounter();
    public HashMap<String, Integer> tabBadgeCounts = new HashMap<>();

    public TabBadgeCounter() {
        loadCounts();
    }

    /**
     * 解析jsonString为tab计数表
     *
     * @param jsonString jsonString
     * @return tab计数表
     */
    public final HashMap<String, Integer> parseCounts(String jsonString) {
        final HashMap<String, Integer> res = new HashMap<>();
        try {
            JSONObject jsonObj = new JSONObject(jsonString);
            Iterator<String> iterator = jsonObj.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // A value that is not an int is stored as 0. Malformed or empty input ends up in
                // the catch and yields an empty or partial map.
                res.put(key, jsonObj.optInt(key, 0));
            }
        } catch (Exception e) {
            //ignore
        }
        return res;

    }

    /**
     * 序列化tab计数表为jsonString
     *
     * @param map tab计数表
     * @return jsonString
     */
    public final String serializeCounts(HashMap<String, Integer> map) {
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            String k = entry.getKey();
            Integer v = entry.getValue();
            // Entries with an empty key or a null count are dropped, and negative counts are saved
            // as 0, so a count of -2 is reloaded as 0.
            if (!TextUtils.isEmpty(k) && v != null) {
                if (v < 0) {
                    v = 0;
                }
                try {
                    jsonObject.put(k, v);
                } catch (Exception ignore) {
                }
            }
        }
        return jsonObject.toString();
    }

    /**
     * 通知所有tab的红点模型
     */
    public void notifyAllBadges() {
        for (HashMap.Entry<String, Integer> entry : tabBadgeCounts.entrySet()) {
            String k = entry.getKey();
            Integer v = entry.getValue();
            postBadgeUpdate(k, v);
        }
    }

    /**
     * 清除存储的tab红点模型
     */
    public void clearStoredCounts() {
        // Only the stored copy is removed; tabBadgeCounts keeps its entries until loadCounts runs
        // again.
        Bootstrapper.remove("tabBadgeCountMap");
    }

    /**
     * 加载存储的tab红点模型
     */
    public final void loadCounts() {
        // A missing key gives the default, which parseCounts turns into an empty map.
        String jsonString = Bootstrapper.getString("tabBadgeCountMap", "");
        tabBadgeCounts = parseCounts(jsonString);
    }

    /**
     * 发送红点更新事件
     *
     * @param tabName     tab名称
     * @param badgerCount 红点数量
     */
    public final void postBadgeUpdate(String tabName, int badgerCount) {
        EventBus busEvent = new EventBus("app_msg_op_budge_num_update");
        busEvent.put("tabName", tabName);
        busEvent.put("num", badgerCount);
        EventBus.post(busEvent);
    }

    /**
     * 保存tab红点模型计数
     */
    public final void saveCounts() {
        Bootstrapper.putString("tabBadgeCountMap", serializeCounts(tabBadgeCounts));
    }

    /**
     * 设置tab红点模型数量
     *
     * @param tabName 标签名称
     * @param count   数量
     */
    public void setBadgeCount(String tabName, int count) {
        // The raw count stays in memory and is posted even when negative; only the saved copy is
        // clamped to 0.
        tabBadgeCounts.put(tabName, count);
        saveCounts();
        postBadgeUpdate(tabName, count);
    }
}
