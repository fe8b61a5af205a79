package portfolio.view;

/**
 * The panel a selector combo of the portfolio header sits in.
 */
public class ComboHost
{
	private final PortfolioViewPanel owner;

	public ComboHost(PortfolioViewPanel owner)
	{
		this.owner = owner;
	}

	public PortfolioViewPanel getOwner()
	{
		return owner;
	}
}
