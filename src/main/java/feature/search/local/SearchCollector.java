package feature.search.local;

/**
 * Takes the results a loader adds.
 */
public interface SearchCollector {
    /**
     * Called once for each result the loader finds.
     */
    void add(SearchRecord record);
}
