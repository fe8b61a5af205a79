/*
 * Observer for a routed order: for routing filter modes 2, 1 and -1 it checks the order's routed
 * entity name and type against the workspace routing filter for the panel's account. When
 * isFiltered returns false, it removes the panel as the order's observer and schedules an
 * OrderRefreshTask.
 */
package feature.blotter;

import feature.destination.DestinationType;

import norrivio.attribs.blotter.OrderRoutedEntityType;

import java.util.Observable;
import java.util.Observer;

import jclient.Order;

class OrderRoutedObserver implements Observer {

	OrderRoutedObserver(BlotterPanel blotterPanel) {
		owner = blotterPanel;
	}

	public void update(Observable observable, Object obj) {
		Order ord = (Order) obj;
		int cfgType = BlotterPanel.client().getWorkspace().getRoutingFilter()
				.getMode();
		if (cfgType == 2 || cfgType == 1 || cfgType == -1) {
			String remark = ord.getAttributes().getRoutedEntityName();
			DestinationType dest = OrderRoutedEntityType.toCode(ord
					.getAttributes()
					.getRoutedEntityType());

			if (BlotterPanel.client()
					.getWorkspace().getRoutingFilter().isFiltered(remark, dest,
							BlotterPanel.getConfig(owner).getAccount()))
				return;
			ord.removeObserver((Observer) owner);
			BlotterPanel.client().runLater(

						new OrderRefreshTask(this, ord));
		}
	}

	final BlotterPanel owner;

}
