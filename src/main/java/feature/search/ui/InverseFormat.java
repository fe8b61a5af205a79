package feature.search.ui;

/**
 * Told when the search controller has new results in the model it fills.
 */
interface InverseFormat {
    /**
     * Called after the model's contents have been replaced.
     */
    void resultsChanged(SearchController controller);
}
