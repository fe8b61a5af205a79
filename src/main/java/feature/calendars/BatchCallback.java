package feature.calendars;

import java.util.Map;

import feature.calendars.ui.SelectableField;

/** Passes on only the first outcome of a batch load and releases its groups once. */
class BatchCallback implements LoadCallback {
    private volatile boolean finished;
    final CalendarBatchLoader owner;
    final SelectableField calendars;
    final Map map;
    final LoadCallback callback;

    BatchCallback(CalendarBatchLoader owner, SelectableField calendars, Map map, LoadCallback callback) {
        this.owner = owner;
        this.calendars = calendars;
        this.map = map;
        this.callback = callback;
    }

    /**
     * Synchronized, so when two outcomes race only one gets true; groups are released before the
     * callback hears.
     */
    private synchronized boolean end() {
        if (finished) {
            return false;
        }
        finished = true;
        CalendarUtils.releaseGroups(calendars, map);
        return true;
    }

    @Override
    public void onComplete() {
        if (end()) {
            callback.onComplete();
        }
    }

    @Override
    public void onError() {
        if (end()) {
            callback.onError();
        }
    }

    @Override
    public void onCancel() {
        if (end()) {
            callback.onCancel();
        }
    }
}
