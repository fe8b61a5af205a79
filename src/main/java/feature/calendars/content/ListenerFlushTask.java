/*
 * Runnable that calls onTimeChange with a null clock on each listener of a given set, iterating
 * the set directly without a copy or lock.
 */
package feature.calendars.content;

import java.util.Iterator;
import java.util.Set;

import obtator.jutils.TimeChangeListener;

class ListenerFlushTask implements Runnable {

	final ResolveTarget owner;
	
	final Set listeners;
	
	ListenerFlushTask( ResolveTarget owner, Set listeners) {
		this.owner = owner;
		this.listeners = listeners;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		for (Iterator iter = listeners.iterator(); iter.hasNext();) {
			TimeChangeListener listener = (TimeChangeListener) iter.next();
			listener.onTimeChange(null);
		}
	}
}
