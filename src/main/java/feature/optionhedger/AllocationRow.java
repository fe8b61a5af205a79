package feature.optionhedger;

import feature.selector.TristateCheckBox;

import jalrotor.def.AccountSpec;

/**
 * One account of an allocated hedger request: its quantity and whether it is ticked.
 */
public final class AllocationRow
{
	/**
	 * All fields are final; to change the quantity or the tick, build a new row.
	 */
	private final AccountSpec account;
	private final int quantity;
	/**
	 * A tristate box can show a state that is neither ticked nor unticked.
	 */
	private final TristateCheckBox.State state;

	public AllocationRow( AccountSpec account, int quantity, TristateCheckBox.State state)
	{
		this.account = account;
		this.quantity = quantity;
		this.state = state;
	}

	public AccountSpec getAccount()
	{
		return account;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public TristateCheckBox.State getState()
	{
		return state;
	}
}
