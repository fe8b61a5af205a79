package feature.blotter;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;
import trader.common.Shortcut;

/**
 * Runs the rapid order action in rapid mode and the order columns action
 * otherwise.
 */
class BlotterActionWrapper extends BaseAction {

	@Override
	public void perform(ActionEvent e) {
		// The check is made for each event, so switching rapid mode applies from the next action.
		if (OrderEntryPanel.getOwnerUi(owner).isRapidMode())
			OrderEntryPanel.getRapidOrderAction(owner)
					.actionPerformed(e);
		else
			OrderEntryPanel.getOrderColumnsAction(owner)
					.actionPerformed(e);
	}

	BlotterActionWrapper(OrderEntryPanel orderEntryPanel, String name,
			Shortcut shortcut) {
		super(name, shortcut);
		owner = orderEntryPanel;
	}

	final OrderEntryPanel owner;
}
