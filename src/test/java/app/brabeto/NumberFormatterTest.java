package app.brabeto;

import static org.junit.Assert.assertEquals;

import java.text.DecimalFormatSymbols;

import org.junit.Test;

public class NumberFormatterTest {

    @Test
    public void riskReportNumbersTakeTheAskedDigitsForOneCallOnly() {
        char dot = DecimalFormatSymbols.getInstance().getDecimalSeparator();
        assertEquals("3" + dot + "14", NumberFormatter.formatPrice(3.14159, 2));
        // A digit count that is too large or negative falls back to four decimals.
        assertEquals("1" + dot + "5000", NumberFormatter.formatPrice(1.5, Integer.MAX_VALUE));
        assertEquals("1" + dot + "5000", NumberFormatter.formatPrice(1.5, -1));
        // NaN is formatted as an empty string.
        assertEquals("", NumberFormatter.formatQuantity(Double.NaN, 2));
        assertEquals("2" + dot + "0000", NumberFormatter.formatQuantity(null, 2.0, Integer.MAX_VALUE));
    }
}
