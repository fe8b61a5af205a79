package feature.search.recorder;

/**
 * What the search records of the application while it loads its entries.
 */
public class SearchRecorder {

    /** Forgets a load that was running: no configuration node counts as being searched any more. */
    public void reset() {
        ResolveTarget.getInstance().setLoading(false);
    }
}
