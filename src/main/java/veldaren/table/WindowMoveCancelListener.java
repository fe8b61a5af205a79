package veldaren.table;

import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Cancels the popup, if it is visible, when the window is moved, and then removes itself
 * from the window.
 */

class WindowMoveCancelListener extends ComponentAdapter {
	
	final Window window;
	
	final BasePopup cancelTarget;
	
	WindowMoveCancelListener(BasePopup cancelTarget, Window window) {
		this.cancelTarget = cancelTarget;
		this.window = window;
	}

	@Override
	public void componentMoved(ComponentEvent e) {
		
		// The cancel runs only for a visible popup, but the listener is always removed from the
		// window after the first move.
		do {
			
			if (cancelTarget.isPopupVisible()) {
				cancelTarget.onCanceled();
			}
			
		} while (false);
		
		// Removal makes this a one-shot listener; a new one must be added to watch further moves.
		window.removeComponentListener(WindowMoveCancelListener.this);
	}
}
