package feature.disaster;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import trader.tab.TradeWindow;

/** The contents of the open windows that can be restored after a failure, by window. */
public class ContentRegistry {
    /**
     * The keys are weak, so a window that is no longer referenced anywhere drops out without
     * unregister.
     */
    private final Map<TradeWindow, RecoverableContent> contents = new WeakHashMap<TradeWindow, RecoverableContent>();

    /**
     * Every access is synchronized because a WeakHashMap is not thread-safe.
     */
    public synchronized void register(TradeWindow window, RecoverableContent content) {
        contents.put(window, content);
    }

    public synchronized void unregister(TradeWindow window) {
        contents.remove(window);
    }

    public synchronized RecoverableContent get(TradeWindow window) {
        return contents.get(window);
    }

    public synchronized List<RecoverableContent> getContents() {
        // Returns a copy, so callers can iterate it while other threads register or unregister.
        return new ArrayList<RecoverableContent>(contents.values());
    }
}
