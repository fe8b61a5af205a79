package feature.search.recorder;

/**
 * Shared state of the recorder: whether a (re)load is running; while it runs, configuration
 * nodes count as being searched.
 */
public final class ResolveTarget {

    private static final ResolveTarget instance = new ResolveTarget();

    /**
     * Volatile, so it can be set and read on different threads without locking.
     */
    private volatile boolean loading;

    private ResolveTarget() {
    }

    public static ResolveTarget getInstance() {
        return instance;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Gives back the loading flag: true exactly while a load is marked as running.
     */
    public boolean isSearching() {
        return loading;
    }
}
