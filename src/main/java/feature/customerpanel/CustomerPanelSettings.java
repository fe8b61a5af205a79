package feature.customerpanel;

import feature.configure.panels.generic.GenericGroupPanel;

/**
 * The customer panel's settings as the configuration window shows them: one settings panel,
 * built on first use and handed back on every later call.
 */
public class CustomerPanelSettings {
    private GenericGroupPanel customerPanel;
    /**
     * A new settings object starts with reloading turned on.
     */
    private boolean reloadEnabled = true;

    /** Whether the panel builds its components again when the features change. */
    public boolean isReloadEnabled() {
        return reloadEnabled;
    }

    public void setReloadEnabled(boolean reloadEnabled) {
        this.reloadEnabled = reloadEnabled;
    }

    /**
     * Synchronized so that first calls from two threads still get the same single panel.
     */
    public synchronized GenericGroupPanel getCustomerPanel() {
        if (customerPanel == null) {
            customerPanel = new CustomerSettingsPanel();
        }
        return customerPanel;
    }
}
