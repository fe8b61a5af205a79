package jalrotor.marketvalue;

/**
 * The market value column of the "UnrealizedPnL" account value.
 */
public class MUnrealizedPnL extends MarketValueColumn {

    public MUnrealizedPnL() {
        // Index 11 in the id list, so shown by default.
        super("UnrealizedPnL");
    }
}
