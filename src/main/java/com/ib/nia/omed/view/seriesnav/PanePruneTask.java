package com.ib.nia.omed.view.seriesnav;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Prunes the input frame to the indicated set of panes.  Removes the
 * panes in the frame for which there is no corresponding key.
 */
class PanePruneTask implements Runnable {

	final SeriesNavPanel owner;
	final Set keys;

	PanePruneTask(SeriesNavPanel owner, Set keys) {
		this.owner = owner;
		this.keys = keys;
	}

	public void run() {
		/* Copy the current keys set, as we're going to be deleting panes */
		List list = new ArrayList();
		// The keys are copied because the loop below removes entries from the same map.
		list.addAll(SeriesNavPanel.getPanels(owner).keySet());

		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Object key = iter.next();

			if (!keys.contains(key)) {
				SeriesNavPanel2 sub = (SeriesNavPanel2) SeriesNavPanel.getPanels(owner).get(key);

				// The entry leaves the map before the pane leaves the view, so the map never
				// points to a pane that is no longer shown.
				SeriesNavPanel.getPanels(owner).remove(key);
				SeriesNavPanel.removePaneFrom(owner, sub);
			}
		}
	}

}
