package event;

import java.util.Map;

import app.event.BusEvent;

/**
 * 应用内消息: an action name with extras, posted on greenrobot's default bus to the registered
 * objects' @Subscribe methods. It is an app.event.BusEvent (its extras are the event's data), so
 * the subscribers of BusEvent get it too.
 */
public class EventBus extends BusEvent {

    public final String action;
    /**
     * This is BusEvent's own map, not a copy. It is initialised after super(action) has run, so
     * data is already set, and put() changes the event's data.
     */
    public final Map<String, Object> extras = data;

    public EventBus(String action) {
        super(action);
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public EventBus put(String key, Object value) {
        extras.put(key, value);
        return this;
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }

    public Object getExtra(String key, Object defaultValue) {
        Object value = extras.get(key);
        // A key stored with a null value also yields defaultValue.
        return value != null ? value : defaultValue;
    }

    public static void post(EventBus event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    /**
     * greenrobot throws when an object is registered twice, hence the check.
     */
    public static void register(Object subscriber) {
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
    }
}
