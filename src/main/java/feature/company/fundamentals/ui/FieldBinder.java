package feature.company.fundamentals.ui;

import java.util.List;

/**
 * Shows the received events, filtered to the next ones of each company, in the events section.
 */
class FieldBinder implements Runnable {
	private final FilteredEventsCallback callback;
	private final List events;

	FieldBinder(FilteredEventsCallback callback, List events) {
		this.callback = callback;
		this.events = events;
	}

	@Override
	public void run() {
		// Filtering happens here, when the task runs, and then the view's lines are replaced as a
		// whole.
		EventsSection.getEventsView(callback.owner).setEvents(FilteredEventsCallback.filter(callback, events));
	}
}
