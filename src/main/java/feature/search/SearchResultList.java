package feature.search;

import java.util.ArrayList;

/**
 * The results of a search, in the order they are shown.
 */
public class SearchResultList extends ArrayList<Object> {
    /**
     * Fixed because ArrayList is serializable.
     */
    private static final long serialVersionUID = 1L;
}
