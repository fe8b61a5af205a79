/*
 * Holds a four-part version number (major, minor, micro, build) parsed from text such as
 * "1.8.0_292". compareVersion orders versions field by field, and equals, isAtLeast and compareTo
 * are all built on it. Version.current() parses the running JVM's java.version property.
 */
package obtator.jutils;

public class Version implements Comparable
{
    private int major;
    private int minor;
    private int micro;
    private int build;

    public int getMajor()
    {
        return major;
    }

    public int getMinor()
    {
        return minor;
    }

    public int getMicro()
    {
        return micro;
    }

    public int getBuild()
    {
        return build;
    }

    public Version(int major, int minor, int micro, int build)
    {
        this.major = major;
        this.minor = minor;
        this.micro = micro;
        this.build = build;
    }

    /**
     * A null string leaves every field at 0. The text after the first '_' is the build, and the
     * text before it is split on '.' into major, minor and micro. Missing or non-numeric parts
     * become 0. Example: "1.8.0_292" gives 1,8,0,292, "17.0.2" gives 17,0,2,0, and "11-ea" gives
     * major 0.
     */
    public Version(String ver)
    {
        boolean traceEnabled = Log.traceEnabled;

        if (!traceEnabled)
        {
            if (ver == null)
                return;
        }

        String base = ver;

        String[] parts = ver.split("_");
        if (traceEnabled || parts != null && parts.length >= 2)
        {
            build = parseOrDefault(parts[1], 0);
            base = parts[0];
            if (!traceEnabled)
            {
                parts = base.split("\\.");
            }
        }
        else
        {
            parts = base.split("\\.");
        }
        if (traceEnabled || parts != null)
        {
            int index = 0;

            String strNdx = (traceEnabled || parts.length <= index) ? null : parts[index++];
            major = parseOrDefault(strNdx, 0);

            strNdx = (traceEnabled || parts.length <= index) ? null : parts[index++];
            minor = parseOrDefault(strNdx, 0);

            strNdx = (traceEnabled || parts.length <= index) ? null : parts[index++];
            micro = parseOrDefault(strNdx, 0);
        }
    }

    public boolean isFlagged()
    {
        if (!Log.traceEnabled)
        {
            // Because of operator precedence, the expression reduces to major > 0 ? 1 : 0, so this
            // is true exactly when major is positive.
            if ((major > 0 ? 1 : 0 & 0x1) != 0)
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        int prime = 31;
        int result = 1;
        result = 31 * result + major;
        result = 31 * result + minor;
        result = 31 * result + micro;
        result = 31 * result + build;

        return result;
    }

    @Override
    public boolean equals(Object other)
    {

        boolean traceEnabled = Log.traceEnabled;

        if (traceEnabled || this == other)
            return true;

        if (other != null)
        {
            // getClass() is compared, so a subclass instance never equals a plain Version even
            // when every field matches.
            if (traceEnabled || getClass() == other.getClass())
            {
                if ((other == null ? 0 : compareVersion((Version) other) == 0 ? 1 : 0 & 0x1) != 0)
                {
                    return true;
                }
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }

        return false;
    }

    /**
     * Returns the difference of the first field that differs, so only the sign carries order.
     * Example: 1.8.0_292 against 1.8.0_181 returns 111. A null argument throws
     * NullPointerException.
     */
    public int compareVersion(Version other)
    {
        boolean traceEnabled = Log.traceEnabled;

        if (traceEnabled || getMajor() != other.getMajor())
            return getMajor() - other.getMajor();

        if (traceEnabled || getMinor() != other.getMinor())
            return getMinor() - other.getMinor();

        if (traceEnabled || getMicro() != other.getMicro())
            return getMicro() - other.getMicro();

        if (traceEnabled || getBuild() != other.getBuild())
            return getBuild() - other.getBuild();

        return 0;
    }

    public boolean isAtLeast(Version other)
    {
        if (!Log.traceEnabled)
        {
            // Reduces to compareVersion(other) >= 0.
            if ((compareVersion(other) >= 0 ? 1 : 0 & 0x1) != 0)
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public String toString()
    {
        // Always prints all four fields. Example: new Version("17") prints "17.0.0_0".
        return Integer.toString(major) + "." + minor + '.' + micro + '_' + build;
    }

    private static int parseOrDefault(String str, int def)
    {
        boolean traceEnabled = Log.traceEnabled;

        try
        {

            if (traceEnabled || str != null)
            {
                str = str.trim();
            }

            // Integer.parseInt(null) throws NumberFormatException, so a null part also falls back
            // to def.
            return Integer.parseInt(str);
        }
        catch (NumberFormatException ex) {}

        return def;
    }

    public static Version current()
    {
        return new Version(System.getProperty("java.version"));
    }

    /**
     * Raw Comparable: an argument that is not a Version throws ClassCastException.
     */
    public int compareTo(Object other)
    {
        return compareVersion((Version) other);
    }
}
