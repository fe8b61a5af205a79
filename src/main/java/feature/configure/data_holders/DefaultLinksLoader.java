package feature.configure.data_holders;

import javax.swing.SwingUtilities;

import belvalio.LinkPattern;

import feature.rss.PatternsListener;
import feature.rss.RssManager;

/**
 * Run on the RSS thread: asks for the predefined link patterns and, on the event thread, puts
 * them into the panel's local list.
 */
class DefaultLinksLoader implements Runnable, PatternsListener {
	final RssSettingsPanel owner;

	DefaultLinksLoader(RssSettingsPanel owner) {
		this.owner = owner;
	}

	public void run() {
		// Submitting this listener makes the RSS manager report the predefined patterns through
		// onPatternsLoaded.
		RssManager.getInstance().submit(this);
	}

	public void onPatternsLoaded(final LinkPattern[] patterns) {
		// The patterns are handed over off the event thread, so the list and table change only on
		// it.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				for (int i = 0; i < patterns.length; i++) {
					RssSettingsPanel.getPatterns(owner).addPattern(patterns[i]);
				}
				// Already on the event thread, so the refresh runs at once instead of being
				// queued.
				RssSettingsPanel.refreshTaskOf(owner).run();
			}
		});
	}
}
