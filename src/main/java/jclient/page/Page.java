package jclient.page;

/**
 * A page of the main window (a tool, a window or a command) by its key.
 */
public class Page {
    private final String key;

    public Page(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return key;
    }
}
