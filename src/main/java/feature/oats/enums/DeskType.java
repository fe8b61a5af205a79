package feature.oats.enums;

import javax.swing.JComboBox;

/**
 * The kind of desk that received an order.
 */
public class DeskType extends OatsEnum implements Comparable<DeskType> {

    private DeskType(String key, String name) {
        super(key, name);
    }

    public static DeskType findByKey(String key) {
        // There is no fallback: an unknown or null key gives null, so callers must check the
        // result.
        return (DeskType) lookupByKey(SELECTABLE, null, key);
    }

    public static void populateComboBox(JComboBox comboBox) {
        fillComboBox(SELECTABLE, comboBox);
    }

    /**
     * Orders by shown name, not by key or list order; for example "Agency" sorts before
     * "Arbitrage" whatever their keys.
     */
    public int compareTo(DeskType other) {
        return getName().compareTo(other.getName());
    }

    public static final DeskType AGENCY = new DeskType("A", "Agency");
    public static final DeskType ARBITRAGE = new DeskType("AR", "Arbitrage");
    public static final DeskType BLOCK_TRADING = new DeskType("B", "Block Trading");
    public static final DeskType CONVERTIBLE = new DeskType("C", "Convertible Desk");
    public static final DeskType DERIVATIVES = new DeskType("D", "Derivatives");
    public static final DeskType INTERNATIONAL = new DeskType("IN", "International");
    public static final DeskType INSTITUTIONAL = new DeskType("IS", "Institutional");
    public static final DeskType PREFERENCING = new DeskType("PF", "Preferencing");
    public static final DeskType PROPRIETARY = new DeskType("PR", "Proprietary");
    public static final DeskType PROGRAM_TRADING = new DeskType("PT", "Program Trading");
    public static final DeskType SALES = new DeskType("S", "Sales");
    public static final DeskType TRADING = new DeskType("T", "Trading");
    public static final DeskType TREASURY = new DeskType("TR", "Treasury");
    public static final DeskType OTHER = new DeskType("O", "Other");

    /**
     * Must stay after the constants: static fields initialize in text order, so an earlier array
     * would hold nulls. Only listed types can be found by key or shown in the box.
     */
    public static final DeskType[] SELECTABLE = {
            AGENCY, ARBITRAGE, BLOCK_TRADING, CONVERTIBLE, DERIVATIVES, INTERNATIONAL, INSTITUTIONAL,
            PREFERENCING, PROPRIETARY, PROGRAM_TRADING, SALES, TRADING, TREASURY, OTHER,
    };
}
