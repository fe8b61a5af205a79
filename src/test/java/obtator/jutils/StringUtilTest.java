package obtator.jutils;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import org.junit.Test;

public class StringUtilTest {

    @Test
    public void argumentsSplitIntoPairsAndNumberedBareValues() {
        // Spaces around "=" are trimmed; "empty=" with nothing after it counts as a bare value.
        // Bare values are numbered arg1, arg2, arg3 in order.
        Properties props = StringUtil.parseArgs(new String[] {"user = bob", "tws.xml", "empty=", "more"}, "arg");
        assertEquals("bob", props.getProperty("user"));
        assertEquals("tws.xml", props.getProperty("arg1"));
        assertEquals("empty=", props.getProperty("arg2"));
        assertEquals("more", props.getProperty("arg3"));
        assertEquals(4, props.size());
    }

    @Test
    public void joinTrimsTheDelimiterFromEachPart() {
        assertEquals("a/b/c", StringUtil.join('/', new String[] {"a/", "/b/", "c"}));
        assertEquals("", StringUtil.join('/', null));
        // Only the leading and trailing delimiter characters go; the inner text is kept.
        assertEquals("x", StringUtil.trimChar('-', "--x-"));
    }
}
