package feature.configure.data_holders;

import javax.swing.SwingUtilities;

import belvalio.LinkPattern;

import feature.rss.configure.PatternEditListener;

/** The edit dialog changed the pattern in place; the table is redrawn. */
class EditPatternListener implements PatternEditListener {
	final RssSettingsPanel owner;

	EditPatternListener(RssSettingsPanel owner) {
		this.owner = owner;
	}

	public void save(LinkPattern pattern) {
		SwingUtilities.invokeLater(RssSettingsPanel.refreshTaskOf(owner));
	}
}
