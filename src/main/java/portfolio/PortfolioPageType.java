package portfolio;

/**
 * The pages the portfolio view can show, and which header controls each of them uses.
 */
public enum PortfolioPageType
{
	/**
	 * Arguments are filter, grouping selector and view selector, in that order. Every page offers
	 * view selectors, and ModelsByAccount offers no filter.
	 */
	PortfolioPage(true, true, true),
	GroupedByModels(true, false, true),
	GroupedByMoneyManagers(true, false, true),
	ModelsByAccount(false, false, true),
	AssetGroupedPage(true, true, true);

	private final boolean filter;
	private final boolean groupingSelector;
	private final boolean viewSelector;

	PortfolioPageType(boolean filter, boolean groupingSelector, boolean viewSelector)
	{
		this.filter = filter;
		this.groupingSelector = groupingSelector;
		this.viewSelector = viewSelector;
	}

	/** The page's rows can be filtered. */
	public boolean supportFilter()
	{
		return filter;
	}

	/** The "group by" combo is offered on the page. */
	public boolean supportGroupingSelector()
	{
		return groupingSelector;
	}

	/** The view selectors are offered on the page. */
	public boolean supportViewSelector()
	{
		return viewSelector;
	}
}
