package jcolumn;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;

import jclient.Order;

import obtator.trader.common.MessageIcon;

/**
 * The icons of the states of an order ("order_status_new", "order_status_filled", ...), with a
 * variant for selected rows; each is made once.
 */
public final class OrderStatusIcons {
	/**
	 * Shared by all callers and guarded by the lock of getIcon.
	 */
	private static final Map<String, Icon> icons = new HashMap<String, Icon>();

	private OrderStatusIcons() {
	}

	/**
	 * The icon of the order's state; null for no order or an order without a state. The status
	 * argument is the order's status holder and is not needed beyond the order.
	 */
	public static synchronized Icon getIcon(Order order, Object status, boolean selected) {
		if (order == null || order.getState() == null) {
			return null;
		}
		// A state named "Filled" in a selected row gives "order_status_filled_selected".
		String name = "order_status_" + order.getState().getName().toLowerCase() + (selected ? "_selected" : "");
		Icon icon = icons.get(name);
		if (icon == null) {
			// Each icon is 16 pixels and is made only on the first request for its name.
			icon = new MessageIcon(name, 16);
			icons.put(name, icon);
		}
		return icon;
	}
}
