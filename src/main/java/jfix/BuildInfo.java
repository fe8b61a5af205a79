package jfix;

/**
 * The build this client is. Values of a development build, which carries no release date.
 */
public final class BuildInfo {
    public static final String BUILD_NUMBER = "9999";
    public static final String VERSION = "9999.9a";
    public static final int twsVersion = 9999;
    public static final String BUILD_VERSION = "Build " + VERSION;
    public static final String buildDescription = BUILD_VERSION + ",";

    private BuildInfo() { }

    public static String buildNo() {
        return BUILD_NUMBER;
    }
}
