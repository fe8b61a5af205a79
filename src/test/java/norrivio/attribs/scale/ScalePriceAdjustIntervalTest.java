package norrivio.attribs.scale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import jfix.FixMessage;
import jfix.TwsMessage;
import norrivio.Attributes;

import org.junit.Test;

/** A scale order's price-adjust interval read back from the server: seconds, else whole days, else none. */
public class ScalePriceAdjustIntervalTest {

    private static Attributes load(String text) throws Exception {
        Attributes attributes = new Attributes();
        ScalePriceAdjustInterval.INSTANCE.load(new TwsMessage(text), attributes);
        return attributes;
    }

    @Test
    public void secondsWinDaysAreConvertedAndAnAbsentIntervalAddsNothing() throws Exception {
        // The interval in seconds from tag 6526 takes precedence over the days in tag 6669 when
        // both are present.
        Attributes seconds = load("6526=3600" + FixMessage.SOH + "6669=2");
        assertEquals(Integer.valueOf(3600), ((ScalePriceAdjustInterval) seconds.get(ScalePriceAdjustInterval.class)).getValue());

        Attributes days = load("6669=2");
        // Days are converted to seconds: 2 × 86400 = 172800.
        assertEquals(Integer.valueOf(172800), ((ScalePriceAdjustInterval) days.get(ScalePriceAdjustInterval.class)).getValue());

        // With neither tag present, no attribute is added.
        assertFalse(load("35=8").has(ScalePriceAdjustInterval.class));
    }
}
