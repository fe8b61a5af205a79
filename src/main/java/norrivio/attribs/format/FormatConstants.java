package norrivio.attribs.format;

/**
 * The suffixes of numbers shown in thousands or millions.
 */
public final class FormatConstants {
    /**
     * Appended after a number scaled down by a thousand or a million.
     */
    public static final String THOUSAND_SUFFIX = "K";
    public static final String MILLION_SUFFIX = "M";

    private FormatConstants() {
    }
}
