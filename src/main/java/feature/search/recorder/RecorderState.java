package feature.search.recorder;

/**
 * The state of the search recorder: whether the search database is being loaded, while the
 * configuration pages are built only to be indexed.
 */
public final class RecorderState {
    private static final RecorderState INSTANCE = new RecorderState();

    /**
     * Volatile, so a change made on one thread is seen on the others without locking.
     */
    private volatile boolean loading;

    private RecorderState() {
    }

    public static RecorderState getInstance() {
        return INSTANCE;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
