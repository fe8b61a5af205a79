/*
 * Runnable that passes the stored TimeClock to each time change listener on an overnight change,
 * but only while the owner's loader is enabled.
 */
package feature.calendars.content;

import java.util.Iterator;
import java.util.Set;

import jutils.StringUtils;

import obtator.jutils.TimeChangeListener;
import obtator.jutils.TimeClock;

class OvernightReloadTask implements Runnable {

	final ResolveTarget owner;
	
	final Set listeners;
	
	final TimeClock callback;
	
	OvernightReloadTask( ResolveTarget target, Set listeners, TimeClock callback) {
		owner = target;
		this.listeners = listeners;
		this.callback = callback;
	}
	
	public void run() {
		if (owner.loader.isEnabled())
		{
			owner.loader.setPendingRefresh(null);
			StringUtils.log("Reload calendars on overnight change");
			for (Iterator iter = listeners.iterator(); iter.hasNext();) {
				TimeChangeListener listener = (TimeChangeListener) iter.next();
				listener.onTimeChange( callback);
			}
		} else {
			// While disabled, the task parks itself as the loader's pending refresh; the enabled
			// branch clears that slot before notifying.
			owner.loader.setPendingRefresh( this);
		}
	}
}
