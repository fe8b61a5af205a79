package pelbetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jutils.StringUtils;
import trader.common.tag.TagText;

/**
 * Tells the user of an order-a-product panel that no contract matches the description searched
 * for (the event's command is the symbol).
 */
class ContractSearchCallback implements ActionListener {
	final ContractOrderPanel owner;

	ContractSearchCallback( ContractOrderPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed( ActionEvent e) {
		// The localized invalid-contract text comes first, with the searched symbol on its own
		// line, shown over the panel's window.
		StringUtils.showError( owner.getParentWindow(), new TagText( "Invalid_contract_parameters").getText() + "\n" + e.getActionCommand());
	}
}
