package feature.details.order.ui;

/**
 * The layout flags of the element kinds (see InputDefaults for the flags).
 */
public class Config extends InputDefaults {
    public static final Config DEFAULT = new Config(0);
    /** A combo box with its label row. */
    public static final Config COMBO = new Config(0);
    /** A check box. */
    public static final Config CHECKBOX = new Config(0);
    /** A row of the order table: compact, hints as tooltips. */
    public static final Config INLINE = new Config(8192 | 16384);
    /** A group in a table layout, with top padding. */
    public static final Config TABLE = new Config(32);
    /** The attached-hedging group of the order ticket: compact. */
    public static final Config ATTACHED_HEDGING = new Config(8192);

    public Config(int flags) {
        super(flags);
    }
}
