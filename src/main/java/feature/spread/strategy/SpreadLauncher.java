package feature.spread.strategy;

import feature.spread.SpreadTab;

/**
 * Brings a spread tab up to date after a spread was launched in it: its window title and rows.
 */
public class SpreadLauncher
{
	public static void refresh( SpreadTab tab)
	{
		if ( tab == null)
			return;
		if ( tab.getTab() != null)
			tab.getTab().setTitle( tab.getTitle());
		if ( tab.getGui() != null)
			tab.getGui().repaintRows();
	}
}
