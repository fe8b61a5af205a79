package feature.company.ratios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.text.DecimalFormatSymbols;

import org.junit.Test;

public class FieldValueTest {

    /**
     * Expected text uses the default locale's decimal separator, so the test holds under any
     * locale.
     */
    private static final String DOT = String.valueOf(DecimalFormatSymbols.getInstance().getDecimalSeparator());

    @Test
    public void aRatioTickIsFormattedAndEvaluatedByItsFieldAndAMissingValueStaysEmpty() {
        FieldValue price = new FieldValue(RatiosHtml.NPRICE, "12.5");
        // A price shows three decimals: 12.5 becomes "12.500".
        assertEquals("12" + DOT + "500", price.format(1, 1));
        assertEquals(12.5, price.evaluate(1, 1, RatiosHtml.NPRICE), 0);

        // an inverse ratio is the value over the scale
        FieldValue inverse = new FieldValue(RatiosHtml.FIELD_QE, "8");
        // 8 over a scale of 2 gives 4.0.
        assertEquals(4.0, inverse.evaluate(2, 1, RatiosHtml.FIELD_QE), 0);
        // A zero scale gives Double.MIN_VALUE, the no-number value, not infinity.
        assertEquals(Double.MIN_VALUE, inverse.evaluate(0, 1, RatiosHtml.FIELD_QE), 0);

        FieldValue missing = new FieldValue(RatiosHtml.NPRICE, FieldValue.EMPTY);
        assertTrue(missing.isEmpty());
        assertEquals("", missing.format(1, 1));
        assertEquals(Double.MIN_VALUE, missing.evaluate(1, 1, RatiosHtml.NPRICE), 0);
        FieldValue text = new FieldValue(RatiosHtml.NPRICE, "NA");
        assertFalse(text.isEmpty());
        // Text that is no number parses to Double.MAX_VALUE yet still evaluates to
        // Double.MIN_VALUE.
        assertEquals(Double.MAX_VALUE, text.parseValue(), 0);
        assertEquals(Double.MIN_VALUE, text.evaluate(1, 1, RatiosHtml.NPRICE), 0);
    }

    @Test
    public void aFieldKeyGivesItsHtmlLabelOrTheFrozenOne() {
        RatiosHtml growth = RatiosHtml.find("EPSTRENDGR");
        assertSame(RatiosHtml.EPS_TREND_GROWTH, growth);
        assertEquals(growth.getHtmlLabel(), RatiosHtml.labelFor("EPSTRENDGR"));
        assertEquals(growth.getFrozenHtmlLabel(), RatiosHtml.labelFor("EPSTRENDGR" + RatiosHtml.FROZEN_SUFFIX));
        assertFalse(growth.getHtmlLabel().equals(growth.getFrozenHtmlLabel()));
        assertNull(RatiosHtml.labelFor("NOSUCHRATIO"));
        // The frozen suffix on its own names no field.
        assertNull(RatiosHtml.labelFor(RatiosHtml.FROZEN_SUFFIX));
    }
}
