package feature.rss.configure;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Contract2;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import trader.common.ContractsLoadedListener;

/**
 * Adds the loaded contracts of the ticker list to the editor, on the event thread.
 */
class ColumnOwner implements ContractsLoadedListener {

	final TickerListEditingPanel panel;

	ColumnOwner(TickerListEditingPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onLoaded(final ArConidExchangePair loaded) {
		// Moved to the event thread, since the load may end on another thread and the table is
		// Swing.
		SwingUtilities.invokeLater(() -> {
			for (ConidExchangePair pair : loaded) {
				Contract2 contract = AppContext.getInstance().getContractCache().getContract(pair);
				// Contracts that the cache does not know are left out of the list.
				if (!Contract2.isUnknown(contract)) {
					TickerListEditingPanel.addSymbolTo(panel, contract);
				}
			}
		});
	}
}
