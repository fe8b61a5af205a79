package feature.details.order.ui;

/**
 * A set of layout flags (see InputDefaults for the flags), with the sets of the element kinds.
 */
public class Config implements InputDefaults {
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

    private final int flags;

    public Config(int flags) {
        this.flags = flags;
    }

    /** The same flags as the given set. */
    public static Config of(InputDefaults defaults) {
        // Null gives DEFAULT and a Config is returned itself. Any other set is copied by its
        // flags, so the result is never null.
        return defaults == null ? DEFAULT : defaults instanceof Config ? (Config) defaults : new Config(defaults.getFlags());
    }

    public int getFlags() {
        return flags;
    }

    public boolean hasFlag(int flag) {
        // True when any bit of the argument is set, so a mask of several flags matches when one of
        // them is set.
        return (flags & flag) != 0;
    }

    public boolean isSet(int flag) {
        return hasFlag(flag);
    }
}
