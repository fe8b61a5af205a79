package feature.rss.newswire;

import trader.configuration.ConfigurationListener;

/**
 * Follows the "News_Configuration" settings: a change of the news option rebinds the page, and
 * the page settings are applied again.
 */
class ConfigurationHandler implements ConfigurationListener {

	final NewswirePanel panel;

	ConfigurationHandler(NewswirePanel panel) {
		this.panel = panel;
	}

	public void onConfigurationChanged() {
		boolean enabled = NewswirePanel.getAppContext().getSettings().getNewsSettings().isEnabled();
		// Only a change of the news option rebinds the page; otherwise the reload is skipped.
		if (enabled != NewswirePanel.isOptionEnabled(panel)) {
			// The flag is set before reload so the reload sees the new state.
			NewswirePanel.setOptionEnabled(panel, enabled);
			panel.reload();
		}
		// Page settings are applied on every change, rebound or not.
		panel.applyPageSettings();
	}
}
