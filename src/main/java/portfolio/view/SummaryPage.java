package portfolio.view;

import ji18n.Language;

import portfolio.RowFilterOption;

/**
 * Row filter option of the portfolio view; changing it refreshes the owner's page.
 */
class SummaryPage extends RowFilterOption
{
	final PortfolioViewPanel owner;

	SummaryPage(PortfolioViewPanel owner)
	{
		// Order 0, so summary rows come first among the row filters.
		super(Language.get("Show_summary_rows"), 0);
		this.owner = owner;
	}

	@Override
	public void setSelected(boolean selected)
	{
		super.setSelected(selected);
		PortfolioViewPanel.scheduleRefreshOf(owner);
	}
}
