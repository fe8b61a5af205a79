package feature.company.fundamentals.ui;

import java.awt.BorderLayout;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;

import feature.company.CompanyEventsCallback;
import feature.company.events.data.CompanyEvent;
import feature.company.fundamentals.logic.FundamentalsContext;

/**
 * The upcoming events section of the fundamentals page: the next events of the page's company,
 * at most two, with the unconfirmed ones marked. Event answers go to the callback it hands out.
 */
class EventsSection {
	/** The list the events are shown in, one line each: date, title. */
	static class EventsView extends JPanel {
		private final DefaultListModel lines = new DefaultListModel();

		EventsView() {
			super(new BorderLayout());
			add(new JList(lines), BorderLayout.CENTER);
		}

		void setEvents(List events) {
			// A new format on each call, so no SimpleDateFormat instance is shared between calls.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			// Cleared first, so an empty list leaves the view empty.
			lines.clear();
			for (Object o : events) {
				// Every element must be a CompanyEvent, or the cast throws.
				CompanyEvent event = (CompanyEvent) o;
				// The date is formatted in the format's default time zone; an unconfirmed date
				// ends in " ?".
				String date = format.format(new Date(event.getDate().getTimeInMillis()))
						+ (event.getDate().isUnconfirmed() ? " ?" : "");
				lines.addElement(date + "  " + event.getTitle());
			}
		}
	}

	private final DataPublisher publisher;
	private final EventsView view = new EventsView();
	/**
	 * Created once, so every events request of the page answers into the same callback.
	 */
	private final CompanyEventsCallback callback = new FilteredEventsCallback(this);

	EventsSection(FundamentalsContext context) {
		this.publisher = new DataPublisher(context);
	}

	/** Where the answer to an events request for the page goes. */
	CompanyEventsCallback getCallback() {
		return callback;
	}

	EventsView getView() {
		return view;
	}

	static EventsView getEventsView(EventsSection section) {
		return section.view;
	}

	static DataPublisher getPublisher(EventsSection section) {
		return section.publisher;
	}
}
