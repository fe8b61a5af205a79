package feature.rss;

/**
 * Told how far a long check has come: step n of total, with a text for the user.
 */
public interface ProgressReporter {

	void onProgress(int total, int n, String text);
}
