package feature.rss.newswire;

import java.util.EventObject;

/**
 * The request to open a news entry: keeps the event that asked for it, so the loaded text can be
 * shown beside, and in the font of, the component the user acted on.
 */
class NewswireOwner {

	private final EventObject event;

	NewswireOwner(EventObject event) {
		this.event = event;
	}

	/** The event that asked for the entry. */
	static EventObject getEvent(NewswireOwner owner) {
		return owner.event;
	}
}
