package feature.calendars.content;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import obtator.jutils.DateChangeListener;
import obtator.jutils.TimeClock;

/**
 * Told of the date change at midnight: the loader's calendar listeners are then told of the new
 * time, or, while the loader is disabled, on the next reconnect.
 */
class ResolveTarget implements DateChangeListener {

	final StreetCalendarLoader loader;

	ResolveTarget(StreetCalendarLoader loader, Object marker) {
		this.loader = loader;
	}

	@Override
	public void onDateChange(Calendar now) {
		Set listeners = StreetCalendarLoader.getListeners(loader);
		Set copy;
		// Copied under the set's lock, so listeners can come and go while the reload runs.
		synchronized (listeners) {
			copy = new HashSet(listeners);
		}
		// The passed time is reused when it already is a TimeClock; otherwise a new one is made.
		TimeClock clock = now instanceof TimeClock ? (TimeClock) now : new TimeClock();
		// Runs on the calling thread, over the snapshot rather than the live set.
		new OvernightReloadTask(this, copy, clock).run();
	}
}
