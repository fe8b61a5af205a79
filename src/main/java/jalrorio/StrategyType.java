package jalrorio;

/**
 * The combo strategy kinds that legs are classified into.
 */
public class StrategyType {
    public static final SpreadDescriptionKind GENERIC = new SpreadDescriptionKind("Generic");
    public static final SpreadDescriptionKind VERTICAL = new SpreadDescriptionKind("Vertical");
    public static final SpreadDescriptionKind BULL_SPREAD = new SpreadDescriptionKind("Bull Spread");
    public static final SpreadDescriptionKind BEAR_SPREAD = new SpreadDescriptionKind("Bear Spread");
    public static final SpreadDescriptionKind CALENDAR = new SpreadDescriptionKind("Calendar");
    public static final SpreadDescriptionKind DIAGONAL = new SpreadDescriptionKind("Diagonal");
    public static final SpreadDescriptionKind STRADDLE = new SpreadDescriptionKind("Straddle");
    public static final SpreadDescriptionKind STRANGLE = new SpreadDescriptionKind("Strangle");
    public static final SpreadDescriptionKind SYNTHETIC_LONG = new SpreadDescriptionKind("Synthetic Long");
    public static final SpreadDescriptionKind SYNTHETIC_SHORT = new SpreadDescriptionKind("Synthetic Short");
    public static final SpreadDescriptionKind RISK_REVERSAL = new SpreadDescriptionKind("Risk Reversal");
    public static final SpreadDescriptionKind RATIO = new SpreadDescriptionKind("Ratio");
    public static final SpreadDescriptionKind OPTION_STOCK = new SpreadDescriptionKind("Option/Stock");
    public static final ComboStrategy COVERED_CALL = new ComboStrategy("Covered Call");
    public static final ComboStrategy SYNTHETIC_PUT = new ComboStrategy("Synthetic Put");
    public static final SpreadDescriptionKind PROTECTIVE_CALL = new SpreadDescriptionKind("Protective Call");
    public static final SpreadDescriptionKind PROTECTIVE_PUT = new SpreadDescriptionKind("Protective Put");
    public static final SpreadDescriptionKind STOCK_FUTURE = new SpreadDescriptionKind("Stock/Future");
    public static final SpreadDescriptionKind INDEX_OPTION = new SpreadDescriptionKind("Index Option");
    public static final SpreadDescriptionKind INDEX_DELTA = new SpreadDescriptionKind("Index Delta");

    /** How a combo is routed: to the smart router, or to the exchange directly. */
    public static final SpreadDescriptionKind SMART = new SpreadDescriptionKind("Smart");
    public static final SpreadDescriptionKind DIRECT = new SpreadDescriptionKind("Direct");

    /** The template of the calendar spread panel. */
    public static final SpreadDescriptionKind calendarSpreadType = CALENDAR;
    /** The template of the covered put panel. */
    public static final ComboStrategy coveredPutType = new ComboStrategy("Covered Put");

    /** The template categories of the combo dialog: options, options with the stock, futures and indexes. */
    public static final String OPTIONS = "Options";
    /**
     * This has the same text as OPTION_STOCK's name, but it is a plain String key of the template
     * map.
     */
    public static final String OPTION_STOCK_CATEGORY = "Option/Stock";
    public static final String FUTURES = "Futures";
    public static final String INDEXES = "Indexes";

    /** The templates of each category, in the order the dialog offers them. */
    private static java.util.Map<String, SpreadDescriptionKind[]> templates;

    /**
     * Synchronized so that two first callers cannot both build the map or see it half filled.
     */
    private static synchronized java.util.Map<String, SpreadDescriptionKind[]> templates() {
        if (templates == null) {
            // A LinkedHashMap keeps the categories in insertion order. Iteration in categoryOf
            // relies on that order.
            templates = new java.util.LinkedHashMap<String, SpreadDescriptionKind[]>();
            // The order within each array is the order the dialog offers the templates.
            templates.put(OPTIONS, new SpreadDescriptionKind[] { ComboTemplates.VERTICAL, ComboTemplates.CALENDAR,
                    ComboTemplates.DIAGONAL, ComboTemplates.STRADDLE, ComboTemplates.STRANGLE, ComboTemplates.BUTTERFLY,
                    ComboTemplates.CONDOR, ComboTemplates.RATIO, ComboTemplates.SYNTHETIC, ComboTemplates.RISK_REVERSAL,
                    ComboTemplates.IRON_BUTTERFLY, ComboTemplates.IRON_CONDOR, ComboTemplates.BOX,
                    ComboTemplates.JELLY_ROLL, ComboTemplates.LADDER, ComboTemplates.SEAGULL });
            templates.put(OPTION_STOCK_CATEGORY, new SpreadDescriptionKind[] { ComboTemplates.COVERED_CALL_WRITE,
                    ComboTemplates.COVERED_PUT_WRITE, ComboTemplates.PROTECTIVE_PUT, ComboTemplates.COLLAR,
                    ComboTemplates.BUY_SELL_COMBO, ComboTemplates.SELL_BUY_COMBO });
            templates.put(FUTURES, new SpreadDescriptionKind[] { ComboTemplates.FUTURES_SPREAD });
            templates.put(INDEXES, new SpreadDescriptionKind[] { ComboTemplates.INDEX_SPREAD });
        }
        return templates;
    }

    /** The templates of the category; empty for an unknown one. */
    public static java.util.ArrayList getTemplates(String category) {
        // A null or unknown category gives an empty list, never null.
        SpreadDescriptionKind[] kinds = category == null ? null : templates().get(category);
        // Each call returns a new mutable list, so callers can change it without touching the
        // shared arrays.
        return kinds == null ? new java.util.ArrayList() : new java.util.ArrayList(java.util.Arrays.asList(kinds));
    }

    /** The template of the category with the name; null when it has none. */
    public static SpreadDescriptionKind find(String category, String name) {
        // Names are compared exactly, case included. The first template with the name wins.
        for (Object kind : getTemplates(category)) {
            if (((SpreadDescriptionKind) kind).getName().equals(name)) {
                return (SpreadDescriptionKind) kind;
            }
        }
        return null;
    }

    /** The category that offers the template; null when none does. */
    public static String categoryOf(SpreadDescriptionKind template) {
        for (java.util.Map.Entry<String, SpreadDescriptionKind[]> entry : templates().entrySet()) {
            // SpreadDescriptionKind does not override equals, so contains matches the same
            // instance only. If a template sat in two categories, the first in insertion order
            // would win.
            if (java.util.Arrays.asList(entry.getValue()).contains(template)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * This class only holds constants and lookups.
     */
    private StrategyType() {
    }
}
