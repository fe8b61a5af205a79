package trader.order.confirm.muni;

import javax.swing.JPanel;

/**
 * Base of the panels that list bonds (the comparable bonds of a muni order).
 */
public class BaseBondsPanel extends JPanel {
    /**
     * Fixed serial version, as the panel is Serializable through JPanel.
     */
    private static final long serialVersionUID = 1L;

    /** Which bond columns a list shows: all, those every list allows, or the comparable ones. */
    public enum ColIdType {
        ALL,
        COMMON_ALLOWED,
        COMPARABLE
    }
}
