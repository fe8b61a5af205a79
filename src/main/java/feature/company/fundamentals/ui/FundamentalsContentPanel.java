package feature.company.fundamentals.ui;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;

import feature.company.fundamentals.logic.FundamentalsTab;

import trader.tab.TabPanel;

/**
 * The panel of a fundamentals tab, holding its header and editor; in pink mode it gets a pink
 * border.
 */
public class FundamentalsContentPanel extends TabPanel {
	private final FundamentalsTab tab;

	public FundamentalsContentPanel(FundamentalsTab tab) {
		super(new BorderLayout());
		this.tab = tab;
	}

	public FundamentalsTab getTab() {
		return tab;
	}

	public void showPinkBorder(boolean on) {
		// A null border takes the two pixel pink one off again.
		setBorder(on ? BorderFactory.createLineBorder(Color.PINK, 2) : null);
	}

	/** Drops the panel's children once the tab is closed. */
	public void release() {
		// Removes the children only; the tab reference is kept.
		removeAll();
	}
}
