package feature.company.fundamentals.ui;

import javax.swing.JPopupMenu;

import feature.company.fundamentals.logic.FundamentalsContext;

/**
 * The popup menu of a fundamentals tab.
 */
public class FundamentalsPopupMenu extends JPopupMenu {
	private final FundamentalsContext context;

	public FundamentalsPopupMenu(FundamentalsContext context) {
		// Keeps the tab's context; the menu starts with no items.
		this.context = context;
	}

	public FundamentalsContext getContext() {
		return context;
	}
}
