package mivalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class BaseXMLUtilTest {

    @Test
    public void entityReferencesTurnBackIntoTheirCharactersInOnePass() {
        assertEquals("a < b & c > \"d\" 'e'\nf", BaseXMLUtil.escapeXml(
                "a &lt; b &amp; c &gt; &quot;d&quot; &apos;e&apos;&#10;f"));
        assertEquals("it's C:\\tmp\\x", BaseXMLUtil.escapeXml("it&#039;s C:&#092;tmp&#92;x"));
        // Decoding runs in one pass, so "&amp;lt;" yields "&lt;" and is not decoded again into
        // "<".
        assertEquals("&lt;", BaseXMLUtil.escapeXml("&amp;lt;"));
        assertNull(BaseXMLUtil.escapeXml(null));
    }
}
