package feature.rss;

/**
 * A step of a news refresh, such as one feed being read, as the refresh status shows it.
 */
public interface TickBase {

	/** What is being refreshed, in words for the status line. */
	String describe();
}
