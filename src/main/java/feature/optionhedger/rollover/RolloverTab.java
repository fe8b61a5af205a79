package feature.optionhedger.rollover;

import feature.optionhedger.HedgerPanel;

import jcolumn.Layout;

import trader.tab.TradeWindow;

/**
 * The Rollover page of the hedger tab: the option positions that can be rolled to a later expiry.
 */
public class RolloverTab extends HedgerPanel
{
	public RolloverTab( TradeWindow window, Layout layout)
	{
		// The page's name, handed to HedgerPanel as given.
		super( window, layout, "Rollover");
	}
}
