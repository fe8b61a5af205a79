package feature.calendars;

/** The entry loads did not all report in time: the load fails. */
class TimeoutHandler implements Runnable {
    final TimedCalendarLoader owner;
    final LoadCallback callback;

    TimeoutHandler(TimedCalendarLoader owner, LoadCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Only the callback is told; nothing is cancelled here.
        callback.onError();
    }
}
