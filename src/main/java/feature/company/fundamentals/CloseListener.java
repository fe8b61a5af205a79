package feature.company.fundamentals;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import trader.tab.TradeWindow;

/**
 * Lets go of a fundamentals window's focus listener once the window is closed.
 */
class CloseListener extends WindowAdapter {
	final FundamentalsLauncher launcher;
	final TradeWindow window;
	final FocusListener focusListener;

	CloseListener(FundamentalsLauncher launcher, TradeWindow window, FocusListener focusListener) {
		this.launcher = launcher;
		this.window = window;
		this.focusListener = focusListener;
	}

	@Override
	public void windowClosed(WindowEvent e) {
		// The listener removes itself as well, so the closed window drops both listeners.
		window.removeWindowFocusListener(focusListener);
		window.removeWindowListener(this);
	}
}
