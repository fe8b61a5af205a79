/*
 * Runs after a Fundamentals window is set up: when the window is visible and the context's view
 * state was not restored, it selects the Fundamentals tab, and in demo mode it shows the
 * fundamentals demo popup over the window.
 */
package feature.company.fundamentals;

import feature.company.fundamentals.logic.FundamentalsContext;
import feature.demo.DemoPopup;

import jclient.AppContext;

import trader.tab.TradeWindow;

class PopupRunnable implements Runnable {
	final TradeWindow window;
	final FundamentalsContext context;
	final FundamentalsLauncher launcher;

	PopupRunnable(FundamentalsLauncher launcher,TradeWindow window,FundamentalsContext context) {
		this.launcher = launcher;
		this.window = window;
		this.context = context;
	}

	@Override
	public void run() {
		boolean result = window.isVisible();
		if (result) {
			result = context.getViewState().isRestored();
			if (!result) {
				window.selectTab(context.getTab());
			}
		}
		result = FundamentalsLauncher.clientInstance().isDemoMode();
		if (result) {
			AppContext client = FundamentalsLauncher.clientInstance();
			client.getDemo().getPopups().show(DemoPopup.FUNDAMENTALS, window, context.getClass());
		}
	}
}
