package jclient;

/**
 * Returned by {@link Order#getUnitSettings()}.
 */
public class UnitSettings {

    /**
     * Null until setUnit is called; there is no default unit.
     */
    private trader.order.Unit unit;

    public void setUnit(trader.order.Unit unit) {
        this.unit = unit;
    }

    public trader.order.Unit getUnit() {
        return unit;
    }
}
