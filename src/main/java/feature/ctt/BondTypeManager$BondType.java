package feature.ctt;

/**
 * The kind of bonds a bond window works on.
 */
public enum BondTypeManager$BondType {
    NONE,
    CORP,
    MUNI
}
