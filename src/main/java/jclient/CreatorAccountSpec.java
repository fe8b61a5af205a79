package jclient;

/**
 * Returned by {@link OrderCreator#getAccountSpec()}: the account the order is created for.
 */
public class CreatorAccountSpec {
    private final String id;

    public CreatorAccountSpec() {
        // Without an id, getId returns null, meaning no account.
        this(null);
    }

    public CreatorAccountSpec(String id) {
        this.id = id;
    }

    /** The account's id; null without an account. */
    public String getId() {
        return id;
    }
}
