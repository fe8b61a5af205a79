package feature.rss;

/**
 * Told how far a long check has come: step n of total, with a text for the user.
 */
public interface ProgressReporter {

	void onProgress(int total, int n, String text);

	/** A refresh brought newItems new items; progress and text tell where it stands. */
	default void change(int newItems, int progress, String text) {
		// newItems goes in as total and progress as n.
		onProgress(newItems, progress, text);
	}

	/** A refresh ended; the text says how. */
	default void newStatus(String text) {
		// Total and step are both 0, leaving only the text.
		onProgress(0, 0, text);
	}
}
