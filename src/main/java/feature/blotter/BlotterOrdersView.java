package feature.blotter;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Order;
import jclient.OrderListener;

import trader.order.ChangeType;

/**
 * The orders page of a blotter: the panel of the session's orders, which lists those working when
 * it opens and each order placed since, and shows their changes. Its orders are managed by the
 * panel, so a click in their cancel column cancels through it.
 */
class BlotterOrdersView implements OrderListener {
	private final BlotterOrdersPanel panel;
	private final OrderChangeHandler changeHandler = new OrderChangeHandler(this);

	BlotterOrdersView(BlotterOrdersPanel panel) {
		this.panel = panel;
		// Only orders that are unfinished now are shown; finished ones are never added here.
		for (Order order : AppContext.getInstance().getOrders().getAll()) {
			if (!order.getState().isFinished()) {
				show(order);
			}
		}
		AppContext.getInstance().getOrders().addListener(this);
	}

	static BlotterOrdersPanel getPanel(BlotterOrdersView view) {
		return view.panel;
	}

	private void show(Order order) {
		// Marking the order panel-managed is what makes a click in its cancel column cancel
		// through the panel.
		order.setPanelManaged(true);
		panel.refreshOrder(order);
	}

	@Override
	public void onAdded(final Order order, boolean addToModel) {
		// The order is shown and then reported as added, in that order, on the event thread,
		// whichever thread called onAdded.
		SwingUtilities.invokeLater(() -> {
			show(order);
			changeHandler.orderChanged(order, ChangeType.ADDED);
		});
	}

	@Override
	public void orderChanged(Order order) {
		// A change only schedules a refresh of the panel.
		panel.refreshLater();
	}
}
