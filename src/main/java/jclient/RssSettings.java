package jclient;

/**
 * Returned by {@link SessionPreferences#getRssSettings()}: the RSS links and their switch, as the
 * session's news settings keep them, so they are written out with the user's settings.
 */
public class RssSettings {

    private static belvalio.NewsSettings news() {
        // The settings are fetched again on every call, and ensureDefaults runs first each time.
        // Each getter and setter therefore works on the settings current at that moment.
        belvalio.NewsSettings news = AppContext.getSettings().getNewsSettings();
        news.ensureDefaults();
        return news;
    }

    public belvalio.ArLinkPattern getLinkPatterns() {
        return news().getArLinkPattern();
    }

    public boolean isEnabled() {
        return news().isRssEnabled();
    }

    public void setEnabled(boolean enabled) {
        news().setRssEnabled(enabled);
    }
}
