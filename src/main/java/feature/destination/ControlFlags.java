package feature.destination;

/**
 * The control flags (hidden, quiet, visible) a destination takes from the destination above it
 * in the route menu.
 */
public class ControlFlags {

    private final java.util.Set<String> userNames = new java.util.concurrent.CopyOnWriteArraySet<String>();

    /** The user names the destination offers for its orders; empty when it offers none. */
    public java.util.Set<String> userNames() {
        return userNames;
    }

    public void setUserNames(java.util.Collection<String> names) {
        userNames.clear();
        if (names != null) {
            userNames.addAll(names);
        }
    }

    /**
     * The destination as shown below the parent: a copy that is hidden, quiet or invisible when
     * the parent is; the destination itself when there is no parent.
     */
    public static Destination resolve(Destination destination, Destination parent) {
        if (destination == null || parent == null) {
            return destination;
        }
        Destination resolved = destination.copy();
        if (parent.isHidden()) {
            resolved.setHidden(true);
        }
        if (parent.isQuiet()) {
            resolved.setQuiet(true);
        }
        if (!parent.isVisible()) {
            resolved.setVisible(false);
        }
        return resolved;
    }
}
