package feature.details.order.ui;

/**
 * Layout flags of an order editing element. The flags the elements read: 8 a collapsible group
 * with a toggle label (and left indent), 16 highlight the field for the contract, 32 top padding,
 * 64 right-aligned text, 128 left padding, 256 and 512 pick the date-time value binding, 8192
 * compact (no stretching glue, value without hint), 16384 the hint as a tooltip instead of a
 * label. Config holds the flag sets of the element kinds.
 */
public interface InputDefaults {
    /**
     * The empty flag set, the same object as Config.DEFAULT.
     */
    InputDefaults DEFAULT = Config.DEFAULT;

    int getFlags();

    boolean hasFlag(int flag);

    /** The same as hasFlag. */
    boolean isSet(int flag);
}
