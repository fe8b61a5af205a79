package jutils;

/**
 * Debug output to the log.
 */
public final class Debug {
    private Debug() {
    }

    public static void print(String line) {
        StringUtils.log(line);
    }

    public static void printf(String format, Object[] args) {
        // String.format throws when the arguments do not fit the format, and then nothing is
        // logged.
        StringUtils.log(String.format(format, args));
    }
}
