package jalrotor.marketvalue;

/**
 * The market value column of the "TBondValue" account value.
 */
public class MTBondValue extends MarketValueColumn {

    public MTBondValue() {
        // Index 19 in the id list; not among the default columns.
        super("TBondValue");
    }
}
