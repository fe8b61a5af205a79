package feature.search;

/**
 * What a search runs for: the text typed and whether hidden items are searched too. Loaders get it
 * while they add their rows.
 */
public class SearchContext {
    private final String query;
    private final boolean includeHidden;

    public SearchContext(String query, boolean includeHidden) {
        // A null query becomes an empty string, so getQuery never returns null.
        this.query = query == null ? "" : query;
        this.includeHidden = includeHidden;
    }

    public String getQuery() {
        return query;
    }

    public boolean includesHidden() {
        return includeHidden;
    }
}
