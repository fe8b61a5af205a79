package jfix;

/**
 * The security types under their short name, as the column code compares them.
 */
public final class SecType {
    /**
     * The same instance as SecurityType.STOCK, so comparing them with == holds.
     */
    public static final SecurityType STOCK = SecurityType.STOCK;

    private SecType() { }
}
