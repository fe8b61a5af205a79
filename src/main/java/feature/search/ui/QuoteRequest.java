package feature.search.ui;

/**
 * A request for the results of a search, made to the controller that runs it.
 */
class QuoteRequest {
    /**
     * The controller the request goes to; fixed once the request is made.
     */
    final SearchController target;

    QuoteRequest(SearchController target) {
        this.target = target;
    }
}
