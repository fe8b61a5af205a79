package feature.configure.panels.custom.monitored_panels;

import feature.configure.panels.generic.GenericGroupPanel;

/**
 * The language group of the general settings page, shown when languages are loaded.
 */
public class LanguagePanel extends GenericGroupPanel {

    /**
     * Builds an empty group; it adds no parts itself.
     */
    public LanguagePanel() {
        super();
    }
}
