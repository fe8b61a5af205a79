package jclient;

import java.util.ArrayList;
import java.util.List;

import feature.rss.newswire.NewsSelection;
import feature.rss.newswire.SourceCapability;

/**
 * Returned by {@link NewsModule#getSourceRegistry()}.
 */
public class SourceRegistry {

    private final List<NewsSelection> sources = new ArrayList<>();
    /**
     * Set through setReady. Turning it true runs every task that runWhenReady has queued.
     */
    private boolean ready;
    private boolean filteringSupported;

    public boolean isReady() {
        return ready;
    }

    /**
     * Setting true runs the queued tasks on the calling thread. Setting false again makes tasks
     * given later queue until the next true.
     */
    public void setReady(boolean ready) {
        this.ready = ready;
        if (ready) {
            runPending();
        }
    }

    private final List<Runnable> pending = new ArrayList<>();

    /**
     * Runs the task once the selections are resolved: now when they are, else when the registry
     * becomes ready. The parent names the selection the task waits for.
     */
    public void runWhenReady(Runnable task, String parent) {
        // When the registry is already ready, the task runs at once on the caller's thread and
        // outside the lock.
        synchronized (this) {
            if (!ready) {
                pending.add(task);
                return;
            }
        }
        task.run();
    }

    private void runPending() {
        List<Runnable> tasks;
        synchronized (this) {
            // The queue is copied and cleared under the lock and the tasks run outside it, so a
            // task can call back into the registry. Each queued task runs once.
            tasks = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }

    /** The news selection named so (a window's selection), or NewsSelection.UNRESOLVED. */
    public NewsSelection resolve(String name) {
        return getSource(name);
    }

    /** Same as getSource(code). */
    public NewsSelection find(String code) {
        return getSource(code);
    }

    public boolean isFilteringSupported() {
        return filteringSupported;
    }

    public void setFilteringSupported(boolean filteringSupported) {
        this.filteringSupported = filteringSupported;
    }

    /** Adds a news source (provider) the session may read. */
    public synchronized void register(NewsSelection source) {
        // A source equal to one already held, by NewsSelection.equals, is not added twice.
        if (!sources.contains(source)) {
            sources.add(source);
        }
    }

    public synchronized void unregister(NewsSelection source) {
        sources.remove(source);
    }

    /** News sources are on once the registry is ready and holds a source. */
    public synchronized boolean isEnabled() {
        return ready && !sources.isEmpty();
    }

    public synchronized List<NewsSelection> getAllSources() {
        // Returns a copy, so callers can iterate while sources are registered or removed.
        return new ArrayList<>(sources);
    }

    /** The sources that deliver the capability. */
    public synchronized List<NewsSelection> getSources(SourceCapability capability) {
        List<NewsSelection> found = new ArrayList<>();
        for (NewsSelection source : sources) {
            // The single capability is wrapped in a one-element array for supports.
            if (source.supports(new SourceCapability[] {capability})) {
                found.add(source);
            }
        }
        return found;
    }

    public List<NewsSelection> findByCapability(SourceCapability capability) {
        return getSources(capability);
    }

    public List<NewsSelection> withCapability(SourceCapability capability) {
        return getSources(capability);
    }

    /** The enabled sources that cover the news key (a conid); a source with ALL_CONIDS covers all. */
    public synchronized NewsSelection[] find(int newsKey) {
        List<NewsSelection> found = new ArrayList<>();
        for (NewsSelection source : sources) {
            java.util.Set conids = source.getConids();
            if (source.isEnabled() && conids != null
                    && (conids == NewsSelection.ALL_CONIDS || conids.contains(Integer.valueOf(newsKey)))) {
                found.add(source);
            }
        }
        // Returns an empty array, never null, when no source matches.
        return found.toArray(new NewsSelection[found.size()]);
    }

    /** The source with the provider code, or NewsSelection.UNRESOLVED. */
    public synchronized NewsSelection getSource(String code) {
        for (NewsSelection source : sources) {
            // Sources without a code are skipped, and a null code argument matches nothing.
            if (source.getCode() != null && source.getCode().equals(code)) {
                return source;
            }
        }
        // A sentinel rather than null.
        return NewsSelection.UNRESOLVED;
    }

    public NewsSelection lookup(String code) {
        return getSource(code);
    }

    /** What the registered sources can deliver together. */
    public Capabilities getCapabilities() {
        // A fresh view each call. Its supports queries the current sources, so it reflects later
        // registrations.
        return new Capabilities();
    }

    /** The capabilities of the registered sources. */
    public class Capabilities {

        public boolean supports(SourceCapability capability) {
            return !getSources(capability).isEmpty();
        }
    }
}
