package feature.roe;

import trader.order.entry.OrderEntryPanel;

/**
 * The rapid-order-entry panel: an order-entry panel whose toolbar keeps the default anchor.
 */
public class RoePanel extends OrderEntryPanel {
}
