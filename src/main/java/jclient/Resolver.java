package jclient;

/**
 * Returned by {@link AppContext#getResolver()}.
 */
public class Resolver extends ContractResolver {

    /** A page record, as the orders of the page are asked for; records are kept resolved, so it is the record itself. */
    public DataRecord resolve(DataRecord record) {
        // Returns the same object it was given, null included.
        return record;
    }
}
