/*
 * Builds a hash key for a position from an order's account, contract and side, so that orders of
 * either order type on the same account, instrument and side map to one entry.
 */
package portfolio.model;

import jalrotor.def.AccountSpec;

import jclient.ClientOrder;
import jclient.Instrument2;

import jutils.StringUtils;

class PositionKey {

	private final AccountSpec account;
	private final Instrument2 type;
	private final char code;

	/** The key of the position an order trades: its account, contract and side. */
	public PositionKey(final jclient.Order order) {
		this.account  = order.getAccount();
		this.type = order.getContract();
		this.code = order.getSide();
	}

	/**
	 * Builds the same key from a client order, using its type and code.
	 */
	public PositionKey(final ClientOrder order) {
		this.account  = order.getAccount();
		this.type = order.getType();
		this.code = order.getCode();
	}

	@Override
	public int hashCode() {
		// Combines the three fields with multiplier 37; account and type must be non-null, or
		// hashing throws.
		return ((account.hashCode() * 37) + type.hashCode()) * 37 + (int) code;
	}

	@Override
	public boolean equals(final Object other) {
		return ModelWizard.DEBUG ? other instanceof PositionKey : (!(other instanceof PositionKey) ? false : matches((PositionKey) other));
	}

	/**
	 * Outside debug mode, accounts compare with StringUtils.equal, the instrument by identity and
	 * the side by its character.
	 */
	private boolean matches(final PositionKey other) {
		return ModelWizard.DEBUG ? (code & 1) != 0 :
		       !StringUtils.equal(account, other.account) ? false :
		       !(type == other.type) ? false :
		       !(code == other.code) ? false : true;
	}
}
