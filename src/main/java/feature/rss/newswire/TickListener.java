package feature.rss.newswire;

import jclient.Contract2;

/** Registered for the news ticks of the shown contracts: a news tick reloads an auto-updating page. */
class TickListener implements jclient.TickListener {
	final NewswirePanel panel;
	final Contract2 contract;

	TickListener(NewswirePanel panel, Contract2 contract) {
		this.panel = panel;
		this.contract = contract;
	}

	/** Called with each news tick of a contract. */
	public void onTick(Contract2 source, Object value) {
		// Source and value are ignored; only a page that auto-updates schedules a reload.
		if (NewswirePanel.getPageContent(panel).isAutoUpdate()) {
			panel.scheduleUpdate();
		}
	}
}
