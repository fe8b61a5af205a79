package feature.configure.panels.custom.monitored_panels;

import feature.configure.ConfigValidationException;
import feature.configure.data_holders.ResolveTarget;
import feature.configure.data_holders.TimeEntryPanel;
import feature.configure.panels.generic.GenericGroupPanel;

import feature.configure.plugins.generic.ConfigurationNode;

/**
 * The auto logoff timer group of the lock and exit page. The time is loaded when the page is
 * prepared and stored, as Enter in the field stores it, when the page is applied.
 */
public class AutoLogoffTimerPanel extends GenericGroupPanel {
    /** The page the group is on, which the window goes back to when the time is not one. */
    private final ConfigurationNode node;
    private final TimeEntryPanel entry;

    public AutoLogoffTimerPanel(ConfigurationNode node) {
        super();
        this.node = node;
        // The resolved panel is cast to TimeEntryPanel; any other panel type fails here with
        // ClassCastException.
        entry = (TimeEntryPanel) new ResolveTarget(false).getPanel();
        add(entry);
    }

    @Override
    protected void beforeSave() {
        // The field shows the stored time each time the page is prepared.
        entry.loadSettings();
    }

    @Override
    protected void loadChildren(boolean active) throws ConfigValidationException {
        // a time that is not one has been reported by the field itself
        if (!entry.onTimeChanged()) {
            // The page node and the time field are passed so the window can go back to the field.
            throw new ConfigValidationException(node, entry.getTimeField(), null, false);
        }
    }
}
