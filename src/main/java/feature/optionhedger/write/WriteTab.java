package feature.optionhedger.write;

import feature.optionhedger.HedgerPanel;

import jcolumn.Layout;

import trader.tab.TradeWindow;

/**
 * The Write page of the hedger tab: the positions that options can be written against.
 */
public class WriteTab extends HedgerPanel
{
	public WriteTab( TradeWindow window, Layout layout)
	{
		// The page's name, handed to HedgerPanel as given.
		super( window, layout, "Write");
	}
}
