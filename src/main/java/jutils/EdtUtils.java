package jutils;

/**
 * The shared helpers of StringUtils, under the name some callers use.
 */
public class EdtUtils extends StringUtils {
    /**
     * Protected so only subclasses can create it; it adds no members.
     */
    protected EdtUtils() {
    }
}
