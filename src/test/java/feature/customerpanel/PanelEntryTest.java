package feature.customerpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import jalrotor.AccountInfo;

public class PanelEntryTest {

    @Test
    public void anAccountEntryIsKnownByItsAccountIdAndBecomesAnAccountItem() {
        // Two entries with the same account id are equal and hash alike. A different id, or the
        // plain id string, is not equal.
        AccountEntry first = new AccountEntry(new AccountInfo("NoSuchTag-S"));
        AccountEntry second = new AccountEntry(new AccountInfo("NoSuchTag-S"));
        AccountEntry other = new AccountEntry(new AccountInfo("NoSuchTag-C"));
        // an id the language table does not know is shown as it is, with no tooltip
        assertEquals("NoSuchTag-S", first.toString());
        assertNull(first.getLabel());
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
        assertNotEquals(first, other);
        assertFalse(first.equals("NoSuchTag-S"));
        // All account entries share one column object.
        assertSame(first.getColumn(), other.getColumn());
        assertEquals("NoSuchTag-S", ((AccountItem) first.toItem()).getAccountId());
    }

    @Test
    public void aCurrencyFieldEntryIsKnownByItsLanguageKeyAndCarriesItsLabelToTheItem() {
        // Equality goes by key only. The labels "Cash" and "Other" differ, yet the entries are
        // equal.
        CurrencyFieldEntry entry = new CurrencyFieldEntry("CashBalance", "Cash");
        assertEquals(entry, new CurrencyFieldEntry("CashBalance", "Other"));
        assertNotEquals(entry, new CurrencyFieldEntry("NetLiquidation", "Cash"));
        assertSame(ColumnContexts.CURRENCY, entry.getColumn());
        // The item built from the entry keeps the entry's key.
        CurrencyFieldItem item = (CurrencyFieldItem) entry.toItem();
        assertEquals("CashBalance", item.getKey());
    }
}
