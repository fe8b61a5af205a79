package feature.rss.newswire;

import jclient.Contract2;

/** The entry of one contract in a refresher's group map. */
public class LayoutContext implements feature.contract.ContractRefresher.Entry {
	private final Contract2 contract;

	/**
	 * One entry per contract; the contract never changes after construction.
	 */
	public LayoutContext(Contract2 contract) {
		this.contract = contract;
	}

	public Contract2 getContract() {
		return contract;
	}
}
