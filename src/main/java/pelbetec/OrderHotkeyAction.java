package pelbetec;

import jclient.ApplicationMode;

import trader.common.tag.ActionTag;

/**
 * Base of the hotkeys that change the selected orders (move, modify, switch pricing); they need
 * the trading mode.
 */
public abstract class OrderHotkeyAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    protected OrderHotkeyAction(ActionTag tag) {
        // Every constructor fixes the mode to TRADING; subclasses have no way to choose another.
        super(tag, ApplicationMode.TRADING);
    }

    protected OrderHotkeyAction(String key) {
        super(key, ApplicationMode.TRADING);
    }

    protected OrderHotkeyAction(ActionTag tag, ActionTag labelTag) {
        super(tag, labelTag, ApplicationMode.TRADING);
    }

    protected OrderHotkeyAction(String key, boolean selectionBased) {
        super(key, selectionBased, ApplicationMode.TRADING);
    }

    /** Hands each selected order of the window of the source to the visitor. */
    protected void applyToSelectedOrders(java.awt.Component source, OrderVisitor visitor) {
        pelbetec.selection.SelectedItem[] items = getSelection(source);
        for (int i = 0; i < items.length; i++) {
            jclient.Order order = items[i].getOrder();
            // Items without an order are skipped, so in a mixed selection only the orders reach
            // the visitor.
            if (order != null) {
                visitor.visit(order);
            }
        }
    }
}
