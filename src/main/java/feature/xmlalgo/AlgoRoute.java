package feature.xmlalgo;

/**
 * An algo that orders can be routed to: its name as orders carry it, and the name shown in the
 * route menu.
 */
public class AlgoRoute {
    private final String name;
    private final String displayName;

    public AlgoRoute(String name, String displayName) {
        this.name = name;
        this.displayName = displayName;
    }

    public String getName() {
        return this.name;
    }

    /** The shown name; the algo's name when it has none of its own. */
    public String getDisplayName() {
        // Only a null display name falls back to the name; an empty one is shown as it is.
        return this.displayName != null ? this.displayName : this.name;
    }
}
