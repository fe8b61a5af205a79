package com.ib.nia.omed.view;

/**
 * The cell renderer of the hierarchy tree panel: contracts, curve leaves with their check box,
 * expiry groups with their carry figures, and baskets, as {@code TreeNodeRenderer} draws them.
 */
class HierarchyCellRenderer extends TreeNodeRenderer {
}
