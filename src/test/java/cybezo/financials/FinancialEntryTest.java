package cybezo.financials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import jfix.CurrencyConverter;

import org.junit.Test;

public class FinancialEntryTest {

    /**
     * NULL placeholders fill every field except the value and the currency.
     */
    private static FinancialEntry entry(Number value, String currency) {
        return new FinancialEntry(CompanyFinancialSource.NULL, BulkQuery.NULL, CompanyFinancialsReportType.NULL,
                CompanyFinancialsEntryType.NULL, value, currency);
    }

    private static Number change(FinancialEntry previous, FinancialEntry current) {
        // setNext links the previous period, the base of the change.
        current.setNext(previous);
        return current.getChangePercent();
    }

    @Test
    public void changeIsAPercentOfThePreviousPeriodInOneCurrency() {
        // (100 − 80) / 80 = 25%, and (40 − 80) / 80 = −50%.
        assertEquals(25.0, change(entry(80, "USD"), entry(100, "USD")).doubleValue(), 1e-9);
        assertEquals(-50.0, change(entry(80, "USD"), entry(40, "USD")).doubleValue(), 1e-9);
        // 0 to 0 is 0%. A zero or negative base gives no change, as do different currencies or no
        // previous period.
        assertEquals(0.0, change(entry(0, "USD"), entry(0, "USD")).doubleValue(), 0);
        assertNull(change(entry(0, "USD"), entry(5, "USD")));
        assertNull(change(entry(-80, "USD"), entry(100, "USD")));
        assertNull(change(entry(80, "EUR"), entry(100, "USD")));
        assertNull(entry(100, "USD").getChangePercent());
        assertTrue(FinancialEntry.isMissing(FinancialEntry.EMPTY));
        assertFalse(FinancialEntry.isPresent(null));
    }

    @Test
    public void valuesConvertToTheChosenCurrencyKeepingTheOriginal() {
        CurrencyConverter.getInstance().setRate("XTS", 2.0);
        CurrencyConverter.getInstance().setRate("XTT", 0.5);
        FinancialEntry entry = entry(10, "XTS");
        // 10 at XTS rate 2.0 is 20, divided by the XTT rate 0.5 gives 40.
        entry.convertTo("XTT");
        assertEquals(40.0, entry.getValue().doubleValue(), 1e-9);
        assertEquals("XTT", entry.getCurrency());
        // The pre-conversion value and currency are kept as the previous ones.
        assertEquals(10, entry.getPreviousValue().intValue());
        assertEquals("XTS", entry.getPreviousCurrency());
        assertFalse(entry.isPreviousCurrencySame());
        assertFalse(entry.isFailed());

        FinancialEntry unknown = entry(10, "XTS");
        unknown.convertTo("XXX");
        // An unknown target currency marks the entry failed and leaves its currency unchanged.
        assertTrue(unknown.isFailed());
        assertEquals("XTS", unknown.getCurrency());
    }
}
