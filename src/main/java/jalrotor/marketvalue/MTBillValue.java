package jalrotor.marketvalue;

/**
 * The market value column of the "TBillValue" account value.
 */
public class MTBillValue extends MarketValueColumn {

    public MTBillValue() {
        // Index 20 in the id list; not among the default columns.
        super("TBillValue");
    }
}
