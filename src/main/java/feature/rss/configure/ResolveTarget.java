package feature.rss.configure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enter in the symbol field and the add button both look up the typed symbol.
 */
class ResolveTarget implements ActionListener {

	final SymbolAddPanel panel;

	ResolveTarget(SymbolAddPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Same path as AddContractAction, so Enter and the button behave alike.
		SymbolAddPanel.invokeNewSymbol(panel);
	}
}
