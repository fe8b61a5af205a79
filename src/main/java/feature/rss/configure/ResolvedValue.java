package feature.rss.configure;

import java.awt.event.ActionEvent;

import trader.action.ConfigureAction;

/**
 * Deletes all symbols.
 */
class ResolvedValue extends ConfigureAction {

	final TickerListEditingPanel panel;

	ResolvedValue(TickerListEditingPanel panel, String text) {
		super(text);
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Removes every symbol at once, with no confirmation asked here.
		TickerListEditingPanel.invokeDeleteAll(panel);
	}
}
