package jalrotor.marketvalue;

/**
 * The columns of the market value summary, which lead with the account column.
 */
public class MarketValueSummaryLayout extends MarketValueLayout {

    public static MarketValueSummaryLayout createDefault() {
        // The columns and their order come from MarketValueFactory.
        return MarketValueFactory.createSummaryLayout();
    }
}
