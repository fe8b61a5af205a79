/*
 * Groups pending order ids by position key. addOrder creates an entry for a key on first use, and
 * removeOrder drops the entry once the entry reports it is empty, so isEmpty is true only when no
 * key has ids left. describeOrderOf and orderManagerOf give other classes in the package access to
 * the private helpers.
 */
package portfolio.model;

import java.util.HashMap;

import jclient.Order;
import jclient.AppContext;
import jclient.Instrument2;

import jcolumn.style.StyleDecoratedRenderer;

import jfix.ActivityMonitorPortfolioKind;

import trader.order.OrderManager;

public class OrderBook {
	
	/*
	 * Keeps the ids of pending orders grouped by position key.
	 */

	private final HashMap entries = new HashMap();

	private static AppContext getSession() {

		return AppContext.getInstance();

	}

	private static OrderManager getOrderManager() {
		return getSession().getOrderManager();
	}

	private static String describeContract(final Instrument2 contract) {
		return StyleDecoratedRenderer.getTextContractDesc(contract);
	}

	public boolean isEmpty() {
		return entries.isEmpty();
	}

	public void addOrder(final Order order) {
		// A new key is built on every call, so a lookup finds an existing entry only if
		// PositionKey compares by value.
		PositionKey key = new PositionKey(order);
		OrderBookEntry entry = (OrderBookEntry) entries.get(key);
		if (entry == null) {
			entry = new OrderBookEntry();
			entries.put(key, entry);
		}
		entry.add(order.getId());
	}

	public void removeOrder(final Order order) {
		PositionKey positionKey = new PositionKey(order);
		OrderBookEntry entry = (OrderBookEntry) entries.get(positionKey);
		// Removing an order whose key has no entry does nothing.
		if (entry != null) {
			// the entry reports true once its last order is gone
			if (entry.remove(order.getId())) {
				entries.remove(positionKey);
			}
		}
	}
	
	private static String describeOrder(final Order order) {

		// Fields are joined by two spaces, as in "ref  ec=...  side=...  qty=...", with the
		// account last and no trailing separator.
		final String separator = "  ";
		final StringBuilder sb = new StringBuilder();
		sb.append(order.getOrderRef().toString()).append(separator);
		sb.append("ec=").append(describeContract(order.getContract())).append(separator);
		sb.append("side=").append(ActivityMonitorPortfolioKind.sideText(order.getSide())).append(separator);
		sb.append("qty=").append(order.getQuantity()).append(separator);
		sb.append("orderType=").append(order.getOrderType()).append(separator);
		sb.append("lmtPrice=").append(order.getLimitPrice()).append(separator);
		sb.append("acct=").append(order.getAccount());
		return sb.toString();

	}

	static OrderManager orderManagerOf() {
		return getOrderManager();
	}

	static String describeOrderOf(final Order order) {
		return describeOrder(order);
	}

}
