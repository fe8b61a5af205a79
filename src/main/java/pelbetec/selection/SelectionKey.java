package pelbetec.selection;

import belvalio.WindowGroup;

/**
 * Where the windows opened for a selection go: the window group the selection was made in.
 */
public class SelectionKey {
    private final WindowGroup group;

    public SelectionKey(WindowGroup group) {
        // The group is kept as given, null included.
        this.group = group;
    }

    public WindowGroup getGroup() {
        return group;
    }
}
