package norrivio.attribs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

import syvivio.OrderType;
import trader.common.TraderException;

public class PercentOffsetTest {

    private static void rejects(double value, OrderType type) {
        try {
            PercentOffset.INSTANCE.validatePercent(value, null, type);
            fail(value + " was accepted for " + type);
        } catch (TraderException expected) {
        }
    }

    @Test
    public void offsetIsKeptAsAFractionAndShownAsAPercentOrNothingWhenUnset() {
        PercentOffset offset = new PercentOffset();
        assertNull(offset.formatValue(null, null));
        // The offset is stored as a fraction, so 5% is held as 0.05 and formatted back as "5".
        offset.setDouble(PercentOffset.toFraction(5));
        assertEquals("5", offset.formatValue(null, null));
        assertEquals(5.0, PercentOffset.toPercent(offset.getDouble()), 1e-9);
    }

    @Test
    public void offsetMustLieBetweenZeroAndAHundredPercentAndBeZeroOnlyForRelativeOrders() throws Exception {
        PercentOffset.INSTANCE.validatePercent(1.0, null, OrderType.LIMIT);
        // Only relative orders cap the fraction at 1.0. A limit order accepts even
        // Double.MAX_VALUE but refuses zero.
        PercentOffset.INSTANCE.validatePercent(Double.MAX_VALUE, null, OrderType.LIMIT);
        PercentOffset.INSTANCE.validatePercent(0.0, null, OrderType.RELATIVE);
        rejects(0.0, OrderType.LIMIT);
        rejects(1.01, OrderType.RELATIVE);
        rejects(-0.01, OrderType.RELATIVE);
        // clampPercent returns -1.0 for any percent outside 0 to 100 instead of clamping to the
        // nearest bound. 100 itself is kept.
        assertEquals(-1.0, PercentOffset.clampPercent(100.5), 0);
        assertEquals(-1.0, PercentOffset.clampPercent(-0.5), 0);
        assertEquals(100.0, PercentOffset.clampPercent(100.0), 0);
    }
}
