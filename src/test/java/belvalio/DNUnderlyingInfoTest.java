package belvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class DNUnderlyingInfoTest {

    private static DNUnderlyingInfo info(double price, double delta) {
        DNUnderlyingInfo info = new DNUnderlyingInfo();
        info.setConid(42);
        info.setUnderlyingPrice(price);
        info.setDelta(delta);
        return info;
    }

    @Test
    public void comboPriceAndCashPriceConvertBothWaysRoundedToTheSidesCent() {
        DNUnderlyingInfo info = info(100, 0.5);
        // 100 * 0.5 + 2.0 = 52.0; going back, 52.0 - 50 = 2.0, and with a second argument of 2 and
        // side '2' the result is 4.0.
        assertEquals(52.0, info.computeDerivedPrice(2.0, 1, '1'), 1e-9);
        assertEquals(2.0, info.computeCashPrice(52.0, 1, '1'), 1e-9);
        assertEquals(4.0, info.computeCashPrice(52.0, 2, '2'), 1e-9);

        DNUnderlyingInfo odd = info(10.003, 1);
        // 10.003 * 1 + 1 = 11.003, which rounds up to 11.01 for side '2' and down to 11.00 for
        // side '1'.
        assertEquals(11.01, odd.computeDerivedPrice(1, 1, '2'), 1e-9);
        assertEquals(11.0, odd.computeDerivedPrice(1, 1, '1'), 1e-9);
    }

    @Test
    public void copiesAreEqualUntilAFieldChanges() {
        DNUnderlyingInfo info = info(100, 0.5);
        DNUnderlyingInfo copy = info.copy();
        assertEquals(info, copy);
        assertEquals(info.hashCode(), copy.hashCode());
        copy.setDelta(0.4);
        assertNotEquals(info, copy);
    }
}
