package jclient.page;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Redraws the stock loan page's rows when the session's configuration changed (the stock loan
 * views may have been switched on or off).
 */
class ClickTraderPanel implements ChangeListener {
	private final StockLoanTablePage page;

	ClickTraderPanel(StockLoanTablePage page) {
		this.page = page;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		// The event is ignored; every row is redrawn whichever views were switched.
		page.fireTableDataChanged();
	}
}
