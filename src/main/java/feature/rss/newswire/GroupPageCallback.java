package feature.rss.newswire;

import belvalio.NewswirePageContent;
import belvalio.WindowGroup;

import feature.rss.PageContentCallback;

/** Puts a loaded page into the window group it is opened for. */
class GroupPageCallback implements PageContentCallback {

	final WindowGroup group;

	GroupPageCallback(WindowGroup group) {
		this.group = group;
	}

	public void contentReady(NewswirePageContent content) {
		// Set once loaded, so the group goes on the content actually shown.
		content.setGroup(group);
	}
}
