package jcolumn;

import java.lang.reflect.Constructor;

import jutils.StringUtils;

/**
 * The ticker (market data) side of a page: DEFAULTS holds one column of each ticker column
 * class, created on first use; layouts copy the columns they show from it.
 */
public class TickerColumns extends Columns {
    private static final long serialVersionUID = 1L;

    /**
     * Columns are added to DEFAULTS in this order. The first class with a given id wins.
     */
    private static final String[] COLUMN_CLASSES = {
        "feature.activitymonitor.columns.DailyPnlColumn",
        "feature.activitymonitor.columns.MarginGroupColumn",
        "feature.activitymonitor.columns.PnlGroupColumn",
        "jcolumn.AskPriceColumn",
        "jcolumn.AskSizeColumn",
        "jcolumn.BidExchColumn",
        "jcolumn.BidPriceColumn",
        "jcolumn.BidSizeColumn",
        "jcolumn.ChangeSinceOpenColumn",
        "jcolumn.CloseColumn",
        "jcolumn.CompanyCategoryColumn",
        "jcolumn.CompanyIndustryColumn",
        "jcolumn.CompanyNameColumn",
        "jcolumn.CompanySectorColumn",
        "jcolumn.ContractSingleDescColumn",
        "jcolumn.CostBasisColumn",
        "jcolumn.CouponColumn",
        "jcolumn.CurrentYieldAskColumn",
        "jcolumn.CurrentYieldBidColumn",
        "jcolumn.DataSourceColumn",
        "jcolumn.DummyColumn",
        "jcolumn.MovingAverageColumn",
        "jcolumn.NoteColumn",
        "jcolumn.OpenInterestColumn",
        "jcolumn.OpenPriceColumn",
        "jcolumn.OptionModelColumn",
        "jcolumn.OptionVolatilityColumn",
        "jcolumn.OptionVolatilityToHistoryRatioColumn",
        "jcolumn.OptionVolumeColumn",
        "jcolumn.PAndLColumn",
        "jcolumn.PositionColumn",
        "jcolumn.PriceRangeChangeColumn",
        "jcolumn.PriceRangeColumn",
        "jcolumn.RsiColorfulColumn",
        "jcolumn.RsiColumn",
        "jcolumn.RsiNumericColumn",
        "jcolumn.RsiScaledColumn",
        "jcolumn.SLBTickerExpandCollapseColumn",
        "jcolumn.TimeValueColumn",
        "jcolumn.VolumeColumn",
        "jcolumn.VolumeFxColumn",
        "jcolumn.VolumeRateColumn",
        "jcolumn.VwapColumn",
        "jcolumn.YesterdayCloseColumn",
        "jcolumn.auction.AuctionImbalanceColumn",
        "jcolumn.auction.AuctionPriceColumn",
        "jcolumn.auction.AuctionVolumeColumn",
        "jcolumn.bond.IssuerBookValueColumn",
        "jcolumn.bond.IssuerEquity2TangBookColumn",
        "jcolumn.bond.IssuerEquityMarketCapColumn",
        "jcolumn.company.AnalystActionsGridContractColumn",
        "jcolumn.company.RecentAnalystMeetingColumn",
        "jcolumn.company.RecentEarningsColumn",
        "jcolumn.company.RecentMiscEventColumn",
        "jcolumn.company.UpcomingAnalystMeetingColumn",
        "jcolumn.company.UpcomingEarningsColumn",
        "jcolumn.company.UpcomingEventColumn",
        "jcolumn.company.UpcomingEventDateColumn",
        "jcolumn.company.UpcomingMiscEventColumn",
        "jcolumn.greeks.GreekThetaColumn",
        "jcolumn.indexarb.IndexArbitragePremiumColumn",
        "jcolumn.namedef.OrderDefaultColumn",
        "jcolumn.optionstats.OptionVolChangeColumn",
        "jcolumn.portfolio.AccountTotalValueColumn",
        "jcolumn.portfolio.PctPositionValueColumn",
        "jcolumn.portfolio.PctRangePositionValueColumn",
        "jcolumn.portfolio.TargetDiffPercentageColumn",
        "jcolumn.portfolio.TargetPercentageColumn",
        "trader.permticket.header.NBBOGroupColumn",
        "trader.permticket.header.PositionGroupColumn"
    };

    /** The deep book columns: made so the book layouts find them by id, but kept out of DEFAULTS. */
    private static final String[] DEEP_COLUMN_CLASSES = {
        "lannovio.columns.DeepAvgPriceColumn",
        "lannovio.columns.DeepCumSizeColumn",
        "lannovio.columns.DeepMMNameColumn",
        "lannovio.columns.DeepMinTradeSizeColumn",
        "lannovio.columns.DeepPriceColumn",
        "lannovio.columns.DeepSizeColumn"
    };

    public static final TickerColumns DEFAULTS = new TickerColumns();
    /**
     * DEFAULT and shared are aliases of DEFAULTS, not separate sets, so filling one fills all
     * three.
     */
    public static final TickerColumns DEFAULT = DEFAULTS;
    public static final TickerColumns shared = DEFAULTS;

    /**
     * This is read and written only inside the class lock of ensureInitialized.
     */
    private static boolean initialized;

    /** Fills DEFAULTS once. */
    public static synchronized void ensureInitialized() {
        if (!initialized) {
            // The flag is set before filling, so a reentrant call on the same thread returns at
            // once. A failure part way leaves DEFAULTS partly filled.
            initialized = true;
            addInstances(DEFAULTS, COLUMN_CLASSES);
            // The deep columns go into a set that is not kept. Their constructors run, but
            // DEFAULTS never holds them.
            addInstances(new TickerColumns(), DEEP_COLUMN_CLASSES);
            // the change column is made by its factory, once with the amount (id 8), once in percent (id 16)
            DEFAULTS.add(ChangeColumn.create(false));
            DEFAULTS.add(ChangeColumn.create(true));
        }
    }

    @Override
    protected Columns createEmpty() {
        // Copies and empty sets made from a TickerColumns stay TickerColumns.
        return new TickerColumns();
    }

    /** A copy of the set; the shared defaults are filled first, so a copy of them is never empty. */
    @Override
    public Columns copy() {
        // Only DEFAULTS is filled on demand; other sets are copied as they stand.
        if (this == DEFAULTS) {
            ensureInitialized();
        }
        return super.copy();
    }

    /** Takes the column with the id out of this set. */
    public void hideColumn(int id) {
        remove(id);
    }

    public boolean addById(int id) {
        return add(id);
    }

    /**
     * Creates one column of each of the given classes, in order; a class that cannot be loaded
     * or created is skipped.
     */
    static void addInstances(Columns columns, String[] classNames) {
        for (int i = 0; i < classNames.length; i++) {
            // A failed lookup, a link error or a throwing constructor is logged and skipped, so
            // one bad class does not stop the rest.
            try {
                // Each class needs a no-argument constructor. setAccessible lets non-public
                // constructors be used.
                Constructor<?> ctor = Class.forName(classNames[i]).getDeclaredConstructor();
                ctor.setAccessible(true);
                Object o = ctor.newInstance();
                // Non-Column objects and ids already in the set are dropped without a warning.
                if (o instanceof Column && !columns.contains(((Column) o).getColumnId())) {
                    columns.add((Column) o);
                }
            } catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
                StringUtils.logWarning("column " + classNames[i] + " not available: " + e);
            }
        }
    }
}
