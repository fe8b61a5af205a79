package com.ib.chart.charting.axis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Axis labels are shortened to K and M with up to three decimals, and the labels cannot be parsed
 * back.
 */
public class AbbreviatedNumberFormatTest {

    @Test
    public void volumeLabelsAreShortenedToThousandsAndMillions() {
        AbbreviatedNumberFormat format = new AbbreviatedNumberFormat(1);
        assertEquals("2.346M", format.format(2345678));
        assertEquals("1.235K", format.format(1234.6));
        assertEquals("999", format.format(999.4));
        // Zero prints as an empty label.
        assertEquals("", format.format(0));
        // The constructor argument scales the value first: 25000 × 100 = 2,500,000, which reads
        // 2.5M.
        assertEquals("2.5M", new AbbreviatedNumberFormat(100).format(25000L));
        // Parsing is not supported and returns null.
        assertNull(format.parse("1K", new java.text.ParsePosition(0)));
    }
}
