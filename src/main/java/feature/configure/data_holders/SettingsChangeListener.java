package feature.configure.data_holders;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jclient.AppContext;

/** Re-reads the RSS on/off setting when the session's settings change. */
class SettingsChangeListener implements PropertyChangeListener {
	final RssSettingsPanel owner;

	SettingsChangeListener(RssSettingsPanel owner) {
		this.owner = owner;
	}

	public void propertyChange(PropertyChangeEvent e) {
		// Reads the kept setting, not the box, so the stored value replaces an unsaved click.
		boolean enabled = AppContext.getInstance().getPreferences().getRssSettings().isEnabled();
		// setSelected fires no action event, so the list is enabled explicitly below.
		RssSettingsPanel.headerPanelOf(owner).setSelected(enabled);
		RssSettingsPanel.setListEnabled(owner, enabled);
	}
}
