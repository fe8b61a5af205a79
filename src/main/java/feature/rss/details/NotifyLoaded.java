package feature.rss.details;

import java.util.Collection;
import java.util.Iterator;

import feature.mt.Message;

/**
 * Hands loaded content to the listeners, on the event thread.
 */
class NotifyLoaded implements Runnable {
	final NewsreadContentHolder holder;
	final Collection listeners;
	final Message content;
	final LoadState state;

	NotifyLoaded(NewsreadContentHolder holder, Collection listeners, Message content, LoadState state) {
		this.holder = holder;
		this.listeners = listeners;
		this.content = content;
		this.state = state;
	}

	/**
	 * Every listener gets the same holder, content and state, in the order the collection iterates
	 * them.
	 */
	public void run() {
		for (Iterator it = listeners.iterator(); it.hasNext();) {
			((ContentListener) it.next()).onContentLoaded(holder, content, state);
		}
	}
}
