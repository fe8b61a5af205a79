package obtator.jutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.URL;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

public class UrlUtilsTest {

    @Test
    public void resolvesRelativeAbsolutePathAndFullUrls() throws Exception {
        URL base = new URL("http://host:81/app/help");
        // A relative name goes under the base path as if it were a directory; plain URL resolution
        // would replace "help" instead.
        assertEquals("http://host:81/app/help/page.html", UrlUtils.resolveUrl(base, "page.html").toString());
        assertEquals("http://host:81/root.html", UrlUtils.resolveUrl(base, "/root.html").toString());
        assertEquals("http://other/x", UrlUtils.resolveUrl(base, "http://other/x").toString());
        // An empty name returns the base itself.
        assertEquals(base, UrlUtils.resolveUrl(base, ""));
    }

    @Test
    public void queryListsSplitOnBarBeforeCommaAndKeepTheLastValue() {
        // Bars split first, so "a, b" stays one entry; empty entries are dropped, and a list
        // without bars splits on commas with trimming.
        assertEquals(Arrays.asList("a, b", "c"), Arrays.asList(UrlUtils.splitList("a, b|c||")));
        assertEquals(Arrays.asList("a", "b"), Arrays.asList(UrlUtils.splitList(" a , b ")));
        // "=skip" has no key and "flag" no "=", so both are dropped; "mode=" keeps an empty value
        // and the later "user" wins. A blank query gives null, not an empty map.
        Map<String, String> query = UrlUtils.parseQuery("user=bob|=skip|flag|mode=|user=ann");
        assertEquals(2, query.size());
        assertEquals("ann", query.get("user"));
        assertEquals("", query.get("mode"));
        assertNull(UrlUtils.parseQuery("  "));
    }
}
