package norrivio.attribs.blotter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import jmarketrules.MarketRuleContext;

public class TrailingZeroFormatTest {

    @Test
    public void fourDecimalPricesLoseUpToTwoTrailingZeros() {
        TrailingZeroFormat format = new TrailingZeroFormat(new MarketRuleContext(0.0001));
        assertEquals("1.25", format.format(1.25));
        assertEquals("1.234", format.format(1.234));
        assertEquals("1.2345", format.format(1.2345));
        // At most two trailing zeros are dropped, so a whole price keeps two decimals: 12.0000
        // becomes 12.00.
        assertEquals("12.00", format.format(12.0));
    }

    @Test
    public void pricesWithFewerDecimalsAreLeftAsTheyAre() {
        TrailingZeroFormat format = new TrailingZeroFormat(new MarketRuleContext(0.01));
        // With a 0.01 tick, prices already have two decimals and nothing is trimmed.
        assertEquals("1.20", format.format(1.2));
        assertEquals("100.00", format.format(100));
    }
}
