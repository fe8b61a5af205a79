package feature.rss.configure;

import java.awt.event.ActionEvent;

import trader.action.ConfigureAction;

/**
 * Removes the symbol selected in the ticker list.
 */
class RemoveContractAction extends ConfigureAction {

	final SymbolAddPanel panel;

	RemoveContractAction(SymbolAddPanel panel, String text) {
		super(text);
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Deletes through the editing panel that the add panel belongs to.
		TickerListEditingPanel.invokeDeleteSelected(panel.parentModel);
	}
}
