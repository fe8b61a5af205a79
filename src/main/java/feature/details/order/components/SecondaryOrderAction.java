/*
 * Action that updates the data model with the panel's transmit process once the panel's order
 * model is ready. Before that, clicks do nothing.
 */
package feature.details.order.components;

import java.awt.event.ActionEvent;

import trader.action.ConfigureAction;

class SecondaryOrderAction extends ConfigureAction {

	final OrderActionPanel panel;

	SecondaryOrderAction(OrderActionPanel orderActionPanel, String string) {
		super(string);
		this.panel = orderActionPanel;
	}

	public void actionPerformed(ActionEvent actionEvent) {
		if (!this.panel.getOrderModel().isReady()) {
			return;
		}
		this.panel.getDataModel().updateStructure(
				OrderActionPanel.getTransmitProcess(this.panel));
	}
}
