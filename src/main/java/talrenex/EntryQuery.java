package talrenex;

import jclient.Contract2;

/**
 * Picks the entries of an account's positions that a query asks for.
 */
public interface EntryQuery {
    /**
     * True keeps the entry; EntryCollector treats a null query as matching all.
     */
    boolean matches(Contract2 contract, Position2 entry);
}
