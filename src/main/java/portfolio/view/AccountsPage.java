package portfolio.view;

import ji18n.Language;

import portfolio.RowFilterOption;

/**
 * Row filter option of the portfolio view; changing it refreshes the owner's page.
 */
class AccountsPage extends RowFilterOption
{
	final PortfolioViewPanel owner;

	AccountsPage(PortfolioViewPanel owner)
	{
		// Order 2, so PageOrder puts it after the summary and grouped rows.
		super(Language.get("Show_account_rows"), 2);
		this.owner = owner;
	}

	@Override
	public void setSelected(boolean selected)
	{
		super.setSelected(selected);
		// The refresh is scheduled after the new state is stored.
		PortfolioViewPanel.scheduleRefreshOf(owner);
	}
}
