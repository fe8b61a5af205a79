package feature.rss.browser;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import feature.rss.ProgressReporter;

/**
 * A status line that shows the progress of a check; it may be told from any thread.
 */
public class ContractSelectionCallback extends JLabel implements ProgressReporter {

	public ContractSelectionCallback() {
		// A space, not an empty text, keeps the label's height before any status.
		super(" ");
	}

	/** Shows the text; an empty text keeps the line's height. */
	public void setStatus(final String text) {
		// Calls from other threads are moved to the event thread, where Swing components must be
		// changed.
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					setStatus(text);
				}
			});
			return;
		}
		setText(text == null || text.length() == 0 ? " " : text);
	}

	@Override
	public void onProgress(int total, int n, String text) {
		setStatus(text);
	}
}
