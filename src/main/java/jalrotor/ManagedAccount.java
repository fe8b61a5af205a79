package jalrotor;

/**
 * The account summary values of a managed account, by group: the account columns, the balances,
 * the current margin and the full (overnight) margin.
 */
public final class ManagedAccount {
    /**
     * These are the account columns of the summary, not values from the server.
     */
    public static final String[] ACCOUNT_TAGS = { "Drill_Down", "Account" };
    public static final String[] BALANCE_TAGS = { "NetLiquidation", "EquityWithLoanValue",
            "PreviousDayEquityWithLoanValue", "RegTMargin", "RegTEquity", "SMA", "BuyingPower",
            "GrossPositionValue", "TotalCashValue", "SettledCash", "AccruedCash", "AvailableFunds", "Leverage" };
    /**
     * AvailableFunds is in both the balance and the margin groups.
     */
    public static final String[] MARGIN_TAGS = { "InitMarginReq", "MaintMarginReq", "AvailableFunds",
            "ExcessLiquidity" };
    /**
     * Each full margin tag is the current margin tag with "Full" in front, in the same order.
     */
    public static final String[] FULL_MARGIN_TAGS = { "FullInitMarginReq", "FullMaintMarginReq",
            "FullAvailableFunds", "FullExcessLiquidity" };

    private ManagedAccount() {
    }
}
