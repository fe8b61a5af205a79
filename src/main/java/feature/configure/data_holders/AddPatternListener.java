package feature.configure.data_holders;

import javax.swing.SwingUtilities;

import belvalio.LinkPattern;

import feature.rss.configure.PatternEditListener;

/** Appends the pattern accepted in the edit dialog to the local list. */
class AddPatternListener implements PatternEditListener {
	final RssSettingsPanel owner;

	AddPatternListener(RssSettingsPanel owner) {
		this.owner = owner;
	}

	public void save(LinkPattern pattern) {
		RssSettingsPanel.getPatterns(owner).addPattern(pattern);
		// Queued on the event thread so the table is redrawn after the pattern was added.
		SwingUtilities.invokeLater(RssSettingsPanel.refreshTaskOf(owner));
	}
}
