package feature.rss.newswire;

import java.awt.Window;
import java.util.IdentityHashMap;
import java.util.Map;

/** The configuration dialogs open for newswire pages, one per page content. */
class ChildRegistry implements trader.common.ui.UiHandler {
	/**
	 * Keyed by identity: two equal page contents still get separate dialogs.
	 */
	private final Map open = new IdentityHashMap();

	public synchronized Window getOpen(Object content) {
		Window w = (Window) open.get(content);
		// A window that is no longer displayable counts as not open, even if closed() was never
		// called.
		return w != null && w.isDisplayable() ? w : null;
	}

	public synchronized void opened(Object content, Window window) {
		open.put(content, window);
	}

	public synchronized void closed(Object content) {
		open.remove(content);
	}
}
