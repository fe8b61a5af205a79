package feature.rss.newswire;

import belvalio.WindowGroup;

import feature.group.GroupManager;

import jclient.Contract2;

/**
 * Follows the window group of a single-contract page: the page's contract is posted to its group,
 * and a contract selected in the group is shown by the page.
 */
class GroupTracker implements feature.group.GroupMember {
	final NewswirePanel panel;
	private GroupManager manager;

	GroupTracker(NewswirePanel panel) {
		this.panel = panel;
	}

	void register(GroupManager manager) {
		this.manager = manager;
		manager.register(this);
	}

	void unregister(GroupManager manager) {
		manager.unregister(this);
		this.manager = null;
	}

	WindowGroup getGroup() {
		return NewswirePanel.getPageContent(panel).getWindowGroup();
	}

	/** Posts the page's shown contract to its group. */
	void update() {
		if (manager == null || panel.getSelection() == null || panel.getSelection().getContracts().isEmpty()) {
			return;
		}
		if (NewswirePanel.getPageContent(panel).getMode() != NewsContractsSupplier.Mode.SINGLE) {
			return;
		}
		manager.select(this, (Contract2) panel.getSelection().getContracts().iterator().next());
	}
}
