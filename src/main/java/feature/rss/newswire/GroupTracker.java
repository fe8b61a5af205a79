package feature.rss.newswire;

import belvalio.WindowGroup;

import feature.group.GroupEvent;
import feature.group.GroupManager;

import jclient.Contract2;

/**
 * Follows the window group of a single-contract page: the page's contract is posted to its group,
 * and a contract selected in the group is shown by the page.
 */
class GroupTracker implements feature.group.GroupMember {
	final NewswirePanel panel;
	private GroupManager manager;
	private Contract2 shown;

	GroupTracker(NewswirePanel panel) {
		this.panel = panel;
	}

	void register(GroupManager manager) {
		this.manager = manager;
		manager.register(this);
	}

	void unregister(GroupManager manager) {
		manager.unregister(this);
		// Clearing the manager stops update from posting after unregister.
		this.manager = null;
	}

	public WindowGroup getWindowGroup() {
		return NewswirePanel.getPageContent(panel).getWindowGroup();
	}

	private boolean isTracking() {
		// Only single-contract pages that are not ungrouped follow the group.
		return NewswirePanel.getPageContent(panel).getMode() == NewsContractsSupplier.Mode.SINGLE
				&& !panel.isUngrouped();
	}

	/** Posts the page's shown contract to its group. */
	void update() {
		// Nothing is posted before register, in other modes, or while the selection has no
		// contract.
		if (manager == null || !isTracking() || panel.getSelection() == null || panel.getSelection().getContracts().isEmpty()) {
			return;
		}
		// With several contracts, the first one the collection iterates is posted.
		Contract2 contract = (Contract2) panel.getSelection().getContracts().iterator().next();
		// The identity check keeps a contract just received from the group from being posted back
		// to it.
		if (contract == shown) {
			return;
		}
		shown = contract;
		manager.publish(new GroupEvent(contract, null));
	}

	/** A contract chosen in the group is shown by a single-contract page of the group. */
	@Override
	public void notifyContractUpdated(GroupEvent event) {
		Contract2 contract = event.getContract();
		if (contract == null || contract == shown || !isTracking()) {
			return;
		}
		// Recorded before selecting so the update the selection causes does not post it back.
		shown = contract;
		panel.onContractsSelected(new Contract2[] { contract });
	}
}
