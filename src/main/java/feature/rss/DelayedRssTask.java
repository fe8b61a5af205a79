package feature.rss;

import javax.swing.SwingUtilities;

import belvalio.LinkPattern;

/** Hands loaded patterns on to the listener later, on the event dispatch thread. */
class DelayedRssTask implements PatternsListener {

	final RssManager manager;
	private final PatternsListener listener;

	DelayedRssTask(RssManager manager, PatternsListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	public void onPatternsLoaded(final LinkPattern[] patterns) {
		// The same array is handed on later, after this method returns, so changes made to it
		// before then are seen.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				listener.onPatternsLoaded(patterns);
			}
		});
	}
}
