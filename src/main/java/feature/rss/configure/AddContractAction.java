package feature.rss.configure;

import java.awt.event.ActionEvent;

import trader.action.ConfigureAction;

/**
 * Adds the typed symbol to the ticker list, like the add button beside the field.
 */
class AddContractAction extends ConfigureAction {

	final SymbolAddPanel panel;

	AddContractAction(SymbolAddPanel panel, String text) {
		super(text);
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Same path as Enter and the add button, so all three act alike.
		SymbolAddPanel.invokeNewSymbol(panel);
	}
}
