/*
 * Walks up the window's owner chain to its topmost owner, then asks WindowPositioner to place the
 * window relative to that owner and the main window, passing the stored runnable along.
 */
package pelbetec;

import java.awt.Window;

import jclient.AppContext;

class OwnerWindowRunnable implements Runnable {
	final Window window;
	final Runnable runnable;
	OwnerWindowRunnable( Window window, Runnable runnable) {
		this.window = window;
		this.runnable = runnable;
	}

	@Override
	public void run() {
		Window ownerWindow = this.window;
		while( ownerWindow.getOwner() != null ) {
			ownerWindow = ownerWindow.getOwner();
			if( HotkeyAction.flag !=0 ) {
				return;
			}
		}
		WindowPositioner.position( this.window, ownerWindow, AppContext.getMainWindow(), true, this.runnable);
	}
}
