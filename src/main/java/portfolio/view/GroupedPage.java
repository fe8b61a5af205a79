package portfolio.view;

import ji18n.Language;

import portfolio.RowFilterOption;

/**
 * Row filter option of the portfolio view; changing it refreshes the owner's page.
 */
class GroupedPage extends RowFilterOption
{
	final PortfolioViewPanel owner;

	GroupedPage(PortfolioViewPanel owner)
	{
		// Order 1: after the summary rows and before the account and position rows in PageOrder.
		super(Language.get("Show_grouped_rows"), 1);
		this.owner = owner;
	}

	@Override
	public void setSelected(boolean selected)
	{
		super.setSelected(selected);
		PortfolioViewPanel.scheduleRefreshOf(owner);
	}
}
