package feature.rss.configure;

import java.awt.event.ActionEvent;

import trader.action.ConfigureAction;

/**
 * Deletes the selected symbol.
 */
class OrderListener extends ConfigureAction {

	final TickerListEditingPanel panel;

	OrderListener(TickerListEditingPanel panel, String text) {
		super(text);
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Same deletion as RemoveContractAction, which reaches this panel through the add panel.
		TickerListEditingPanel.invokeDeleteSelected(panel);
	}
}
