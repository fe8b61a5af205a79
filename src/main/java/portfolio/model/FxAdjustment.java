package portfolio.model;

import jalrotor.def.AccountSpec;

import jclient.Contract2;

import jutils.StringUtils;

/**
 * The change of a virtual currency position of an account, applied once the investment's orders
 * were sent: the position goes from one quantity to another at the price. Stand-in: the server
 * service that keeps virtual currency positions is not reached here, so the change is only logged.
 */
class FxAdjustment implements FillProcessor {

	private final int clientId;
	private final String account;
	private final Contract2 contract;
	private final double price;
	private final int fromQuantity;
	private final int toQuantity;

	FxAdjustment(int clientId, String account, Contract2 contract, double price, int fromQuantity, int toQuantity) {
		this.clientId = clientId;
		this.account = account;
		this.contract = contract;
		this.price = price;
		this.fromQuantity = fromQuantity;
		this.toQuantity = toQuantity;
	}

	FxAdjustment(int clientId, AccountSpec account, Contract2 contract, double price, int fromQuantity, int toQuantity) {
		// A null account spec gives a null account, which is logged as "null".
		this(clientId, account == null ? null : account.toString(), contract, price, fromQuantity, toQuantity);
	}

	public void process() {
		// Nothing is changed here; the adjustment is only written to the log, under the client id.
		StringUtils.log("I" + clientId + " virtual fx adjustment " + this);
	}

	@Override
	public String toString() {
		// A null contract logs an empty symbol; for example, going from 0 to 100 at 1.1 ends in "0
		// -> 100 @1.1".
		return account + " " + (contract == null ? "" : contract.getSymbol()) + " " + fromQuantity + " -> " + toQuantity + " @" + price;
	}
}
