package feature.configure.data_holders;

import trader.common.tag.ActionTag;

/** Shows the RSS introduction over the pattern table once the panel is on screen. */
class DelayedRefreshTask implements Runnable {
	static final ActionTag INTRO = new ActionTag("RSS_Intro");

	final RssSettingsPanel owner;

	DelayedRefreshTask(RssSettingsPanel owner) {
		this.owner = owner;
	}

	public void run() {
		// Run once the panel is shown, so the popup has a placed table to point at.
		RssSettingsPanel.showPopup(owner, RssSettingsPanel.tableOf(owner), INTRO);
	}
}
