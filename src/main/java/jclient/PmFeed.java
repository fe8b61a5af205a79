package jclient;

/**
 * Returned by {@link PmKind#getFeed()}.
 */
public class PmFeed {

    private java.util.Set keys;

    public java.util.Set getKeys() {
        return keys;
    }

    public void setKeys(java.util.Set keys) {
        this.keys = keys;
    }
}
