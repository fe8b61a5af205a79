package jalrotor.marketvalue;

/**
 * The market value column of the "SecuritiesOptionValue" account value.
 */
public class MSecuritiesOptionValue extends MarketValueColumn {

    public MSecuritiesOptionValue() {
        // Index 7 in the id list, so shown by default.
        super("SecuritiesOptionValue");
    }
}
