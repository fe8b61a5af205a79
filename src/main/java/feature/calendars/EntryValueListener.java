/*
 * Writes a resolved value, or an empty value on null or on reset, into one entry of a shared map,
 * then calls the callback if CalendarUtils reports the whole map complete.
 */
package feature.calendars;

import feature.values.ResolvedValue;
import feature.values.ValueListener;

import java.util.Map;

class EntryValueListener implements ValueListener {
	
	final Map.Entry entry;
	final Map map;
	final LoadCallback callback;

	EntryValueListener(Map.Entry entry, Map map, LoadCallback callback) {
		this.entry = entry;
		this.map = map;
		this.callback = callback;
	}

	public void onValue(ResolvedValue v) {
		entry.setValue(v == null ? CalendarUtils.emptyValue() : v);
		notifyIfReady();
	}

	public void onReset() {
		entry.setValue(CalendarUtils.emptyValue());
		notifyIfReady();
	}

	/**
	 * Every update re-checks the map, so the callback can fire again when a value changes after
	 * the map is already complete.
	 */
	private void notifyIfReady() {
		if (!CalendarUtils.isComplete(map)) return;
		callback.onComplete();
	}
}
