package jutils;

import java.io.File;

/**
 * Helpers for building the text of toString and log lines.
 */
public final class ToStringUtil {
    private ToStringUtil() {
    }

    /** The parts one after another; a null part gives "null". */
    public static String concat(Object[] parts) {
        StringBuilder sb = new StringBuilder();
        // A null part gives "null", as StringBuilder.append does for any null object.
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /**
     * Same as concat; join("a", 1, null) gives "a1null".
     */
    public static String join(Object... parts) {
        return concat(parts);
    }

    public static void appendAll(StringBuilder sb, String[] parts) {
        // A null string is appended as "null".
        for (String part : parts) {
            sb.append(part);
        }
    }

    /**
     * Each append locks the buffer on its own, so another thread may write between two parts.
     */
    public static void appendAll(StringBuffer sb, String[] parts) {
        for (String part : parts) {
            sb.append(part);
        }
    }

    /** The path with a file separator at its end. */
    public static String appendSeparator(String path) {
        // A null path comes back null; an empty one becomes the separator alone.
        if (path == null || path.endsWith(File.separator)) {
            return path;
        }
        return path + File.separator;
    }

    /** " +name" for a set flag, "" otherwise. */
    public static String formatFlag(String name, boolean value) {
        // The leading space lets flags be added straight after a name.
        return value ? " +" + name : "";
    }

    /** The parts separated by a space. */
    public static String describe(Object[] parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            // Checks the text so far, not the index: {"", "a"} gives "a" without a leading space,
            // while {"a", "", "b"} gives "a  b".
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(part);
        }
        return sb.toString();
    }

    /** One "at ..." line per stack element. */
    public static String describeStack(StackTraceElement[] elements) {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : elements) {
            // Each element starts its own line, so an empty array gives "".
            sb.append("\n\tat ").append(element);
        }
        return sb.toString();
    }

    public static String toBinary(long value) {
        // No leading zeros, and two's complement for negatives: 5 gives "101", -1 gives 64 ones.
        return Long.toBinaryString(value);
    }
}
