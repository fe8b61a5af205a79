package feature.rss.newswire;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import jclient.Contract2;

import jfix.ConidExchangePair;

/**
 * Hands the contracts the page's refresher observes to the panel's selection handler, which
 * subscribes their news and shows it.
 */
class RefresherListener implements feature.contract.ContractRefresher.Listener {
	final NewswirePanel panel;
	private final SelectionChangeHandler handler;

	RefresherListener(NewswirePanel panel) {
		this.panel = panel;
		this.handler = new SelectionChangeHandler(panel);
	}

	public void contractsChanged(Collection pairs) {
		List contracts = new ArrayList();
		for (Iterator it = pairs.iterator(); it.hasNext();) {
			ConidExchangePair pair = (ConidExchangePair) it.next();
			// only contracts the session knows can be shown
			Contract2 contract = NewswirePanel.getAppContext().getContractRegistry().find(Integer.valueOf(pair.getConid()));
			// Unknown conids are dropped, so the handler may get fewer contracts than pairs, or
			// none.
			if (contract != null) {
				contracts.add(contract);
			}
		}
		// The handler is told even when the list is empty.
		handler.onSelectionChanged(contracts);
	}
}
