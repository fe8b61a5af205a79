package feature.spread.strategy;

import feature.spread.SpreadTab;
import feature.spread.chain.OptionChain;

import jclient.Contract2;

import jalrorio.SearchContext;

import jutils.StringUtils;

/**
 * Launches the combos a spread's search finds in its tab, and brings the tab up to date after a
 * spread was launched in it: its window title and rows.
 */
public class SpreadLauncher
{
	private final SpreadTab tab;
	private final OptionChain chain;
	private final SearchContext combo;

	public SpreadLauncher( SpreadTab tab, OptionChain chain, SearchContext combo)
	{
		this.tab = tab;
		this.chain = chain;
		this.combo = combo;
	}

	/**
	 * Shows the combo found for the filter combination at the index in the tab: the combo in its
	 * quote table and the chain's contracts in its chain panel, then refreshes the tab.
	 */
	public static void launch( SpreadTab tab, OptionChain chain, int index, Contract2 ct, SearchContext combo)
	{
		// Without a tab or its GUI there is nowhere to show the combo, so nothing is logged
		// either.
		if ( tab == null || tab.getGui() == null)
			return;
		StringUtils.log( "launching combo " + index + " [" + ct + "] of " + combo);
		tab.getGui().getQuoteTable().setContract( ct);
		// With no chain the panel keeps the contracts it already had.
		if ( chain != null)
			tab.getGui().getChainPanel().setContracts( chain.getContracts());
		refresh( tab);
	}

	public static void refresh( SpreadTab tab)
	{
		// Each step is skipped when its part is null; the title always comes from the tab's
		// getTitle.
		if ( tab == null)
			return;
		if ( tab.getTab() != null)
			tab.getTab().setTitle( tab.getTitle());
		if ( tab.getGui() != null)
			tab.getGui().repaintRows();
	}

	static SpreadTab getTab( SpreadLauncher launcher)
	{
		return launcher.tab;
	}

	static OptionChain getChain( SpreadLauncher launcher)
	{
		return launcher.chain;
	}

	static SearchContext getCombo( SpreadLauncher launcher)
	{
		return launcher.combo;
	}
}
