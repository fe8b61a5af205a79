package feature.rss;

/**
 * Callback that receives a loaded text of a news entry together with a second value (key, URL
 * or markup). Implementers use different names for this one callback; each name hands on to the
 * next, so an implementer that overrides any one of them receives every call.
 */
public interface FontListener {

	/** A document is ready to open: text (or address) and the servlet URL. */
	default void open(String text, String url) {
		// The call always ends in fontChanged unless an override breaks the chain without calling
		// on.
		stateChanged(text, url);
	}

	default void stateChanged(String newState, String key) {
		onReady(newState, key);
	}

	default void onReady(String text, String html) {
		fontChanged(text, html);
	}

	/**
	 * This is the end of the chain and does nothing, so an implementer that overrides no name
	 * receives nothing.
	 */
	default void fontChanged(String id, String name) {
	}
}
