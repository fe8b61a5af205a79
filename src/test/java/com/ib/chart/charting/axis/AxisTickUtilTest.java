package com.ib.chart.charting.axis;

import static org.junit.Assert.*;

import org.junit.Test;

/** The signed log scale of the chart's price axis. */
public class AxisTickUtilTest {

    @Test
    public void signedLogScaleIsDefinedAtZeroKeepsTheSignAndTurnsBack() {
        // Unlike plain log10, the scale is defined at 0 and for negative values, keeping the sign.
        assertEquals(0.0, AxisTickUtil.signedLog10(0), 0);
        assertEquals(1.0, AxisTickUtil.signedLog10(10), 1e-12);
        assertEquals(2.0, AxisTickUtil.signedLog10(100), 1e-12);
        assertEquals(-2.0, AxisTickUtil.signedLog10(-100), 1e-12);
        // Below 10 the scale departs from plain log10: 5 maps to log10(5.5), while 10 and 100
        // still map to 1 and 2.
        assertEquals(Math.log10(5.5), AxisTickUtil.signedLog10(5), 1e-12);

        double previous = Double.NEGATIVE_INFINITY;
        // The samples straddle 0 and ±10, checking that the scale rises strictly and that
        // signedPow10 inverts it within a relative 1e-9.
        for (double v : new double[] {-250, -10, -9.99, -3, -0.5, 0, 0.5, 3, 9.99, 10, 10.01, 250, 1e6}) {
            double y = AxisTickUtil.signedLog10(v);
            assertTrue("rises at " + v, y > previous);
            previous = y;
            assertEquals("back from " + v, v, AxisTickUtil.signedPow10(y), 1e-9 * Math.max(1, Math.abs(v)));
        }
    }
}
