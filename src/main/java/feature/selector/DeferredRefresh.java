package feature.selector;

/**
 * Refreshes the hotkey buttons and tells the hotkey filter's listener, later on the event thread.
 */
class DeferredRefresh implements Runnable {
    private final HotkeyFilter filter;

    DeferredRefresh(HotkeyFilter filter) {
        this.filter = filter;
    }

    @Override
    public void run() {
        // All the work is in refreshNow; this only carries the filter.
        HotkeyFilter.refreshNow(filter);
    }
}
