package feature.configure.panels.custom;

import feature.configure.panels.generic.GenericGroupPanel;

/**
 * The order settings group of the order configuration page.
 */
public class OrderConfigPanel extends GenericGroupPanel {

    public OrderConfigPanel() {
        super();
    }
}
