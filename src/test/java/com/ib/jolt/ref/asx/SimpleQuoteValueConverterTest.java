package com.ib.jolt.ref.asx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SimpleQuoteValueConverterTest {

    @Test
    public void billPriceAndYieldConvertBothWays() throws Exception {
        SimpleQuoteValueConverter bill = new SimpleQuoteValueConverter(91, 100);
        assertEquals(98.04, bill.calcYtmToBondValue(8), 1e-12);
        // Strict rounding is on until disabled. The same 8% yield gives 98.04 at two places, and
        // the unrounded 98.0445 only after this call.
        bill.disableStrictRounding();
        assertEquals(98.0445, bill.calcYtmToBondValue(8), 1e-4);
        assertEquals(8.1857, bill.calcBondValueToYtm(98), 1e-4);
        assertEquals(8.0, bill.solveImpliedYtm(bill.calcYtmToBondValue(8)), 1e-3);
    }

    @Test
    public void dv01DeltaAndGammaFollowTheShapeOfThePriceCurve() {
        SimpleQuoteValueConverter bill = new SimpleQuoteValueConverter(91, 100);
        bill.disableStrictRounding();
        double dv01 = bill.calcASXDV01(8);
        assertTrue(dv01 > 0);
        // Delta is DV01 divided by one basis point (0.01), so it is 100 times DV01.
        assertEquals(dv01 / 0.01, bill.calcASXDelta(8), 1e-3);
        assertTrue(bill.calcASXGamma(8) > 0);
        double premium = bill.calcYtmToOptionValue(1, 92);
        // Premium and yield invert each other at strike 92.
        assertEquals(1.0, bill.calcOptionValueToYtm(premium, 92), 1e-9);
    }
}
