package trader.common.activity;

import pelbetec.HotkeyMgr;

import obtator.trader.common.ConditionComponent;

/**
 * Handle of a hotkey manager's subscription to an {@link ActivityTracker}.
 */
class ActivitySubscription implements ConditionComponent {
    final ActivityTracker tracker;
    final HotkeyMgr hotkeyMgr;

    ActivitySubscription(ActivityTracker tracker, HotkeyMgr hotkeyMgr) {
        this.tracker = tracker;
        this.hotkeyMgr = hotkeyMgr;
    }

    public void destroy() {
        // Removes one entry only: a manager subscribed twice needs both handles destroyed.
        tracker.unsubscribe(hotkeyMgr);
    }
}
