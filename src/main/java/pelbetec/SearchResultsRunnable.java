package pelbetec;

import elrelin.SearchResults;
import trader.common.UserException;

/**
 * Runs on the event thread once a search found the contract described in an order-a-product
 * panel: the order is made for the description.
 */
class SearchResultsRunnable implements Runnable {
	final ContractOrderPanel owner;
	final SearchResults results;

	SearchResultsRunnable( ContractOrderPanel owner, SearchResults results) {
		this.owner = owner;
		this.results = results;
	}

	@Override
	public void run() {
		try {
			owner.validateAndCreate();
		} catch( UserException ex) {
			// A validation failure is shown to the user on the panel instead of being thrown off
			// the event thread.
			ex.show( owner);
		}
	}
}
