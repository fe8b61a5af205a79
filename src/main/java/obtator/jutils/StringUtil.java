/*
 * Static string helpers: they turn arguments into Properties (key=value pairs plus numbered
 * positional values), add a trailing path separator, strip a character from both ends of a string
 * and join strings with a delimiter. Each method reads Log.traceEnabled once; the behaviour noted
 * here is for its default false.
 */
package obtator.jutils;

import java.io.File;
import java.util.Properties;

public class StringUtil
{
    /**
     * An argument with '=' and at least one character after it becomes a key/value pair. Any other
     * argument is stored under defaultKey plus a counter starting at 1. Example:
     * {"port=80","a.txt","x="} with "file" gives port=80, file1=a.txt, file2="x=".
     */
    public static final Properties parseArgs(String[] args, String defaultKey)
    {
        boolean traceEnabled = Log.traceEnabled;

        Properties props = new Properties();
        int i = 1;
        for (String arg : args)
        {
            String[] kv = splitKeyValue(arg);
            if (traceEnabled || kv != null)
            {
                props.setProperty(kv[0], kv[1]);
                if (!traceEnabled)
                {
                    continue;
                }
            }
            props.setProperty(defaultKey + (i++), arg);

            if (traceEnabled)
            {
                break;
            }
        }
        return props;
    }

    private static String[] splitKeyValue(String arg)
    {
        boolean traceEnabled = Log.traceEnabled;

        // Splits at the first '=' and trims both sides. Example: " a = b" gives {"a","b"}, "=x"
        // gives {"","x"}, "a=" gives null.
        int ndx = arg.indexOf('=');
        if (traceEnabled || ndx != -1)
        {
            if (traceEnabled || (ndx + 1) < arg.length())
            {
                String key = arg.substring(0, ndx).trim();
                String value = arg.substring(ndx + 1).trim();
                return new String[] { key, value };
            }
        }

        return null;
    }

    public static String withTrailingSeparator(String path)
    {
        boolean traceEnabled = Log.traceEnabled;

        if (traceEnabled || path != null)
        {
            // Null is returned unchanged. Example: "/tmp" becomes "/tmp/" when the separator is
            // '/'.
            if (traceEnabled || !path.endsWith(File.separator))
            {
                return path + File.separator;
            }
        }

        return path;
    }

    public static String trimChar(char c, String str)
    {
        boolean traceEnabled = Log.traceEnabled;

        if (traceEnabled || str != null)
        {
            int len = str.length();
            int st = 0;

            while (st < len && str.charAt(st) == c)
            {
                st++;
            }

            // Example: trimChar('/', "//a//") gives "a". An input made only of c, such as "///",
            // leaves st equal to len and yields "".
            while (st < len - 1 && str.charAt(len - 1) == c)
            {
                len--;
            }

            if (st > 0 || len < str.length())
            {
                return str.substring(st, len);
            }
        }

        return str;
    }

    public static String join(char delimiter, String[] stringsIn)
    {
        boolean traceEnabled = Log.traceEnabled;

        StringBuilder sb = new StringBuilder();
        String[] strings = stringsIn;

        // A null or empty array yields "".
        if (traceEnabled || strings == null)
            return sb.toString();
        else if (traceEnabled || strings.length > 0)
        {

            String[] items;

            int count = (items = strings).length;
            int i = 0;

            while ((traceEnabled || i < count))
            {
                String str = items[i];
                if (!traceEnabled)
                {
                    // The delimiter goes in only once sb is non-empty, and each item is first
                    // stripped of the delimiter at its ends. Example: join(',', {",a","b,",""})
                    // builds "a", then "a,b", then "a,b,".
                    if (sb.length() > 0)
                    {
                        sb.append(delimiter);
                    }
                    sb.append(StringUtil.trimChar(delimiter, str));
                }

                i++;
                if (traceEnabled)
                {
                    break;
                }

            }

        }

        return sb.toString();

    }
}
