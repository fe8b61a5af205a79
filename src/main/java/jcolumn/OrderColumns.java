package jcolumn;

/**
 * The order side of a page: DEFAULTS holds one column of each order column class, created on
 * first use; layouts copy the columns they show from it.
 */
public class OrderColumns extends Columns {
    private static final long serialVersionUID = 1L;

    /**
     * Names are kept as text, so a class that is renamed or moved must be renamed here too.
     */
    private static final String[] COLUMN_CLASSES = {
        "jcolumn.CancelOrderColumn",
        "jcolumn.ChameleonAllocationColumn",
        "jcolumn.ClearingAccountColumn",
        "jcolumn.ComboLegActionColumn",
        "jcolumn.CreateOmsTicketColumn",
        "jcolumn.CurrentPriceColumn",
        "jcolumn.OpenCloseColumn",
        "jcolumn.OptionAcctColumn",
        "jcolumn.OrderDestColumn",
        "jcolumn.OrderIdColumn",
        "jcolumn.OrderRefColumn",
        "jcolumn.OrderQuantityColumn",
        "jcolumn.PctChangeColumn",
        "jcolumn.PercentOffsetColumn",
        "jcolumn.PriceColumn",
        "jcolumn.RoutedEntityColumn",
        "jcolumn.SaveOrderColumn",
        "jcolumn.TIFColumn",
        "jcolumn.UserNameColumn",
        "jcolumn.adjusted.AdjustedOrderType",
        "jcolumn.adjusted.AdjustedTrailingAmountColumn",
        "jcolumn.composite.PlainStatusColumn",
        "jcolumn.cross.CrossQuantityColumn",
        "jcolumn.cross.CrossSettlingAccountColumn",
        "jcolumn.cross.CrossSettlingFirmColumn",
        "jcolumn.cross.FacilitationPctColumn",
        "jcolumn.hints.ComboLeginStatusColumn",
        "jcolumn.hints.CompletedReasonColumn",
        "jcolumn.hints.ConflictingRefContractsColumn",
        "jcolumn.hints.DisableAutoResetColumn",
        "jcolumn.hints.IgnoreRthHintColumn",
        "jcolumn.hints.PendingDeactivatedHint",
        "jcolumn.history.CompletedOrderTimeColumn",
        "jcolumn.pegged.DeltaColumn",
        "jcolumn.pegged.StockRangeLowerColumn",
        "jcolumn.pegged.StockRangeUpperColumn",
        "jcolumn.pegged.StockRefPriceColumn",
        "jcolumn.superuser.WorkThisOrderColumn",
        "jcolumn.volatility.ContinuousUpdateColumn",
        "jcolumn.volatility.DeltaNeutralAuxPriceColumn",
        "jcolumn.volatility.DeltaNeutralOrderTypeColumn",
        "jcolumn.volatility.HedgingContractColumn",
        "jcolumn.volatility.RefFuturesColumn",
        "feature.activitymonitor.columns.OrderTypeDetailsColumn",
        "feature.activitymonitor.columns.OrderStatusIconColumn",
        "feature.activitymonitor.columns.OrderQuantityAndFillsColumn",
        "feature.activitymonitor.columns.FilledAvgPriceColumn",
        "feature.activitymonitor.columns.TransmitTimeColumn"
    };

    /**
     * DEFAULT and shared are the same object under other names; filling one fills all three.
     */
    public static final OrderColumns DEFAULTS = new OrderColumns();
    public static final OrderColumns DEFAULT = DEFAULTS;
    public static final OrderColumns shared = DEFAULTS;

    private static boolean initialized;

    /** Fills DEFAULTS once. */
    public static synchronized void ensureInitialized() {
        // The flag is set before the columns are added. A nested call on the same thread, which
        // the reentrant lock lets in, then returns at once instead of adding them twice. If
        // addInstances throws, the set is not filled again.
        if (!initialized) {
            initialized = true;
            TickerColumns.addInstances(DEFAULTS, COLUMN_CLASSES);
        }
    }

    @Override
    protected Columns createEmpty() {
        // Copies of a set get the same class, so they keep this findColumn.
        return new OrderColumns();
    }

    /** The column with the id in this set; null when it is not here. */
    @Override
    public Column findColumn(int id) {
        // A lookup fills the defaults on first use, so callers need not call ensureInitialized
        // themselves.
        ensureInitialized();
        return getByColId(id);
    }
}
