/*
 * Exercises the static HtmlText helpers: decoding and encoding entities, including characters
 * beyond the basic plane, turning URLs and email addresses into anchors, building styled tags, URL
 * encoding, tag detection and html wrapping.
 */
package feature.mt.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;

import org.junit.Test;

public class HtmlTextTest {

    @Test
    public void entitiesDecodeByNameDecimalAndHexAndEncodeBackByName() {
        // Named (&lt;, &eacute;, &euro;), decimal (&#65;) and hex (&#x42;) references are decoded,
        // while the bare ampersand in "a & b" is kept.
        assertEquals("a & b <c> \u00e9A\u20acB", HtmlText.decodeEntities("a & b &lt;c&gt; &eacute;&#65;&euro;&#x42;"));
        // A malformed numeric reference and an unknown name are left as written rather than
        // dropped.
        assertEquals("&#12a; &bogus;", HtmlText.decodeEntities("&#12a; &bogus;"));
        // Encoding prefers names, so é becomes &eacute; and & becomes &amp;.
        assertEquals("a&lt;b &amp; caf&eacute;", HtmlText.encodeEntities("a<b & caf\u00e9"));
        // The input is "it&apos;s&#65533;": &apos; becomes &#39; and the &#65533; reference is
        // removed, giving "it&#39;s".
        assertEquals("it&#39;s", HtmlText.applyReplacements("it&apos;s\uFFFD".replace("\uFFFD", "&#65533;")));
    }

    @Test
    public void charactersBeyondTheBasicPlaneSurviveEntities() {
        // The surrogate pair is kept whole rather than encoded half by half; only the < is
        // escaped.
        assertEquals("up \uD83D\uDE00 &lt;", HtmlText.encodeEntities("up \uD83D\uDE00 <"));
        // Decimal 128512 and hex 1F600 name the same code point, each decoded to one surrogate
        // pair.
        assertEquals("up \uD83D\uDE00\uD83D\uDE00", HtmlText.decodeEntities("up &#128512;&#x1F600;"));
    }

    @Test
    public void urlsInTextBecomeLinksWithoutTheirTrailingPunctuation() {
        // The full stop after the first URL stays outside the anchor while its query string ?a=1
        // stays inside.
        assertEquals("see <a href=\"www.example.com/x?a=1\">www.example.com/x?a=1</a>. or "
                + "<a href=\"https://ib.com\">https://ib.com</a>",
                HtmlText.linkifyUrls("see www.example.com/x?a=1. or https://ib.com"));
        assertEquals("no links here", HtmlText.linkifyUrls("no links here"));
    }

    @Test
    public void emailAddressesBecomeMailtoLinksWithoutTheSentenceFullStop() {
        assertEquals("write <a href=\"mailto:john.doe@example.com\">john.doe@example.com</a>. today",
                HtmlText.linkifyEmails("write john.doe@example.com. today"));
        assertEquals("write <a href=\"mailto:john.doe@example.com\">john.doe@example.com</a>.",
                HtmlText.linkifyEmails("write john.doe@example.com."));
        // A lone @ with no name before it, and a@b, are both left as plain text.
        assertEquals("at @home and a@b", HtmlText.linkifyEmails("at @home and a@b"));
    }

    @Test
    public void stylesUrlEncodingAndTagChecks() {
        // The style lists family, size in pt, quoted weight, colour as six hex digits without #,
        // and margin 0px, each followed by a semicolon and a space.
        assertEquals("<p style=\"font-family: 'Dialog'; font-size: 12pt; font-weight: 'bold'; color: 336699; margin: 0px; \">x</p>",
                HtmlText.styledTag("p", "x", new Font("Dialog", Font.BOLD, 12), new Color(0x336699), null, null, 0));
        assertEquals("a%20b%2Fc%3F\u00e9", HtmlText.urlEncode("a b/c?\u00e9"));
        assertTrue(HtmlText.containsBreakTag("one<br>two"));
        // Other tags such as <a> and <b> are not taken for a break tag.
        assertFalse(HtmlText.containsBreakTag("a <a href=x>link</a> and <b>bold</b> text"));
        assertFalse(HtmlText.containsAnchorCloseTag("<a href=x>"));
        assertEquals("<html><body><b>x</b></body></html>", HtmlText.wrapHtml(HtmlText.wrapTag("b", "x")));
    }
}
