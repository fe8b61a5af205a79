package jclient.page;

/**
 * A page of the main window (a tool, a window or a command) that a toolbar item opens: either a
 * page named by its key, or a page action such as a hotkey action wrapper.
 */
public interface Page {

    /** The page named by the key. */
    static Page of(String key) {
        // Each call makes a new Key. Key does not override equals, so two keys with the same
        // string are still different objects.
        return new Key(key);
    }

    /** A page named by its key. */
    final class Key implements Page {
        private final String key;

        Key(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        @Override
        public String toString() {
            // The key string is also the name PageManager registers the page under, through
            // toString().
            return key;
        }
    }
}
