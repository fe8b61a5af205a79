package jclient;

/**
 * A table of quote rows that a contract search can add to.
 */
public interface QuoteTable {

    /** Where a contract found by a search goes: into this table at the row (-1: at the end). */
    default SearchContext getSearchContext(int row) {
        // Returns a new context on each call, tied to this table and the row.
        return new SearchContext(this, row);
    }
}
