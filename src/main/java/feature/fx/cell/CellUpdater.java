package feature.fx.cell;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Repaints a cell when its prices change. While paused, changes are only noted and shown on
 * resume; once stopped, changes are no longer shown.
 */
public class CellUpdater implements ChangeListener {
	private final CellView view;
	private boolean paused;
	private boolean stopped;
	private boolean missed;

	public CellUpdater(CellView view) {
		this.view = view;
	}

	/**
	 * The flags are read under the lock, and the repaint runs outside it.
	 */
	public void stateChanged(ChangeEvent e) {
		synchronized (this) {
			if (stopped) {
				return;
			}
			if (paused) {
				// Any number of changes during a pause collapse into one repaint on resume.
				missed = true;
				return;
			}
		}
		repaint();
	}

	public synchronized void pause() {
		paused = true;
	}

	/** Ends a pause; a change missed during it is shown now. */
	public void resume() {
		boolean show;
		synchronized (this) {
			paused = false;
			// A stop during the pause drops the missed repaint.
			show = missed && !stopped;
			missed = false;
		}
		if (show) {
			repaint();
		}
	}

	public synchronized void stop() {
		stopped = true;
	}

	private void repaint() {
		// Keeps the repaint on the event dispatch thread, whatever thread sent the change.
		if (SwingUtilities.isEventDispatchThread()) {
			view.repaint();
		} else {
			SwingUtilities.invokeLater(view::repaint);
		}
	}
}
