package trader.option.gui;

/**
 * Loads the contracts view of an options panel again while it is enabled.
 */
public class OptionsRefresher {
    private final OptionsPanel panel;
    /**
     * Starts false, so refresh does nothing until setEnabled(true); refreshes asked for while
     * disabled are dropped, not queued.
     */
    private boolean enabled;

    public OptionsRefresher(OptionsPanel panel) {
        this.panel = panel;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void refresh() {
        if (enabled) {
            panel.getContractsView().refresh();
        }
    }
}
