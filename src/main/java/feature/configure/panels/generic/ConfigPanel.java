package feature.configure.panels.generic;

import javax.swing.JPanel;

import feature.configure.ConfigValidationException;

import jclient.AppContext;

/**
 * A configuration page built around one content panel. Applying the page runs applyChanges, which
 * pages override to store their fields; errors name the page by its id.
 */
public class ConfigPanel extends GenericGroupPanel {

    public ConfigPanel() {
        super();
    }

    protected static AppContext getApplication() {
        // Pages reach the application through its one shared instance.
        return AppContext.getInstance();
    }

    /** Shows the content in the page. */
    protected void addContent(JPanel content, int sizeAdjust) {
        addPanel(content, sizeAdjust);
    }

    @Override
    protected void loadChildren(boolean active) throws ConfigValidationException {
        // With neither hook overridden, save runs here and again in BasePanel.apply.
        applyChanges(active);
    }

    /** Stores the page's fields; the base stores what save stores. */
    public void applyChanges(boolean invokeDisplay) throws ConfigValidationException {
        save(invokeDisplay);
    }

    /** The id of the page: the key of its configuration node, or its class name without one. */
    public String getPanelId() {
        // Falls back to the class name, so a page without a node still has an id for errors.
        return getContext() != null ? getContext().getKey() : getClass().getName();
    }
}
