package elrelin;

import java.awt.Window;

import jclient.SearchContext;
import jclient.SearchRequest;

/**
 * Hears the results of the contract searches it started.
 */
public interface SearchListener {

    /** The window messages about the search are shown over. */
    Window getParentWindow();

    /** The contracts found for the request; called once per search, with no contracts when none match. */
    void onResults(SearchContext context, SearchResults results, SearchRequest request);
}
