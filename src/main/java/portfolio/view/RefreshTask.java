package portfolio.view;

/**
 * Rebuilds the header's layout and shows the page of the chosen view.
 */
class RefreshTask implements Runnable
{
	final PortfolioViewPanel owner;

	RefreshTask(PortfolioViewPanel owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		if (PortfolioViewPanel.isDisposedOf(owner))
			return;
		// Layout first, then content and page, then one revalidate and repaint covering all of it.
		PortfolioViewPanel.rebuildLayoutOf(owner);
		owner.refresh();
		PortfolioViewPanel.runViewTypeUpdate(owner);
		owner.revalidate();
		owner.repaint();
	}
}
