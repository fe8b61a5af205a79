package portfolio.view;

/**
 * Maps a view's ordinal to the page case PortfolioViewPanel shows for it: 1 grouped by models,
 * 2 grouped by money managers, 3 and 4 models by account, 0 the plain portfolio page.
 */
final class ViewTypeIndexMap
{
	/**
	 * Entries not set stay 0, so Total_ungrouped_positions, Positions and Unknown get the plain
	 * page.
	 */
	static final int[] caseIndex = new int[ViewType.values().length];

	static
	{
		caseIndex[ViewType.My_positions_by_model.ordinal()] = 1;
		caseIndex[ViewType.My_ungrouped_positions.ordinal()] = 2;
		caseIndex[ViewType.Models_by_Account.ordinal()] = 3;
		caseIndex[ViewType.Accounts.ordinal()] = 4;
	}

	private ViewTypeIndexMap()
	{
	}
}
