package jclient;

/**
 * How the session's quote lists are fed: kept up to date as the data changes, or filled once.
 */
public enum DataMode {
    DYNAMIC,
    STATIC;

    /**
     * True only for DYNAMIC; STATIC lists are filled once.
     */
    public boolean isDynamic() {
        return this == DYNAMIC;
    }
}
