package jutils;

/**
 * The shared helpers of StringUtils, under the name some callers use.
 */
public class ValueUtils extends StringUtils {
    protected ValueUtils() {
    }
}
