package feature.rss.newswire;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The state of a newswire tab that its panel follows: whether it is shown, and its listeners. */
public class NewswireTabModel extends jclient.ContentModel {

	private final NewswireTab tab;
	private final List listeners = new CopyOnWriteArrayList();

	NewswireTabModel(NewswireTab tab) {
		this.tab = tab;
	}

	/** Whether the tab is the one shown in its window. */
	public boolean isActive() {
		return tab.isShowing();
	}

	void addListener(TabGroup listener) {
		// A listener already present is not added again, so it is told only once per event.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	void removeListener(TabGroup listener) {
		listeners.remove(listener);
	}

	void fire(TabGroupEvent.Type type) {
		TabGroupEvent event = new TabGroupEvent(tab, type);
		// The copy-on-write list lets a listener remove itself while it is being notified.
		for (Object l : listeners) {
			((TabGroup) l).onTabChanged(event);
		}
	}
}
