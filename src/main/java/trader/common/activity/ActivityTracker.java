package trader.common.activity;

import java.util.ArrayList;
import java.util.List;

import jtable.basic.TableFlags;

import pelbetec.HotkeyMgr;

import trader.order.OrderMode;

import obtator.trader.common.ConditionComponent;

/**
 * Follows the activity of one window: the hotkey managers subscribed to it and whether it still
 * runs.
 */
public class ActivityTracker {
    private final ActivitySources sources;
    /**
     * Every change of this list happens inside synchronized (subscribed).
     */
    private final List<HotkeyMgr> subscribed = new ArrayList<>();
    private boolean stopped;
    private long lastUpdate;

    public ActivityTracker(ActivitySources sources) {
        this.sources = sources;
    }

    /**
     * Subscribes the hotkey manager; destroying the returned handle ends the subscription.
     */
    public ConditionComponent subscribe(HotkeyMgr hotkeyMgr) {
        // A manager may be added more than once; each add needs its own unsubscribe.
        synchronized (subscribed) {
            subscribed.add(hotkeyMgr);
        }
        return new ActivitySubscription(this, hotkeyMgr);
    }

    void unsubscribe(HotkeyMgr hotkeyMgr) {
        synchronized (subscribed) {
            subscribed.remove(hotkeyMgr);
        }
    }

    /** Records that the window's orders changed. */
    public void update() {
        // Only the time is recorded; subscribers are not told here.
        lastUpdate = System.currentTimeMillis();
    }

    /** Gives an order from this window the mode it was sent in. */
    public OrderMode attach(OrderMode origin) {
        // The mode passes through unchanged.
        return origin;
    }

    /** Flags the data check as failed once the tracker has stopped. */
    public void check() {
        if (stopped) {
            TableFlags.dataChecked = true;
        }
    }

    public void stop() {
        // All subscriptions go at once; handles destroyed later find nothing to remove.
        stopped = true;
        synchronized (subscribed) {
            subscribed.clear();
        }
    }
}
