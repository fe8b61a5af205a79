/*
 * Wraps a load callback so completion cancels the timeout timer and finishes the wrapped callback
 * once; error and cancel do nothing.
 */
package feature.calendars;

import obtator.jutils.thread.DelayedTask;

class TimeoutCallback implements LoadCallback {
    private volatile boolean done;
    final DelayedTask timer;
    final LoadCallback callback;
    final TimedCalendarLoader owner;

    TimeoutCallback(TimedCalendarLoader owner, DelayedTask timer, LoadCallback callback) {
        this.owner = owner;
        this.timer = timer;
        this.callback = callback;
    }

    @Override
    public void onComplete() {
        // The timer is cancelled on every completion call, even one that arrives after done is
        // set; only the first call finishes the wrapped callback.
        this.timer.cancel();
        if (this.done) {
            return;
        }
        this.done = true;
        CalendarUtils.finish(this.callback);
    }

    @Override
    public void onError() {
        // noop
    }

    @Override
    public void onCancel() {
        // noop
    }
}
