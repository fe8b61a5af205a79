/*
 * Wraps a load callback so it forwards at most one end signal, whether complete, error or cancel,
 * after the entry groups have been released.
 */
package feature.calendars;

import feature.calendars.ui.SelectableField;

import java.util.Map;

class OnceCallback implements LoadCallback {
    /**
     * Set by the first end signal; any later signal sees it and returns without releasing groups
     * again or calling the wrapped callback.
     */
    private volatile boolean finished;
    final Map map;
    final LoadCallback callback;
    final CalendarLoader owner;
    final SelectableField calendars;

    OnceCallback(CalendarLoader owner, SelectableField calendars, Map map, LoadCallback callback) {
        this.owner = owner;
        this.calendars = calendars;
        this.map = map;
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        if (this.finished) {
            return;
        }
        this.finished = true;
        // Groups are released before the wrapped callback runs, so code reacting to the end sees
        // them already released. The same order is used in onError and onCancel.
        CalendarUtils.releaseGroups(this.calendars, this.map);
        this.callback.onComplete();
    }

    @Override
    public void onError() {
        if (this.finished) {
            return;
        }
        this.finished = true;
        CalendarUtils.releaseGroups(this.calendars, this.map);
        this.callback.onError();
    }

    @Override
    public void onCancel() {
        if (this.finished) {
            return;
        }
        this.finished = true;
        CalendarUtils.releaseGroups(this.calendars, this.map);
        this.callback.onCancel();
    }
}
