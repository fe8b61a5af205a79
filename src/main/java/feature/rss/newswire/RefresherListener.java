package feature.rss.newswire;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import feature.rss.AggregatorSource;
import feature.rss.NewsSubscription;

import jclient.Contract2;

import jfix.ConidExchangePair;

/**
 * Shows the news of the contracts the page's refresher observes: a changed set of contracts gets
 * a feed of its own, selected in the panel and started.
 */
class RefresherListener implements feature.contract.ContractRefresher.Listener {
	final NewswirePanel panel;

	RefresherListener(NewswirePanel panel) {
		this.panel = panel;
	}

	public void contractsChanged(Collection pairs) {
		List contracts = new ArrayList();
		for (Iterator it = pairs.iterator(); it.hasNext();) {
			ConidExchangePair pair = (ConidExchangePair) it.next();
			// only contracts the session knows can be shown
			Contract2 contract = NewswirePanel.getAppContext().getContractRegistry().find(Integer.valueOf(pair.getConid()));
			if (contract != null) {
				contracts.add(contract);
			}
		}
		if (contracts.isEmpty()) {
			return;
		}
		// the same contracts keep the feed already shown
		if (panel.getSelection() != null && conidsOf(panel.getSelection().getContracts()).equals(conidsOf(contracts))) {
			return;
		}
		NewsSubscription feed = new NewsSubscription(AggregatorSource.NEWS);
		// the contracts go to the feed in the order the refresher keeps them
		feed.applyContracts(contracts, null);
		panel.selectFeed(feed);
		feature.rss.NewsStore store = NewswirePanel.getAppContext().getNewsModule().getStore();
		if (store != null) {
			store.register(feed);
		}
	}

	private static HashSet conidsOf(Collection contracts) {
		HashSet conids = new HashSet();
		for (Iterator it = contracts.iterator(); it.hasNext();) {
			conids.add(Integer.valueOf(((Contract2) it.next()).getConid()));
		}
		return conids;
	}
}
