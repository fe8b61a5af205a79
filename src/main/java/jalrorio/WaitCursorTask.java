/*
 * A Runnable that, when run, sets the cursor of the window containing the holder's component to
 * the wait cursor if busy, otherwise to the default cursor.
 */
package jalrorio;

import java.awt.Cursor;
import java.awt.Window;

import javax.swing.SwingUtilities;

	class WaitCursorTask implements Runnable {
		final boolean busy;
		final ComponentHolder holder;

		WaitCursorTask(ComponentHolder holder, boolean busy) {
			this.holder = holder;
			this.busy = busy;
		}

		public void run() {
			// The window is looked up when the task runs, not when it is built.
			final Window window = SwingUtilities.getWindowAncestor( holder.component );
			final Cursor c = busy ?
				Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) :
				Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
			window.setCursor( c );
		}

	}
