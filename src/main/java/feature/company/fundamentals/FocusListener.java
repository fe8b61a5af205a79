package feature.company.fundamentals;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import feature.company.fundamentals.logic.FundamentalsContext;

/**
 * Keeps the pages of a fundamentals tab showing only while its window has the focus.
 */
class FocusListener implements WindowFocusListener {
	final FundamentalsLauncher launcher;
	final FundamentalsContext context;

	FocusListener(FundamentalsLauncher launcher, FundamentalsContext context) {
		this.launcher = launcher;
		this.context = context;
	}

	@Override
	public void windowGainedFocus(WindowEvent e) {
		// The editor panel is active while the window has the focus and inactive once it loses it.
		context.getTab().getEditorPanel().setActive(true);
	}

	@Override
	public void windowLostFocus(WindowEvent e) {
		context.getTab().getEditorPanel().setActive(false);
	}
}
