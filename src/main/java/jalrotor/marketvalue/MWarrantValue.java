package jalrotor.marketvalue;

/**
 * The market value column of the "WarrantValue" account value.
 */
public class MWarrantValue extends MarketValueColumn {

    public MWarrantValue() {
        // Index 21 in the id list, the last optional column.
        super("WarrantValue");
    }
}
