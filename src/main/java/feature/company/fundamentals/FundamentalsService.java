package feature.company.fundamentals;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the active fundamentals sections and hands them to its subscribers: a new subscriber at
 * once, every subscriber whenever they change.
 */
public class FundamentalsService {
	private final List<FundamentalsSubscriber> subscribers = new ArrayList<>();
	private final List<FundamentalsStatusListener> statusListeners = new ArrayList<>();
	private ActiveSections sections = ActiveSections.getCurrent();

	public void addSubscriber(FundamentalsSubscriber subscriber) {
		synchronized (subscribers) {
			subscribers.add(subscriber);
		}
		subscriber.onSections(getSections());
	}

	public void removeSubscriber(FundamentalsSubscriber subscriber) {
		synchronized (subscribers) {
			subscribers.remove(subscriber);
		}
	}

	public void addStatusListener(FundamentalsStatusListener listener) {
		synchronized (statusListeners) {
			statusListeners.add(listener);
		}
	}

	public void removeStatusListener(FundamentalsStatusListener listener) {
		synchronized (statusListeners) {
			statusListeners.remove(listener);
		}
	}

	public synchronized ActiveSections getSections() {
		return sections;
	}

	/** Replaces the sections; every subscriber hears of them. */
	public void setSections(ActiveSections sections) {
		synchronized (this) {
			this.sections = sections;
		}
		List<FundamentalsSubscriber> snapshot;
		synchronized (subscribers) {
			snapshot = new ArrayList<>(subscribers);
		}
		for (FundamentalsSubscriber subscriber : snapshot) {
			subscriber.onSections(sections);
		}
	}

	/** Hands the current sections to the updater, which makes the list it builds current. */
	public void updateActiveSections(FundamentalsSubscriber updater) {
		updater.onUpdate(getSections());
	}

	/** A news item changed for the recipient: a subscriber is handed the current sections again. */
	public void distribute(Object item, Object recipient) {
		if (recipient instanceof FundamentalsSubscriber) {
			((FundamentalsSubscriber) recipient).onSections(getSections());
		}
	}
}
