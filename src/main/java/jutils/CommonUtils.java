package jutils;

/**
 * The shared helpers of StringUtils, under the name some callers use.
 */
public class CommonUtils extends StringUtils {
    /**
     * Protected, so only subclasses can create an instance.
     */
    protected CommonUtils() {
    }
}
