package feature.company.fundamentals;

import java.util.ArrayList;
import java.util.List;

import feature.company.fundamentals.types.DataStatus;

import jclient.AppContext;

import scanner.similarproducts.SimilarProductsScan;
import scanner.similarproducts.SimilarProductsScanList;

/**
 * Keeps the active fundamentals sections and hands them to its subscribers: a new subscriber at
 * once, every subscriber whenever they change.
 */
public class FundamentalsService {
	private final List<FundamentalsSubscriber> subscribers = new ArrayList<>();
	private final List<FundamentalsStatusListener> statusListeners = new ArrayList<>();
	/**
	 * Starts from the program-wide current sections; getUpdateTask writes the service's sections
	 * back there.
	 */
	private ActiveSections sections = ActiveSections.getCurrent();

	public void addSubscriber(FundamentalsSubscriber subscriber) {
		// The subscriber and listener lists each have their own lock, apart from the service lock
		// that guards sections.
		synchronized (subscribers) {
			subscribers.add(subscriber);
		}
		// Handed outside the lock, so a subscriber that calls back into the service does so while
		// the list is not locked.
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
			// Subscribers are told from a copy taken under the lock, so one may add or remove
			// subscribers while being told.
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

	static AppContext appContext() {
		return AppContext.getInstance();
	}

	static ActiveSections getSections(FundamentalsService service) {
		return service.getSections();
	}

	/** Keeps the sections without telling anyone; sectionsChanged tells the subscribers. */
	static void setSections(FundamentalsService service, ActiveSections sections) {
		// Written under the service lock, the same lock getSections reads under.
		synchronized (service) {
			service.sections = sections;
		}
	}

	/** Every subscriber is handed the current sections. */
	static void sectionsChanged(FundamentalsService service) {
		service.setSections(service.getSections());
	}

	/**
	 * The current sections other than the similar products ones, followed by one section for each
	 * scan of the list, enabled as the scan is.
	 */
	static ActiveSections buildSections(FundamentalsService service, SimilarProductsScanList scans) {
		ActiveSections result = new ActiveSections();
		ActiveSections current = service.getSections();
		if (current != null) {
			for (FundamentalSection section : current) {
				// Sections with no data type, such as group headings, are kept; every similar
				// products section is dropped and rebuilt from the scans.
				if (section.getDataStatus() == null || section.getDataStatus().getSectionType() != SectionType.SIMILAR_PRODUCTS) {
					result.add(section);
				}
			}
		}
		for (SimilarProductsScan scan : scans) {
			// A scan with no type, or of unknown type, falls back to the general similar products
			// type.
			DataStatus type = scan.getType() != null && scan.getType() != DataStatus.UNKNOWN ? scan.getType() : DataStatus.SIMILAR_PRODUCTS;
			result.add(new FundamentalSection(scan.sectionId(), scan.getName(), type, scan.isEnabled()));
		}
		return result;
	}

	/** The sections a restricted session does not show: those whose data the user may not have. */
	static FundamentalSection[] getRestrictedSections() {
		List<FundamentalSection> restricted = new ArrayList<>();
		for (FundamentalSection section : ActiveSections.getCurrent()) {
			// Sections with no item, such as group headings, are never counted as restricted.
			if (section.getItem() != null && !section.getItem().isAvailable()) {
				restricted.add(section);
			}
		}
		return restricted.toArray(new FundamentalSection[restricted.size()]);
	}

	/** Makes the service's sections the current ones. */
	static Runnable getUpdateTask(FundamentalsService service) {
		// Reads the service's sections when the task runs, not when it is made.
		return () -> ActiveSections.setCurrent(service.getSections());
	}

	/** A news item changed for the recipient: a subscriber is handed the current sections again. */
	public void distribute(Object item, Object recipient) {
		// Recipients that are not subscribers are ignored.
		if (recipient instanceof FundamentalsSubscriber) {
			((FundamentalsSubscriber) recipient).onSections(getSections());
		}
	}
}
