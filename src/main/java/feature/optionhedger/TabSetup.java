package feature.optionhedger;

import feature.optionhedger.rollover.RolloverTab;
import feature.optionhedger.write.WriteTab;

import trader.tab.TradeWindow;

/**
 * Shows the hedger tab once both of its pages are built.
 */
class TabSetup implements Runnable
{
	final WriteTab writeTab;
	final RolloverTab rolloverTab;

	TabSetup( WriteTab writeTab, RolloverTab rolloverTab)
	{
		this.writeTab = writeTab;
		this.rolloverTab = rolloverTab;
	}

	public void run()
	{
		TradeWindow window = rolloverTab.getWindow();
		// Without a window there is nothing to show, and run does not try again.
		if ( window == null) {
			return;
		}
		// Refreshed before it is shown, so the window appears with both pages.
		window.refreshTab();
		window.setVisible( true);
	}
}
