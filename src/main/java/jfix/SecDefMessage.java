package jfix;

import jutils.Message;

/**
 * A security definition answer: the entries it lists, each of which may list entries of its own.
 */
public class SecDefMessage implements Message {
    private final SecDefEntry[] entries;

    public SecDefMessage(SecDefEntry[] entries) {
        // The array is kept as given, not copied.
        this.entries = entries;
    }

    /**
     * Returns the stored array itself, so changes to it show here.
     */
    public SecDefEntry[] getEntries() {
        return entries;
    }
}
