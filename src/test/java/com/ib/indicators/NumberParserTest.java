package com.ib.indicators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class NumberParserTest {

    /**
     * fail() throws AssertionError, which the catch does not take, so accepting the text fails the
     * test.
     */
    private static void rejectsInt(String text) {
        try {
            NumberParser.parseInt(text, 1, 200, "Period");
            fail(text + " was accepted");
        } catch (NumberFormatException expected) {
        }
    }

    private static void rejectsDouble(String text) {
        try {
            NumberParser.parseDouble(text, 0.5, 4.0, "Deviation");
            fail(text + " was accepted");
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void indicatorPeriodIsAWholeNumberWithinItsInclusiveRange() {
        assertEquals(1, NumberParser.parseInt("1", 1, 200, "Period"));
        assertEquals(200, NumberParser.parseInt("200", 1, 200, "Period"));
        // Both bounds are inclusive. Rejected: 0 and 201 just outside, and fractional text for a
        // whole number.
        rejectsInt("0");
        rejectsInt("201");
        rejectsInt("14.5");
    }

    @Test
    public void indicatorDeviationIsANumberWithinItsInclusiveRange() {
        assertEquals(0.5, NumberParser.parseDouble("0.5", 0.5, 4.0, "Deviation"), 0);
        assertEquals(4.0, NumberParser.parseDouble("4", 0.5, 4.0, "Deviation"), 0);
        // 0.49 and 4.01 fall just outside the inclusive 0.5..4.0; non-numeric text is refused too.
        rejectsDouble("0.49");
        rejectsDouble("4.01");
        rejectsDouble("two");
    }
}
