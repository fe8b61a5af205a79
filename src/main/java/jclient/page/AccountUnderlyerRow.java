/*
 * Snapshots an AccountUnderlyer's underlyer, account, active and flagged values into final fields
 * at construction, and passes the source and type on to UnderlyerRow.
 */
package jclient.page;

import jalrotor.def.AccountSpec;

import jclient.AccountUnderlyer;
import jclient.Underlyer;

public class AccountUnderlyerRow extends UnderlyerRow {

	private final Underlyer underlyer;

	private final AccountSpec account;

	private final boolean active;

	private final boolean flagged;

	public Underlyer getUnderlyer() {
		return underlyer;
	}

	public AccountSpec getAccount() {
		return account;
	}

	public boolean isActive() {
		return active;
	}

	public boolean isFlagged() {
		return flagged;
	}

	public AccountUnderlyerRow( AccountUnderlyer comp,
			int type ) {
		super( comp,
				type );

		// A null source is accepted: the row then holds Underlyer.NONE, AccountSpec.NONE and false
		// for both flags, and the superclass receives the same null.
		underlyer = comp == null ? Underlyer.NONE : comp.getUnderlyer();
		active = comp == null ? false : comp.isActive();
		account = comp == null ? AccountSpec.NONE : comp.getAccount();
		flagged = comp == null ? false : comp.isFlagged();
	}

}
