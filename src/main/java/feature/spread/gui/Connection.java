package feature.spread.gui;

import java.awt.Component;

import jclient.AppContext;

import trader.common.quote.QuotePanel;

import feature.spread.SpreadActions;
import feature.spread.SpreadConfig;
import feature.spread.SpreadPricing;

/**
 * The quote table of a spread panel: quotes from the tab's pricing, with the tab's actions.
 */
class Connection extends QuotePanel {
	private final SpreadPanel panel;

	Connection(SpreadPanel panel, AppContext context, Component owner, SpreadConfig config,
			SpreadActions actions, SpreadPricing quoteSource) {
		// The superclass takes the pricing before the actions, the reverse of this constructor's
		// parameter order.
		super(context, owner, config, quoteSource, actions);
		this.panel = panel;
	}

	SpreadPanel getPanel() {
		return panel;
	}
}
