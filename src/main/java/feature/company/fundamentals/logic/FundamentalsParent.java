package feature.company.fundamentals.logic;

import feature.mdbuttons.Toolbar;

/**
 * What a fundamentals tab's views see of the window around them: its button panel and the
 * toolbar of market data buttons on it, which the financial summary chart attaches to. The tab
 * keeps one for as long as it lives, so the views find it whether or not the tab is in a window.
 */
public class FundamentalsParent {
	/**
	 * One toolbar for the object's whole life, so getToolbar always returns the same instance.
	 */
	private final Toolbar toolbar = new Toolbar(true, false);

	/** @return the window side of the tab: this */
	public FundamentalsParent getWindow() {
		// getWindow and getButtonPanel both return this, so every path reaches this same toolbar.
		return this;
	}

	/** @return the window's button panel: this */
	public FundamentalsParent getButtonPanel() {
		return this;
	}

	public Toolbar getToolbar() {
		return toolbar;
	}
}
