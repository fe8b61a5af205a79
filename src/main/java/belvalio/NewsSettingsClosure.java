package belvalio;

import feature.rss.PatternsListener;

/**
 * Receives the link patterns that the RSS manager loaded for the news settings and adds them to
 * the settings' pattern list.
 */
class NewsSettingsClosure implements PatternsListener {

	final NewsSettings settings;

	NewsSettingsClosure(NewsSettings settings) {
		this.settings = settings;
	}

	public void onPatternsLoaded(LinkPattern[] patterns) {
		// Null patterns add nothing.
		if (patterns == null) {
			return;
		}
		ArLinkPattern list = NewsSettings.accessArLinkPattern(settings);
		// The check and the add run under the list's lock, so a pattern already present is not
		// added twice.
		synchronized (list) {
			for (LinkPattern pattern : patterns) {
				if (!list.contains(pattern)) {
					list.addPattern(pattern);
				}
			}
		}
	}
}
