package feature.company.ratios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.DecimalFormatSymbols;

import org.junit.Test;

public class FlagBitsTest {

    private static final String DOT = String.valueOf(DecimalFormatSymbols.getInstance().getDecimalSeparator());

    /**
     * Expectations are written with "." and take the locale's separator here.
     */
    private static String n(String text) {
        return text.replace(".", DOT);
    }

    @Test
    public void ratioValuesAreShownWithThreeDecimalsAndTheirKindsSuffix() {
        assertEquals(n("12.500%"), FlagBits.PERCENT_FORMAT.format("12.5", 1, 1));
        assertEquals(n("3.200x"), FlagBits.RATIO_FORMAT.format("3.2", 1, 1));
        assertEquals(n("0.500"), FlagBits.PRICE_FORMAT.format(".5", 1, 1));
        assertEquals("USD", FlagBits.CURRENCY_FORMAT.format("USD", 1, 1));
    }

    @Test
    public void scaleMultipliesOrDividesIntoAPercentage() {
        // Multiplying by 100: 2.5 becomes 250.000, with no percent sign.
        assertEquals(n("250.000"), FlagBits.MULTIPLY_FORMAT.format("2.5", 100, 1));
        assertEquals(n("2.500"), FlagBits.SHARE_FORMAT.format("2.5", 1, 1));
        // Dividing: 0.5 over 2 is 0.25, shown as 25.000%.
        assertEquals(n("25.000%"), FlagBits.DIVIDE_FORMAT.format("0.5", 2, 1));
        // A zero scale shows 0.000% rather than failing.
        assertEquals(n("0.000%"), FlagBits.DIVIDE_FORMAT.format("0.5", 0, 1));
        // The third argument scales too: 0.5 times 0.5 is 0.250.
        assertEquals(n("0.250"), FlagBits.SCALED_FORMAT.format("0.5", 1, 0.5));
    }

    @Test
    public void textThatIsNoNumberIsShownAsItIs() {
        assertEquals("NA", FlagBits.PERCENT_FORMAT.format("NA", 1, 1));
        assertEquals("NA", FlagBits.MULTIPLY_FORMAT.format("NA", 10, 1));
        assertEquals("NA", FlagBits.SCALED_FORMAT.format("NA", 10, 1));
        // NaN has no formatted form and gives null.
        assertNull(FlagBits.formatNumber(Double.NaN));
    }

    @Test
    public void inverseRatioIsTheValueOverTheScaleAndNothingForAZeroScale() {
        assertEquals(4.0, FlagBits.INVERSE_FORMAT.compute(8, 2, 1), 0);
        assertEquals(Double.MIN_VALUE, FlagBits.INVERSE_FORMAT.compute(8, 0, 1), 0);
        assertEquals(7.0, FlagBits.PLAIN_FORMAT.compute(7, 2, 1), 0);
    }
}
