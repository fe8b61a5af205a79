package feature.company.fundamentals.logic;

import feature.company.fundamentals.ui.FundamentalsContentPanel;

import trader.tab.TabModel;

/**
 * The content model of a fundamentals tab: its options are on while the tab lives, and it is
 * released with the tab's panel.
 */
class ActivityMonitorExecutionKind extends TabModel {
	final FundamentalsTab tab;
	final Object parent;
	final FundamentalsContentPanel panel;

	ActivityMonitorExecutionKind(FundamentalsTab tab, Object parent, FundamentalsContentPanel panel) {
		this.tab = tab;
		this.parent = parent;
		this.panel = panel;
	}

	public void destroy() {
		// Turning the options off is all destroy does; the tab, parent and panel references stay
		// set.
		getOptions().setEnabled(false);
	}
}
