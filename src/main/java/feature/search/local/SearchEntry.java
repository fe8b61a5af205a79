package feature.search.local;

import feature.search.SearchLocator;

/**
 * A search result loaded from the configuration tree, the table columns or the order tickers.
 */
public class SearchEntry extends SearchRecord {

    public SearchEntry(EntryType type, String name, String displayName, SearchLocator locator) {
        super(type, name, displayName, locator);
    }

    /** A text can be searched for when it is not blank. */
    public static boolean isValid(String text) {
        // Null, the empty string and whitespace-only text all fail.
        return text != null && text.trim().length() > 0;
    }
}
