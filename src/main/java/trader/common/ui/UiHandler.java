package trader.common.ui;

import java.awt.Window;

/** Keeps track of the editor windows opened for contents, one per content. */
public interface UiHandler {
	/** The editor window open for the content, or null. */
	Window getOpen(Object content);

	/** Records the editor window opened for the content. */
	void opened(Object content, Window window);

	/** Forgets the editor window of the content. */
	void closed(Object content);
}
