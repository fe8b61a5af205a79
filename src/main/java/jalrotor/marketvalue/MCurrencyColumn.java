package jalrotor.marketvalue;

/**
 * The market value column of the "Currency" account value.
 */
public class MCurrencyColumn extends MarketValueColumn {

    public MCurrencyColumn() {
        super("Currency");
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
