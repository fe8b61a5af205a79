package feature.rss.details;

import java.util.Collection;
import java.util.Iterator;

/**
 * Tells the listeners that were registered when a holder was disposed that it is gone.
 */
class NotifyCleared implements Runnable {
	final NewsreadContentHolder holder;
	final Collection listeners;

	NotifyCleared(NewsreadContentHolder holder, Collection listeners) {
		this.holder = holder;
		this.listeners = listeners;
	}

	public void run() {
		// Listeners are told in the order the collection iterates them, each with this same
		// holder.
		for (Iterator it = listeners.iterator(); it.hasNext();) {
			((ContentListener) it.next()).onCleared(holder);
		}
	}
}
