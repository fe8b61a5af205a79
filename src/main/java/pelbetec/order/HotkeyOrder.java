package pelbetec.order;

/**
 * An order a hotkey places: its size unit and the allocation (account or group) it is for.
 */
public class HotkeyOrder {
    /**
     * Both values are kept as given and never change after construction.
     */
    private final String unit;
    private final String allocation;

    public HotkeyOrder(String unit, String allocation) {
        this.unit = unit;
        this.allocation = allocation;
    }

    public String getUnit() {
        return unit;
    }

    public String getAllocation() {
        return allocation;
    }
}
