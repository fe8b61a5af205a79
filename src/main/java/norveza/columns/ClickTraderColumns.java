package norveza.columns;

import java.io.Serializable;

import norveza.ClickTraderConfig;

/**
 * The column set of a click trader, kept with its settings; attach binds it to the settings it
 * belongs to after they are loaded.
 */
public class ClickTraderColumns implements Serializable {
    /**
     * Transient, so a column set read back from the settings has no config until attach is called.
     */
    private transient ClickTraderConfig config;

    /** For the settings reader; attach binds the read columns to their settings. */
    private ClickTraderColumns() {
    }

    public ClickTraderColumns(ClickTraderConfig config) {
        this.config = config;
    }

    public void attach(ClickTraderConfig config) {
        this.config = config;
    }

    public ClickTraderConfig getConfig() {
        return config;
    }
}
