/*
 * Briefly brings a window to the front: it sets the window always-on-top, runs the stored
 * runnable, and then queues a RestoreOnTopRunnable on the event thread.
 */
package pelbetec;

import java.awt.Window;

import javax.swing.SwingUtilities;

import veldaren.WindowUtils;

class ShowWindowRunnable implements Runnable {
	final Window window;
	final Runnable runnable;
	ShowWindowRunnable( Window window, Runnable runnable) {
		this.window = window;
		this.runnable = runnable;
	}

	@Override
	public void run() {
		final int width = this.window.getWidth();
		// With flag zero, a window with zero width or height, or one that is already
		// always-on-top, is left untouched.
		if( HotkeyAction.flag ==0 ? width == 0 || this.window.getHeight() == 0 : width != 0 ) {
			return;
		}
		final boolean isAlwaysOnTop = HotkeyAction.flag ==0 && this.window.isAlwaysOnTop();
		if( isAlwaysOnTop ) {
			return;
		}
		WindowUtils.setOnTop( this.window, true);
		if( HotkeyAction.flag !=0  || this.runnable != null ) {
			this.runnable.run();
		}
		SwingUtilities.invokeLater( new RestoreOnTopRunnable( this));
	}
}
