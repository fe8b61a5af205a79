package feature.company.fundamentals;

import jclient.AppContext;

import trader.common.CompletedOrdersKind;
import trader.common.tag.Tags;
import trader.tab.TradeWindow;

/**
 * A window opened for fundamentals, at the default size, in the slot it was opened for; the
 * session's tab manager keeps it.
 */
class FundamentalsWindow extends TradeWindow {
	final FundamentalsLauncher launcher;

	FundamentalsWindow(FundamentalsLauncher launcher, AppContext client, CompletedOrdersKind kind) {
		super(Tags.FUNDAMENTALS.getText());
		this.launcher = launcher;
		setSize(FundamentalsLauncher.getDefaultSize());
		// Registers with the kind and the tab manager while still being built, so both hold the
		// window before the caller gets it.
		kind.add(this);
		client.getTabManager().register(this);
	}
}
