package feature.ctt;

/**
 * The kinds of bonds the bond windows work on.
 */
public final class BondTypeManager {
    private BondTypeManager() {
    }

    /** The kind of bonds a bond window works on. */
    public enum BondType {
        NONE,
        CORP,
        MUNI
    }
}
