// Stand-in for the risk engine's version information (outside risk engine code).
package jalvatra;

/**
 * The risk engine's version details, reached only through static methods.
 */
public final class JalvaTraVersion {

    private JalvaTraVersion() {
    }

    public static String getVersion() {
        return "";
    }

    public static String getBuildTime() {
        return "";
    }
}
