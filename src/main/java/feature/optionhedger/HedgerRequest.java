package feature.optionhedger;

import java.util.List;

import jalrotor.def.AccountSpec;

/**
 * What the user asked the hedger for: a quantity for one account, or allocation rows over several
 * accounts (null when the request is not allocated).
 */
public final class HedgerRequest
{
	private final int quantity;
	private final AccountSpec account;
	/**
	 * Kept as given, not copied: later changes to the caller's list show through here.
	 */
	private final List allocationRows;

	/**
	 * Nothing is checked: any quantity, a null account or null rows are stored as given.
	 */
	public HedgerRequest( int quantity, AccountSpec account, List allocationRows)
	{
		this.quantity = quantity;
		this.account = account;
		this.allocationRows = allocationRows;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public AccountSpec getAccount()
	{
		return account;
	}

	/** The AllocationRow list, or null for a single-account request. */
	public List getAllocationRows()
	{
		return allocationRows;
	}
}
