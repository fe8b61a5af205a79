package jclient;

/**
 * Writes the volumes of an instrument in its volume format; the mode tells whether that format
 * was chosen for the instrument or is the default.
 */
public class VolumeFormatter {
    public enum Mode {
        DEFAULT,
        CUSTOM;

        public boolean isCustom() {
            return this == CUSTOM;
        }
    }

    /** The default format: thousands and millions abbreviated. */
    public static final VolumeFormatter DEFAULT = new VolumeFormatter(VolumeFormatType.MK_TYPE, Mode.DEFAULT);

    private final VolumeFormatType type;
    private final Mode mode;

    /**
     * Neither argument is checked; with a null type, format throws NullPointerException.
     */
    public VolumeFormatter(VolumeFormatType type, Mode mode) {
        this.type = type;
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public VolumeFormatType getType() {
        return type;
    }

    /**
     * Delegates to the type, so two formatters with the same type write the same text whatever
     * their mode.
     */
    public String format(int units) {
        return type.getDisplayData(units);
    }
}
