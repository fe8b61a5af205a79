package veldaren.table;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * This listener cancels the popup, if it is visible, when the component it listens to is moved.
 */

class TargetMoveCancelListener extends ComponentAdapter {
	
	final BasePopup target;
	
	TargetMoveCancelListener(BasePopup window) {
		this.target = window;
	}
	
	@Override
	public void componentMoved(ComponentEvent e) {
		
		// A move of a hidden popup is ignored, so a cancel only reaches a popup that is showing.
		if (target.isPopupVisible()) {
			target.onCanceled();
		}
	}
}
