package feature.rss.newswire;

import jclient.Contract2;

/** Takes the contracts chosen in a company selector to the panel. */
class CompanySelectorHandler {
	final NewswirePanel panel;
	final Contract2[] initial;

	CompanySelectorHandler(NewswirePanel panel, Contract2[] initial) {
		this.panel = panel;
		this.initial = initial;
	}

	void contractsSelected(Contract2[] contracts) {
		// The chosen contracts go to the panel as they are.
		panel.onContractsSelected(contracts);
	}
}
