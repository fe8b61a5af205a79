package com.ib.jolt.ref.asx;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CompoundQuoteValueConverterTest {

    @Test
    public void bondFuturePriceDiscountsHalfYearlyCouponsAndFace() throws Exception {
        CompoundQuoteValueConverter tenYear = new CompoundQuoteValueConverter(10, 6, 100);
        // Yield equal to the coupon 6 prices at par 100.
        assertEquals(100.0, tenYear.calcYtmToBondValue(6), 0);
        // Half-yearly coupons of 3 over 20 periods at 2%: 49.05 of coupons plus 67.30 of face
        // gives 116.35, rounded to cents.
        assertEquals(116.35, tenYear.calcYtmToBondValue(4), 0);
        // At zero yield nothing is discounted: 100 + 20 × 3 = 160.
        assertEquals(160.0, tenYear.calcYtmToBondValue(0), 0);

        CompoundQuoteValueConverter threeYear = new CompoundQuoteValueConverter(3, 6, 100);
        assertEquals(105.60, threeYear.calcYtmToBondValue(4), 0);
        // Solving back from the rounded price only recovers the yield to about 0.01.
        assertEquals(4.0, threeYear.calcBondValueToYtm(105.60), 1e-2);
    }

    @Test
    public void dv01IsTakenOnUnroundedPricesAndRoundingIsBackAfterwards() throws Exception {
        CompoundQuoteValueConverter strict = new CompoundQuoteValueConverter(3, 6, 100);
        CompoundQuoteValueConverter exact = new CompoundQuoteValueConverter(3, 6, 100);
        exact.disableStrictRounding();
        // Both modes must give the same DV01, so it is taken on unrounded prices even in strict
        // mode.
        assertEquals(exact.calcASXDV01(96), strict.calcASXDV01(96), 1e-15);
        // Strict rounding applies again after the DV01 call.
        assertEquals(105.60, strict.calcYtmToBondValue(4), 0);
        assertEquals(4.0, exact.calcBondValueToYtm(exact.calcYtmToBondValue(4)), 1e-6);
    }
}
