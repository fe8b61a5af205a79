package portfolio;

import jalrotor.AccountMode;

import portfolio.asset.AssetGrouping;

/**
 * The state of the portfolio page shown: the account mode, whether non-base balances apply,
 * the display settings and the asset grouping chosen.
 */
public class PortfolioPageModel
{
	/** Which parts of the page are displayed. */
	public static class DisplaySettings
	{
		/**
		 * The account chooser is shown until it is turned off.
		 */
		private boolean showAccountChooser = true;

		public boolean showAccountChooser()
		{
			return showAccountChooser;
		}

		public void setShowAccountChooser(boolean show)
		{
			this.showAccountChooser = show;
		}
	}

	/** The asset grouping the page shows; null for none. */
	public static class AssetGroupingSelection
	{
		/**
		 * Null until a grouping is applied; apply(null) clears it.
		 */
		private AssetGrouping current;

		public void apply(AssetGrouping grouping)
		{
			this.current = grouping;
		}

		public AssetGrouping current()
		{
			return current;
		}
	}

	private AccountMode accountMode;
	/**
	 * Fixed at construction; unlike the account mode, it has no setter.
	 */
	private boolean nonBaseBalances;
	/**
	 * Each is made once per page model and the same object is always returned, so changes made
	 * through the getters stay in the model.
	 */
	private final DisplaySettings displaySettings = new DisplaySettings();
	private final AssetGroupingSelection assetGrouping = new AssetGroupingSelection();

	public PortfolioPageModel(AccountMode accountMode, boolean nonBaseBalances)
	{
		this.accountMode = accountMode;
		this.nonBaseBalances = nonBaseBalances;
	}

	public AccountMode accountMode()
	{
		return accountMode;
	}

	public void setAccountMode(AccountMode accountMode)
	{
		this.accountMode = accountMode;
	}

	public boolean supportsNonBaseBalances()
	{
		return nonBaseBalances;
	}

	public DisplaySettings displaySettings()
	{
		return displaySettings;
	}

	public AssetGroupingSelection assetGrouping()
	{
		return assetGrouping;
	}
}
