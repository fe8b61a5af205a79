package feature.spread.strategy.options;

import feature.spread.strategy.SpreadLauncher;

import java.util.List;

import jclient.Contract2;
import jclient.ContractSubscription;

import jutils.StringUtils;

import trader.common.quote.QuoteUpdate;

/**
 * Takes the legs of the combo a quote came for; once they are known, the tab's rows are shown
 * again with the quote.
 */
class LegsLoadedListener implements ContractSubscription.Listener {
	final OptionSpreadStrategy owner;
	final QuoteUpdate quote;

	LegsLoadedListener( OptionSpreadStrategy owner, QuoteUpdate quote) {
		this.owner = owner;
		this.quote = quote;
	}

	public void onContracts( List<Contract2> contracts) {
		// An empty result only logs a warning; the rows stay as they were.
		if ( contracts.isEmpty()) {
			StringUtils.warn( "no legs found for quote [" + quote + "]");
			return;
		}
		// The quote is used only in the warning; the refresh redraws the tab's title and rows.
		SpreadLauncher.refresh( owner.getLegs());
	}
}
