/*
 * Action that updates the panel's data model with the panel's cancel process.
 */
package feature.details.order.components;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import jfix.FixOrderState;

import feature.messages.ConfirmationMessages;

import trader.action.ConfigureAction;

class ModifyOrderAction extends ConfigureAction {

	final OrderActionPanel panel;

	ModifyOrderAction(OrderActionPanel orderActionPanel, String string) {
		super(string);
		this.panel = orderActionPanel;
	}

	public void actionPerformed(ActionEvent actionEvent) {
		// When the order session is in FixOrderState.N, the user must confirm the inactive-order
		// cancel prompt over the panel's window, and declining stops here. With no session, or in
		// any other state, the action goes straight on.
		if (null != this.panel.getDataModel().getOrderSession()
				&& this.panel.getDataModel().getOrderSession()
						.getState() == FixOrderState.N
				&& !ConfirmationMessages.CANCEL_INACTIVE_ORDER
						.confirm(SwingUtilities.getWindowAncestor(this.panel))) {
			return;
		}
		this.panel.getDataModel().updateStructure(
				OrderActionPanel.getCancelProcess(this.panel));
	}
}
