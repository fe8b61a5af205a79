package feature.rss.styled;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import feature.rss.browser.RssBrowser;

/** The settings of the session changed: the browser applies its settings again. */
class LegSelector implements PropertyChangeListener {

	final NewsBrowserPanel panel;
	final RssBrowser browser;

	LegSelector(NewsBrowserPanel panel, RssBrowser browser) {
		this.panel = panel;
		// The browser is kept, but any property change only reloads the panel's settings.
		this.browser = browser;
	}

	public void propertyChange(PropertyChangeEvent evt) {
		// The event's property name and values are ignored, so every change reloads all settings.
		panel.loadSettings();
	}
}
