package jutils;

/**
 * The shared helpers of StringUtils, under the name some callers use.
 */
public class STR extends StringUtils {
    /**
     * Protected, so instances come only from subclasses or this package; the helpers are static.
     */
    protected STR() {
    }
}
