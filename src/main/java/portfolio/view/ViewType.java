package portfolio.view;

import jalrotor.def.AccountSpec;

import ji18n.Language;

/**
 * The views the portfolio header offers. Saved selections are ordinals of these values, so the
 * order must stay as it is.
 */
public enum ViewType
{
	My_positions_by_model(Group.POSITIONS),
	My_ungrouped_positions(Group.POSITIONS),
	Total_ungrouped_positions(Group.POSITIONS),
	Models_by_Account(Group.ACCOUNTS),
	Accounts(Group.ACCOUNTS),
	Positions(Group.POSITIONS),
	/**
	 * Unknown belongs to no group, so shareGroup and allowed are both false for it.
	 */
	Unknown(Group.NONE);

	private enum Group { POSITIONS, ACCOUNTS, NONE }

	private final Group group;

	ViewType(Group group)
	{
		this.group = group;
	}

	/** Views of positions share one group, views of accounts another; Unknown shares none. */
	public boolean shareGroup(ViewType other)
	{
		// False even when Unknown is compared with itself.
		return other != null && group != Group.NONE && group == other.group;
	}

	/** Whether the account spec can show this view. */
	public boolean allowed(AccountSpec spec)
	{
		if (spec == null)
			return false;
		switch (group)
		{
			case POSITIONS:
				return spec.allowsPositionViews();
			case ACCOUNTS:
				return spec.allowsAccountViews();
			default:
				return false;
		}
	}

	@Override
	public String toString()
	{
		// The constant's name is the translation key, so renaming a constant changes the text
		// shown.
		return Language.get(name());
	}
}
