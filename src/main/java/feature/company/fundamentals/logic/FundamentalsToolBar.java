package feature.company.fundamentals.logic;

import javax.swing.JToolBar;

/**
 * The toolbar of a fundamentals tab; the application's toolbar registry fills it.
 */
public class FundamentalsToolBar extends JToolBar {
	private final FundamentalsContext context;

	public FundamentalsToolBar(FundamentalsContext context) {
		this.context = context;
		// Not floatable, so it cannot be dragged out of the tab.
		setFloatable(false);
	}

	public FundamentalsContext getContext() {
		return context;
	}

	public void destroy() {
		// Only the buttons are removed; the context reference stays.
		removeAll();
	}
}
