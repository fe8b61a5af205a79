package rallero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

import jfix.SecurityType;
import rallero.esignal.HistoryOrder;

public class EsignalSymbolHelperTest {

    @Test
    public void classSuffixesAfterASpaceAreRewritten() {
        // A suffix after a space is rewritten: PR to /P, PRB to /PB, a lone B to .B, WS to /W, WSA
        // to /WA. An unknown suffix such as XYZ is left as it is.
        assertEquals("ABC/P", EsignalSymbolHelper.formatSymbol("ABC PR", SecurityType.STOCK));
        assertEquals("ABC/PB", EsignalSymbolHelper.formatSymbol("ABC PRB", SecurityType.STOCK));
        assertEquals("BRK.B", EsignalSymbolHelper.formatSymbol("BRK B", SecurityType.STOCK));
        assertEquals("ABC/W", EsignalSymbolHelper.formatSymbol("ABC WS", SecurityType.STOCK));
        assertEquals("ABC/WA", EsignalSymbolHelper.formatSymbol("ABC WSA", SecurityType.STOCK));
        assertEquals("ABC XYZ", EsignalSymbolHelper.formatSymbol("ABC XYZ", SecurityType.STOCK));
        // For futures options, a space goes before the last two characters.
        assertEquals("ES Z5", EsignalSymbolHelper.formatSymbol("ESZ5", SecurityType.FUTURE_OPTION));
    }

    @Test
    public void usStocksUseThePrimaryExchangeAndTheBareSymbol() throws Exception {
        // A US stock routed SMART with primary NYSE gives the bare rewritten symbol.
        assertEquals("BRK.B", EsignalSymbolHelper.buildEsignalSymbol("BRK B", null, "SMART", true, "NYSE",
                SecurityType.STOCK, null));
        // Without a primary exchange there is no symbol, so the result is null.
        assertNull(EsignalSymbolHelper.buildEsignalSymbol("IBM", null, "SMART", true, null, SecurityType.STOCK, null));
        assertEquals("MSFT", EsignalSymbolHelper.createMarketDepthSymbol("MSFT", "ISLAND", SecurityType.STOCK));
        try {
            // Futures have no market depth symbol; asking for one throws.
            EsignalSymbolHelper.createMarketDepthSymbol("ES", "GLOBEX", SecurityType.FUTURE);
            fail("futures have no depth symbol");
        } catch (EsignalSymbolException expected) {
        }
        // SMART resolves to the primary exchange, while a direct exchange is kept.
        assertEquals("ARCA", EsignalSymbolHelper.resolveExchange("SMART", "ARCA"));
        assertEquals("ISLAND", EsignalSymbolHelper.resolveExchange("ISLAND", "ARCA"));
    }

    @Test
    public void barSizesAndLengthsReadAsSecondsAndUnits() {
        // "3 d" is 3 × 86400 = 259200 seconds and "W" is 7 × 86400 = 604800. A count that is not a
        // number gives 0.
        assertEquals(259200, EsignalSymbolHelper.getPeriodSeconds("3 d"));
        assertEquals(604800, EsignalSymbolHelper.getPeriodSeconds("W"));
        assertEquals(0, EsignalSymbolHelper.getPeriodSeconds("x d"));
        // The step count is the leading number, 1 when there is none, and NOT_FOUND for an empty
        // string.
        assertEquals(5, EsignalSymbolHelper.getStepCount("5 mins"));
        assertEquals(1, EsignalSymbolHelper.getStepCount("day"));
        assertEquals(EsignalSymbolHelper.NOT_FOUND, EsignalSymbolHelper.getStepCount(""));
        // The bar size grows with the period: 1800 s gives 1, 7200 gives 5, 86400 gives 60, and 40
        // days gives 86400.
        assertEquals(1, EsignalSymbolHelper.getBarSizeSeconds(1800));
        assertEquals(5, EsignalSymbolHelper.getBarSizeSeconds(7200));
        assertEquals(60, EsignalSymbolHelper.getBarSizeSeconds(86400));
        assertEquals(86400, EsignalSymbolHelper.getBarSizeSeconds(86400 * 40));
        assertEquals(HistoryOrder.TimeAlignment.HOUR, EsignalSymbolHelper.getTimeAlignment("1 h"));
        assertEquals(HistoryOrder.TimeAlignment.DAY, EsignalSymbolHelper.getTimeAlignment("1 W"));
        assertEquals(HistoryOrder.TimeAlignment.NONE, EsignalSymbolHelper.getTimeAlignment("30 S"));
    }

    @Test
    public void theSameDayOfAnotherMonthIsAnotherDay() {
        TimeZone zone = TimeZone.getTimeZone("UTC");
        Calendar now = new GregorianCalendar(zone);
        // A time from this very moment is the same day.
        assertFalse(EsignalSymbolHelper.isDifferentDay(zone, now.getTimeInMillis()));
        Calendar monthAgo = new GregorianCalendar(zone);
        // The same day of the month one month back, or one year back, counts as a different day,
        // so month and year are compared as well as the day.
        monthAgo.add(Calendar.MONTH, -1);
        assertTrue(EsignalSymbolHelper.isDifferentDay(zone, monthAgo.getTimeInMillis()));
        Calendar yearAgo = new GregorianCalendar(zone);
        yearAgo.add(Calendar.YEAR, -1);
        assertTrue(EsignalSymbolHelper.isDifferentDay(zone, yearAgo.getTimeInMillis()));
    }
}
