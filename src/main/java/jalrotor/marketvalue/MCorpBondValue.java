package jalrotor.marketvalue;

/**
 * The market value column of the "CorpBondValue" account value.
 */
public class MCorpBondValue extends MarketValueColumn {

    public MCorpBondValue() {
        // Index 18 in the id list; not among the default columns.
        super("CorpBondValue");
    }
}
