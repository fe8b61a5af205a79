package feature.rss.newswire;

public class NewsConstants {

    /**
     * Copy-on-write so readers can iterate while sources are registered on other threads, without
     * locking.
     */
    private final java.util.List<NewsSelection> selections = new java.util.concurrent.CopyOnWriteArrayList<NewsSelection>();

    /** Adds a news source selection to the wire; one with the same key replaces it. */
    public void register(NewsSelection selection) {
        NewsSelection old = find(selection.getKey());
        // The identity check against UNRESOLVED tells a found selection from none.
        if (old != NewsSelection.UNRESOLVED) {
            selections.remove(old);
        }
        // A replaced selection moves to the end, so list order follows the last registration.
        selections.add(selection);
    }

    /** The selection with the key (a route); UNRESOLVED when there is none. */
    public NewsSelection find(String key) {
        for (NewsSelection selection : selections) {
            // A null key matches nothing and gives UNRESOLVED.
            if (key != null && key.equals(selection.getKey())) {
                return selection;
            }
        }
        // UNRESOLVED, never null, so callers can call its methods directly.
        return NewsSelection.UNRESOLVED;
    }

    /** The feed (selection) of the key; UNRESOLVED when there is none. */
    public NewsSelection getFeed(String key) {
        return find(key);
    }

    /** The registry of the news sources: the wire keeps them itself. */
    public NewsConstants getSourceRegistry() {
        return this;
    }

    /** The sources that support the capability, as list gives them. */
    public java.util.List<NewsSelection> findByCapability(SourceCapability capability) {
        return list(capability);
    }

    /** The selections that support the capability, in the order they were added. */
    public java.util.List<NewsSelection> list(SourceCapability capability) {
        java.util.List<NewsSelection> result = new java.util.ArrayList<NewsSelection>();
        for (NewsSelection selection : selections) {
            // Asked with a one-element array, one capability at a time.
            if (selection.supports(new SourceCapability[] { capability })) {
                result.add(selection);
            }
        }
        return result;
    }

    /** Whether the source with the key is registered and enabled, so its news can be read. */
    public boolean isEnabled(String key) {
        // An unknown key asks UNRESOLVED, so its isEnabled decides.
        return find(key).isEnabled();
    }
}
