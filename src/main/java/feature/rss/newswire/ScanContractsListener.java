package feature.rss.newswire;

import scanner.Contracts;
import scanner.ContractsListener;

/**
 * The contracts sink of a contract scanner's scan: each result goes to the scan's listener.
 */
class ScanContractsListener implements ContractsListener {

	final ContractScanner owner;

	ScanContractsListener(ContractScanner owner) {
		this.owner = owner;
	}

	public void onContracts(Contracts contracts) {
		// Forwards each result unchanged. The listener is looked up on every call, not stored.
		owner.scanner.getListener().onContracts(contracts);
	}
}
