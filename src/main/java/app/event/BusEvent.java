package app.event;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * 应用内事件：一个动作名加若干附带数据，经 EventBus 默认总线分发给订阅者。
 */
public class BusEvent {
    public final String action;
    /**
     * Subscribers receive this same object, so changes made to the map after post are visible to
     * them.
     */
    public final HashMap<String, Object> data = new HashMap<>();

    public BusEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    /** The action name, under the name the home pages' subscribers read it by. */
    public String getKey() {
        return action;
    }

    public void putData(String key, Object value) {
        data.put(key, value);
    }

    public Object getData(String key) {
        return data.get(key);
    }

    public static void post(BusEvent event) {
        EventBus.getDefault().post(event);
    }

    public static void register(Object subscriber) {
        // Checked first because EventBus throws when a subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
