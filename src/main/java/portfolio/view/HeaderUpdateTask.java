package portfolio.view;

import javax.swing.JLabel;

/**
 * Shows the page's account mode in the compact header's label.
 */
class HeaderUpdateTask implements Runnable
{
	final PortfolioViewPanel owner;

	HeaderUpdateTask(PortfolioViewPanel owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		JLabel label = PortfolioViewPanel.headerLabelOf(owner);
		// A null label means there is nothing to update. String.valueOf shows a null mode as
		// "null".
		if (label != null)
			label.setText(String.valueOf(PortfolioViewPanel.contextOf(owner).page().accountMode()));
	}
}
