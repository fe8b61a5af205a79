package torlerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import jfix.SecurityType;

public class TorleRelRegistryTest {

    @Test
    public void aGenericTickListResolvesToItsTagsAndAnyBadCodeSpoilsTheList() {
        // Spaces around a code are trimmed, and the four entries resolve to exactly three tags.
        Set ticks = TorleRelRegistry.parseSet(" 232 ,mdoff,295,381", SecurityType.STOCK);
        Set expected = new HashSet();
        expected.add(TorleRelRegistry.MARK_PRICE);
        expected.add(TorleRelRegistry.VOLUME_RATE);
        expected.add(TorleRelRegistry.IB_RATE);
        assertEquals(expected, ticks);
        // One unparsable, unknown or not-requestable code makes the whole result null, and an
        // empty list does too.
        assertNull(TorleRelRegistry.parseSet("232,abc", SecurityType.STOCK));
        assertNull(TorleRelRegistry.parseSet("232,99999", SecurityType.STOCK));
        assertNull("news is not asked for by code", TorleRelRegistry.parseSet("292", SecurityType.STOCK));
        assertNull(TorleRelRegistry.parseSet("", SecurityType.STOCK));
        assertFalse(TorleRelRegistry.lacksMdOff("12,MDOFF"));
        assertTrue(TorleRelRegistry.lacksMdOff("12,13"));
    }

    @Test
    public void tagsAreFoundByTheirIdOrTheirLimitCodeAndListedWithBoth() {
        assertSame(TorleRelRegistry.MARK_PRICE, TorleRelRegistry.find(232, 0));
        assertSame(TorleRelRegistry.MARK_PRICE, TorleRelRegistry.find(221, 0));
        // The second argument must match as well: 232 with 1 finds nothing.
        assertNull(TorleRelRegistry.find(232, 1));
        String list = TorleRelRegistry.describe(SecurityType.STOCK);
        // describe writes each tag as id/limitCode(name), comma separated, leaves out tags not
        // offered for the type, and lists VWAP ahead of Mark Price.
        assertTrue(list, list.contains("232/221(Mark Price),"));
        assertTrue(list, list.contains("295(VolumeRate)"));
        assertFalse(list, list.contains("GreekPortfolio"));
        assertTrue(list, list.indexOf("(VWAP)") < list.indexOf("(Mark Price)"));
    }
}
