package feature.company.fundamentals;

/**
 * Receives the active sections from the fundamentals service.
 */
public interface FundamentalsSubscriber {
	void onUpdate(ActiveSections activeSections);

	void onError(String errorText);

	/** The service's sections have changed; they are handed on as an update. */
	default void onSections(ActiveSections sections) {
		// An implementer that overrides only onUpdate gets service changes the same way as direct
		// updates.
		onUpdate(sections);
	}
}
