package trader.common.order;

import feature.ui.ExpandablePanel;

/**
 * The order part of a window, shown in an expandable panel below a split pane divider.
 */
public interface OrderSection {

    /** The expandable panel showing the orders. */
    ExpandablePanel getPanel();

    /** Where the divider goes when the order panel grows by delta pixels. */
    int getDividerLocation(int delta);

    /** The page the section belongs to. */
    Object getPage();
}
