package feature.configure.data_holders;

/** Redraws the pattern table after the local pattern list changed. */
class RefreshTask implements Runnable {
	final RssSettingsPanel owner;

	RefreshTask(RssSettingsPanel owner) {
		this.owner = owner;
	}

	public void run() {
		// A full data change, since rows may have been added, removed or edited.
		RssSettingsPanel.tableModelOf(owner).fireTableDataChanged();
	}
}
