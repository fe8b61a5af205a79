package jfix;

/**
 * The build this client is. Values of a development build, which carries no release date.
 */
public final class BuildInfo {
    public static final String BUILD_NUMBER = "9999";
    public static final String VERSION = "9999.9a";
    public static final int twsVersion = 9999;
    public static final String BUILD_VERSION = "Build " + VERSION;
    /**
     * Ends in a comma, ready for more text to be appended.
     */
    public static final String buildDescription = BUILD_VERSION + ",";

    /** This build, for callers that ask a session for its build. */
    public static final BuildInfo CURRENT = new BuildInfo();

    private BuildInfo() { }

    public int getBuildNumber() {
        // BUILD_NUMBER must stay all digits, or this throws NumberFormatException.
        return Integer.parseInt(BUILD_NUMBER);
    }

    /** The text naming this release: its version. */
    public String getText() {
        return VERSION;
    }

    public static String buildNo() {
        return BUILD_NUMBER;
    }
}
