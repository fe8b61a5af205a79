package jalrotor.marketvalue;

/**
 * The market value column of the "NetLiquidationValue" account value.
 */
public class MNetLiquidationValue extends MarketValueColumn {

    public MNetLiquidationValue() {
        // Index 10 in the id list, so shown by default.
        super("NetLiquidationValue");
    }
}
