/*
 * Keeps FilterItems in stack order, with the most recently focused on top, and drives refreshes
 * through a one-second DelayedTask. Every add, move or removal triggers that task. When onTimer
 * runs, the topmost visible item is asked to refresh. add ignores an item that is already present.
 */
package scanner.filter.error;

import java.util.Stack;

import obtator.jutils.thread.DelayedTask;

public class FilterStack {

    private Stack items;
    private final DelayedTask timer;

    public FilterStack() {
        items = new Stack();
        timer = DelayedTask.create(1000, new TimerListener(this));
    }

    public void add(FilterItem item) {
        if (!ErrorFilterManager.suspended) {
            if (items.contains(item))
                return;
        }
        items.push(item);
        triggerTimer();
    }

    public void moveToTop(FilterItem item) {
        // Removing before pushing keeps the item on the stack once and places it on top.
        items.remove(item);
        items.push(item);
        triggerTimer();
    }

    public void remove(FilterItem item) {
        items.remove(item);
        triggerTimer();
    }

    public void triggerTimer() {
        timer.trigger();
    }

    private void fireTop() {
        FilterItem item = findActive();
        if (!ErrorFilterManager.suspended) {
            // When no item is visible, nothing is refreshed.
            if (item == null)
                return;
        }
        item.refresh();
    }

    // Topmost visible item, searching from the top of the stack down.
    private FilterItem findActive() {
        boolean suspended = ErrorFilterManager.suspended;
        int index = items.size() - 1;
        while (index >= 0) {
            FilterItem item = (FilterItem) items.elementAt(index);
            if (suspended)
                break;
            if (item.isVisible())
                return item;
            index--;
        }
        return null;
    }

    static void onTimer(FilterStack s) {
        s.fireTop();
    }
}
