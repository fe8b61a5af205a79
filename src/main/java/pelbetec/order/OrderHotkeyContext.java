package pelbetec.order;

/**
 * What an order hotkey of a panel acts with: the unit sizes are counted in and the side code of
 * the panel's order.
 */
public class OrderHotkeyContext {
    /**
     * Both values are kept as given and never change after construction.
     */
    private final String unitName;
    private final String sideCode;

    public OrderHotkeyContext(String unitName, String sideCode) {
        this.unitName = unitName;
        this.sideCode = sideCode;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getSideCode() {
        return sideCode;
    }
}
