package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import trader.tab.TabItem;

/**
 * Returned by {@link AppContext#getEventHub()}: where parts of the session hear of events of
 * other parts, such as pages being loaded.
 */
public class EventHub {

    /** Hears that a page was loaded into its window. */
    public interface PageListener {
        void onPageLoaded(TabItem page);
    }

    /** The listeners of page events. */
    public static class PageEvents {
        /**
         * Copy-on-write lets firePageLoaded iterate while listeners are added or removed, even
         * from inside a callback.
         */
        private final List<PageListener> listeners = new CopyOnWriteArrayList<PageListener>();

        public void addListener(PageListener listener) {
            // A listener already added is not added again, so it hears each page once.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void removeListener(PageListener listener) {
            listeners.remove(listener);
        }

        public void firePageLoaded(TabItem page) {
            // Listeners run on the firing thread, in the order they were added; one that throws
            // stops the rest.
            for (PageListener listener : listeners) {
                listener.onPageLoaded(page);
            }
        }
    }

    private final PageEvents pageEvents = new PageEvents();

    public PageEvents getPageEvents() {
        return pageEvents;
    }
}
