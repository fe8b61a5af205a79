/*
 * Checks how rule keys go to and from text: either one name, or two names joined by a colon where
 * the second may be missing. It also checks that parse and format round-trip to equal keys with
 * equal hash codes.
 */
package feature.evrule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RuleKeyTest {

    @Test
    public void ruleKeysParseAsSingleOrDualAndFormatBack() {
        RuleKey dual = RuleKey.parse("AUD:USD");
        assertEquals("AUD", dual.getFirst());
        assertEquals("USD", dual.getSecond());
        assertEquals("AUD:USD", RuleKey.format(dual));
        assertEquals(dual, RuleKey.parse(RuleKey.format(dual)));

        // A trailing colon leaves the second part null. toString drops the colon but format keeps
        // it, so parsing the formatted text gives back an equal key.
        RuleKey open = RuleKey.parse("AUD:");
        assertNull(open.getSecond());
        assertEquals("AUD", open.toString());
        assertEquals("AUD:", RuleKey.format(open));
        assertEquals(open, RuleKey.parse(RuleKey.format(open)));
        assertEquals(new RuleKey("BBSW"), RuleKey.parse("BBSW"));
        assertEquals(new RuleKey("BBSW").hashCode(), RuleKey.parse("BBSW").hashCode());

        // Blank text parses to null, while the calculator turns an empty string into the shared
        // NONE key, which formats as empty.
        assertNull(RuleKey.parse("  "));
        assertEquals("", RuleKey.format(RuleKey.NONE));
        assertTrue(RuleKey.isEmpty((RuleKey) null));
        assertSame(RuleKey.NONE, new RuleCalculator().parseKey(""));
    }

    @Test
    public void aKeyOfTheSeparatorAloneHasAnEmptyFirstPartAndFormatsBack() {
        // A lone colon yields an empty first part and a null second part, and still formats back
        // to a single colon.
        RuleKey blank = RuleKey.parse(":");
        assertEquals("", blank.getFirst());
        assertNull(blank.getSecond());
        assertEquals(":", RuleKey.format(blank));
    }
}
