/*
 * Keeps a back/forward list of help topic ids for a help frame. Each topic change reported by the
 * help model is shown by the frame and appended here. Going back or forward moves a cursor through
 * the list and refreshes the frame's navigation buttons.
 */
package jhelp;

import java.util.Vector;

import javax.help.Map;
import javax.help.event.HelpModelEvent;
import javax.help.event.HelpModelListener;

class HelpHistory implements HelpModelListener {
	final HelpFrame owner;
	Vector history;
	/**
	 * The cursor into history: -1 when the list is empty, otherwise the position of the current
	 * id.
	 */
	int index;

	HelpHistory(HelpFrame helpFrame) {
		this.owner = helpFrame;
	}

	@Override
    public void idChanged(HelpModelEvent helpmodelevent) {
		boolean bypass = HelpManager.bypass;
		Map.ID mapID = helpmodelevent.getID();
		if (!bypass) {
			if (mapID == null)
				return;
			mapID = helpmodelevent.getID();
		}
		// Ids with no string form are ignored; a valid one is shown first and then recorded.
		if (mapID.getIDString() != null) {
			this.owner.showId(helpmodelevent.getID().getIDString());
			addToHistory(helpmodelevent.getID().getIDString());
		}
	}

	boolean hasHistory() {
		return history != null && history.size() > 0;
	}

	boolean canGoForward() {
		return hasHistory() && index < history.size() - 1;
	}

	boolean canGoBack() {
		return hasHistory() && index > 0;
	}

	void addToHistory(String id) {
		// Nothing is recorded while the owner reports history as disabled.
		if (HelpFrame.isHistoryDisabled(this.owner))
			return;
		if (history == null)
			clearHistory();
		// A repeat of the current id is ignored. Otherwise, entries after the cursor are dropped
		// before the new id is appended. Example: with [a,b,c] and index 0, adding d gives [a,d]
		// and index 1.
		if (index < 0 || !id.equals(history.get(index))) {
			if (index >= 0) {
				for (int i = history.size() - 1; i > index; i--)
					history.remove(i);

			}
			history.add(id);
			index = history.size() - 1;
			updateNavButtons();
		}
	}

	void updateNavButtons() {
		// The buttons are updated only once both of them exist.
		if (HelpFrame.getForwardButton(owner) != null && HelpFrame.getBackButton(owner) != null) {
			HelpFrame.getForwardButton(owner).setEnabled(canGoForward());
			HelpFrame.getBackButton(owner).setEnabled(canGoBack());
		}
	}

	String goForward() {
		Object next = this;
		if (!HelpManager.bypass) {
			if (!canGoForward())
				return null;
			// The pre-increment moves the cursor before reading, so the id returned is the one
			// that is now current.
			next = history.get(++index);
		}
		String str = (String) next;
		updateNavButtons();
		return str;
	}

	String goBack() {
		Object previous = this;
		if (!HelpManager.bypass) {
			if (!canGoBack())
				return null;
			previous = history.get(--index);
		}
		String str = (String) previous;
		updateNavButtons();
		return str;
	}

	void clearHistory() {
		HelpHistory helphistory = this;
		helphistory.history = new Vector();
		index = -1;
	}

	String back() {
		return goBack();
	}

	String forward() {
		return goForward();
	}

	void add(String id) {
		addToHistory(id);
	}

	void clear() {
		clearHistory();
		// Unlike clearHistory, this also refreshes the buttons, so both become disabled.
		updateNavButtons();
	}

	boolean isNavigating() {
		return HelpFrame.isHistoryDisabled(this.owner);
	}
}
