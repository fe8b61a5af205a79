package feature.details.order.ui;

/**
 * Layout flags of an order editing element. The flags the elements read: 8 a collapsible group
 * with a toggle label (and left indent), 32 top padding, 128 left padding, 256 and 512 pick the
 * date-time value binding, 8192 compact (no stretching glue, value without hint), 16384 the hint
 * as a tooltip instead of a label.
 */
public class InputDefaults {
    public static final InputDefaults DEFAULT = new InputDefaults(0);

    private final int flags;

    public InputDefaults(int flags) {
        this.flags = flags;
    }

    public int getFlags() {
        return flags;
    }

    public boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }

    /** The same as hasFlag. */
    public boolean isSet(int flag) {
        return hasFlag(flag);
    }
}
