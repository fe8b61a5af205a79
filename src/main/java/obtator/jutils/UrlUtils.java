/*
 * Helpers for URLs and list strings. One resolves a reference against a base URL. One reads a
 * resource's last-modified time and length, using a HEAD request for HTTP. Others split a "|"- or
 * comma-separated string and turn key=value items into a map. Failures come back as EMPTY_INFO,
 * null or an empty array rather than exceptions, except MalformedURLException from resolveUrl.
 */
package obtator.jutils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class UrlUtils
{
    private static final String SEPARATOR="|";
    /**
     * Shared result returned whenever resource information could not be obtained.
     */
    public static final ResourceInfo EMPTY_INFO=new EmptyResourceInfo();

    private UrlUtils()
    {
    }

    public static URL resolveUrl(URL baseUrl,String url) throws MalformedURLException
    {
        if(url==null)
            return baseUrl;
        int len=url.length();
        if(len==0)
            return baseUrl;
        // A leading scheme (a letter, then letters, digits, "+", "." or "-", then a colon) marks
        // an absolute reference, used as is. (?s) lets "." also match line breaks.
        if(url.matches("(?s)[A-Za-z][A-Za-z0-9+.\\-]*:.*"))
            return new URL(url);
        String basePath;
        if(url.startsWith("/"))
        {
            return new URL(baseUrl.getProtocol(),baseUrl.getHost(),baseUrl.getPort(),url);
        }
        basePath=baseUrl.getPath();
        // The whole base path is treated as a directory: /a/b with "c" gives /a/b/c, not /a/c. Dot
        // segments are not resolved.
        if((basePath.length()==0)||( ! basePath.endsWith("/")))
        {
            basePath+="/";
        }
        return new URL(baseUrl.getProtocol(),baseUrl.getHost(),baseUrl.getPort(),basePath+url);
    }

    public static ResourceInfo getResourceInfo(URL url)
    {
        try {
            URLConnection con=url.openConnection();
            // Both connecting and reading give up after 10 seconds.
            con.setConnectTimeout(10000);
            con.setReadTimeout(10000);
            boolean headerOnly=false;
            if(con instanceof HttpURLConnection)
            {
                ((HttpURLConnection)con).setRequestMethod("HEAD");
                headerOnly=true;
            }
            // Only HTTP connections consult the offline flag. When it is set, nothing is requested
            // and EMPTY_INFO is returned.
            if(headerOnly&&AppFlags.isOffline())
            {
                Log.logConsole("No internet connectivity, cannot check timestamp/size for "+url);
            } else {
                // URLConnection reports 0 for an unknown modification time and -1 for an unknown
                // length.
                return new ResourceInfoImpl(con.getLastModified(),con.getContentLength());
            }
        } catch(IOException exc) {
            Log.logInfo("getResourceInfo: exception whike checking "+url+" = "+exc.getMessage());
        }
        return EMPTY_INFO;
    }

    public static Map<String,String> toMap(String[] entries)
    {
        // Both null and an empty array yield null rather than an empty map.
        if(entries==null)
            return null;
        if(entries.length>0)
        {
            Map<String,String> hash=new HashMap<String,String>();
            for(int k=0;k<entries.length;k++)
            {
                String line=entries[k];
                int n=line.indexOf("=");
                // Splits at the first "=", so "a=b=c" maps a to "b=c". Items without "=" or
                // starting with it are skipped, and later duplicate keys overwrite earlier ones.
                if(n>0)
                    hash.put(line.substring(0,n),
                            line.substring(n+1));
            }
            return hash;
        } else
            return null;
    }

    public static Map<String,String> parseQuery(String query)
    {
        if(Log.isBlank(query))
            return null;
        return toMap(splitList(query));
    }

    public static String[] splitList(String list)
    {
        // A blank string gives an empty array, so parseQuery can hand toMap an empty array only
        // after its own blank check.
        if(Log.isBlank(list))
            return new String[0];
        else
        {
            ArrayList<String> al=new ArrayList<String>();
            // If the string contains any "|", that is the only separator and commas stay inside
            // tokens. StringTokenizer drops empty tokens, so "a,,b" gives [a, b].
            String sep=list.indexOf(SEPARATOR)!=-1?SEPARATOR:",";
            StringTokenizer st=new StringTokenizer(list,sep);
            while(st.hasMoreTokens())
            {
                al.add(st.nextToken().trim());
            }
            return al.toArray(new String[al.size()]);
        }
    }

}
