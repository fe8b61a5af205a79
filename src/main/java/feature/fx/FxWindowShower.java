/*
 * Places the Fx panel in the center of its tab, posted to the Swing event thread by the FxContext
 * constructor. With patchFlag zero, it makes the tab visible if needed and calls releaseOwner so
 * the context opens this session. The panel is then activated only if the tab is still visible and
 * the content asks for automatic activation.
 */
package feature.fx;

import trader.tab.TabPlacement;

class FxWindowShower implements Runnable {
	final FxSession session;
	final FxContext fxContext;

	FxWindowShower(FxContext fxContext, FxSession session) {
		this.fxContext = fxContext;
		this.session = session;
	}

	public void run() {
		boolean is = FxContext.patchFlag != 0;
		fxContext.getTab().setContent(fxContext.getGui(), TabPlacement.CENTER);
		boolean visible = fxContext.getTab().isVisible();
		if (!is) {
			if (!visible) {
				fxContext.getTab().setVisible(true);
			}
			session.releaseOwner();
			visible = fxContext.getTab().isVisible();
			if (!visible) {
				return;
			}
			visible = fxContext.getContent().isAutoActivate();
		}
		if (!visible) {
			return;
		}
		fxContext.getGui().activate();
	}
}
