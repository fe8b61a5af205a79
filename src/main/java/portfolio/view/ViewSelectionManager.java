/*
 * Tracks which of the panel's view selectors is active. When the active one changes, it carries
 * the previous selection over to the newly active selector if a compatible view type exists there.
 */
package portfolio.view;

import jalrotor.def.AccountSpec;

class ViewSelectionManager
{
	private final ViewTypeSelector[] views;
	private ViewTypeSelector selected;

	public ViewSelectionManager(ViewTypeSelector[] viewSelectors)
	{
		this.views = viewSelectors;
	}

	/**
	 * On the first call prevSelected is null, so the active selector is only recorded and nothing
	 * is copied. Later calls copy only when the active selector has changed.
	 */
	public void applySpec(AccountSpec spec)
	{
		ViewType viewType;
		ViewTypeSelector prevSelected = selected;
		final boolean optUsed = PortfolioViewPanel.toggled;

		// the first visible selector becomes the active one
		if (!optUsed)
			for (ViewTypeSelector sx : views)
				if (sx.isVisible())
				{
					selected = sx;
					break;
				}
		if (prevSelected == null)
			return;
		if (selected == prevSelected)
			return;
		viewType = findCompatibleType(selected, (ViewType) prevSelected.selectedValue(), spec);
		if (viewType != null)
			selected.setSelectedItem(viewType);
	}

	/**
	 * Scans the selector's items in list order and returns the first item for which
	 * prevType.shareGroup is true and the spec allows it, or null when none qualifies.
	 */
	private ViewType findCompatibleType(ViewTypeSelector twv, ViewType prevType, AccountSpec spec)
	{
		ViewType t1;
		final boolean toggle = PortfolioViewPanel.toggled;
		int n = twv.getModel().getSize();
		for (int i = 0; i < n; ++i)
		{
			t1 = (ViewType) twv.itemAt(i);
			if (toggle)
				break;
			if (t1 != null)
				if (prevType.shareGroup(t1))
					if (t1.allowed(spec))
						return t1;
		}
		return null;
	}
}
