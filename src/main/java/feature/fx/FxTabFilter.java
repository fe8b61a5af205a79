package feature.fx;

import feature.fx.gui.FxPanel;

import trader.tab.TabItem;
import trader.tab.TabKey;

/**
 * Picks the page of an FX trader window.
 */
class FxTabFilter implements TabKey {

	public boolean matches(TabItem item) {
		// Matches by type only; any FxPanel page matches.
		return item instanceof FxPanel;
	}
}
