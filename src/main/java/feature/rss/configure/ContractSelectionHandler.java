package feature.rss.configure;

import java.awt.Window;

import javax.swing.SwingUtilities;

import elrelin.ContractList;
import elrelin.RegistrationDelegate;

import jclient.ContractQuery;
import jclient.QueryResult;

/**
 * Takes the contracts found for the typed symbol and adds them to the ticker list.
 */
class ContractSelectionHandler implements RegistrationDelegate {

	final SymbolAddPanel panel;

	ContractSelectionHandler(SymbolAddPanel panel) {
		this.panel = panel;
	}

	@Override
	public Window getParentWindow() {
		// Lookup dialogs open over the panel's window, which is null while the panel is not in
		// one.
		return SwingUtilities.getWindowAncestor(panel);
	}

	@Override
	public void onContractsResolved(ContractQuery query, ContractList contracts, QueryResult result) {
		// A null list adds nothing; the query result is not looked at.
		if (contracts != null) {
			SymbolAddPanel.invokeAddSymbols(panel, contracts);
		}
	}
}
