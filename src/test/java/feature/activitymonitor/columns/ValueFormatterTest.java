package feature.activitymonitor.columns;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ValueFormatterTest {

    @Test
    public void valuesBeyondFiveDigitsAreScaledToThousandsThenMillions() {
        ValueFormatter formatter = new ValueFormatter();
        // Up to five integer digits the value keeps its grouping and decimals; from 100,000 it is
        // shown in K, and from 100,000,000 in M.
        assertEquals("-1,234.5", formatter.format(-1234.5));
        assertEquals("99,999", formatter.format(99999));
        assertEquals("100K", formatter.format(100000));
        assertEquals("-250K", formatter.format(-250000));
        assertEquals("99,999K", formatter.format(99999000));
        assertEquals("100M", formatter.format(100000000));
        assertEquals("2,500M", formatter.format(2500000000.0));
    }
}
