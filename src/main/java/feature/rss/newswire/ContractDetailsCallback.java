package feature.rss.newswire;

import java.util.List;

import jclient.ContractDetailsManager;

/**
 * Hands the details of the contracts a bulk scan found to the scanner's handler.
 */
class ContractDetailsCallback implements ContractDetailsManager.Listener {

	final ScannerCallback owner;

	ContractDetailsCallback(ScannerCallback owner) {
		this.owner = owner;
	}

	public void onDetails(List contracts) {
		// Reaches the handler through the scanner callback's owner; results and errors go to the
		// same handler.
		owner.owner.handler.onContracts(contracts);
	}

	public void onError(String message) {
		owner.owner.handler.onError(message);
	}
}
