package feature.algotrader;

/**
 * The deferred scrape of an algo page: its settings are read from the screen once the current
 * event is done.
 */
class ScrapeSettingsRunnable implements Runnable {
    private final AlgoOrderPanel panel;

    ScrapeSettingsRunnable(AlgoOrderPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        // Runs later, so the settings are read after the current event has changed the screen.
        panel.getParentTab().scrapeAllSettings();
    }
}
