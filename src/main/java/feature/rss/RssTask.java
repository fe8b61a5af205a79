package feature.rss;

import belvalio.ArPredefinedLinkPattern;

import jclient.AppContext;

/**
 * Loads the predefined link patterns from the settings folder on first use, then hands them to
 * the listener. Runs on the manager's single RSS thread.
 */
class RssTask implements Runnable {

	private static final String FILE_NAME = "rss.xml";

	final RssManager manager;
	private final PatternsListener listener;

	RssTask(RssManager manager, PatternsListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	public void run() {
		ArPredefinedLinkPattern patterns = manager.getLinkPattern();
		if (patterns == null) {
			// The empty set is stored before the file loads, so a later run finds it and never
			// loads the file again.
			patterns = manager.setLinkPattern(new ArPredefinedLinkPattern());
			new XmlLoadTask(this, AppContext.getInstance().getSettingsDir() + FILE_NAME).onProgress(100);
		}
		// The names are handed over on every run, not only the first.
		listener.onPatternsLoaded(patterns.getNames());
	}
}
