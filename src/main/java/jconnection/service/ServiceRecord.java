package jconnection.service;

/**
 * The service access record that handles a kind of query: its value names where the query goes.
 */
public class ServiceRecord {
    private final String value;

    /**
     * Kept as given; no check is made.
     */
    public ServiceRecord(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
