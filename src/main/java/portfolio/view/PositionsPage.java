package portfolio.view;

import ji18n.Language;

import portfolio.RowFilterOption;

/**
 * Row filter option of the portfolio view; changing it refreshes the owner's page.
 */
class PositionsPage extends RowFilterOption
{
	final PortfolioViewPanel owner;

	PositionsPage(PortfolioViewPanel owner)
	{
		// Order 3, the last of the row filters in PageOrder.
		super(Language.get("Show_position_rows"), 3);
		this.owner = owner;
	}

	@Override
	public void setSelected(boolean selected)
	{
		super.setSelected(selected);
		PortfolioViewPanel.scheduleRefreshOf(owner);
	}
}
