package belvalio;

/**
 * A component that keeps its state in the settings: it writes its state into them (scrape),
 * takes it from them (apply) and refreshes its look.
 */
public interface ISettingsAware {

    /**
     * Writing into the settings is kept apart from taking values from them.
     */
    void scrapeSettings();

    void applySettings();

    void updateUI();
}
