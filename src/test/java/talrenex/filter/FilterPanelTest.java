package talrenex.filter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static jclient.MainWindowSession.findBelow;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;

import jutils.ContractDetails;
import talrenex.ExecutionFrame;
import talrenex.Trade;

public class FilterPanelTest {

    private FilterPanel panel;

    @Before
    public void setUp() {
        if (jclient.AppContext.getInstance() == null) {
            new jclient.AppContext();
        }
        // The panel is built on a real trades window; its second argument is null.
        panel = new FilterPanel(new ExecutionFrame(jclient.AppContext.getInstance(), new talrenex.ExecController(),
                new talrenex.ExecTableColumnMgr(new talrenex.ExecTableColumnCollection())), null);
    }

    private static Trade trade(String exchange, String currency, String submitter, long time) {
        return new Trade("e1", 1, "IBM", currency, exchange, "DU1", Trade.BUY, 100, 120.5, 0, "ref", 1, "tool",
                false, time == 0 ? null : new ContractDetails(time), submitter);
    }

    /**
     * Local time on the day the typed time filters name, with seconds zero.
     */
    private static long at(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2026, Calendar.MARCH, 2, hour, minute, 0);
        return c.getTimeInMillis();
    }

    /** The panel reads the typed criteria when it checks for a change, as the trades window does. */
    private boolean matches(Trade t) {
        panel.filterChanged();
        return panel.matches(t);
    }

    @Test
    public void textFiltersMatchPartsOfTheValueIgnoringCase() {
        // Text is trimmed and matched as a substring, ignoring case: " isl " finds ISLAND and "us"
        // finds USD.
        findBelow(panel, ExchangeFilter.class).setText(" isl ");
        findBelow(panel, CurrencyFilter.class).setText("us");
        assertTrue(matches(trade("ISLAND", "USD", "joe", at(10, 0))));
        assertFalse(matches(trade("ARCA", "USD", "joe", at(10, 0))));
        assertFalse(matches(trade("ISLAND", "EUR", "joe", at(10, 0))));
        findBelow(panel, SubmitterFilter.class).setText("ann");
        // Once a submitter filter is set, a trade without a submitter fails; "ann" matches inside
        // Joanna.
        assertFalse(matches(trade("ISLAND", "USD", null, at(10, 0))));
        assertTrue(matches(trade("ISLAND", "USD", "Joanna", at(10, 0))));
    }

    @Test
    public void timeFiltersKeepTradesStrictlyInsideTheRange() {
        // Both bounds are exclusive: 09:30 and 16:00 fail, 10:00 passes.
        setTime(AfterFilter.class, "20260302 09:30");
        setTime(BeforeFilter.class, "20260302 16:00");
        assertTrue(matches(trade("ISLAND", "USD", "joe", at(10, 0))));
        assertFalse(matches(trade("ISLAND", "USD", "joe", at(9, 30))));
        assertFalse(matches(trade("ISLAND", "USD", "joe", at(16, 0))));
        assertFalse(matches(trade("ISLAND", "USD", "joe", at(17, 0))));
        // a trade without a time is kept
        assertTrue(matches(trade("ISLAND", "USD", "joe", 0)));
        // text that is no date filters nothing
        setTime(BeforeFilter.class, "soon");
        assertTrue(matches(trade("ISLAND", "USD", "joe", at(17, 0))));
    }

    @Test
    public void resetClearsEveryCriterionAndIsSeenAsAChange() {
        findBelow(panel, ExchangeFilter.class).setText("arca");
        setTime(AfterFilter.class, "20260302 12:00");
        panel.filterChanged();
        // A second check with no edits between reports no change.
        assertFalse(panel.filterChanged());
        // Reset clears text and times alike; the next check sees a change and every trade passes.
        FilterPanel.getChain(panel).reset();
        assertTrue(panel.filterChanged());
        assertTrue(panel.matches(trade("ISLAND", "USD", "joe", at(10, 0))));
    }

    /**
     * A time filter holds its text in a JTextField inside it.
     */
    private void setTime(Class<? extends TimeRangeFilter> type, String text) {
        javax.swing.JTextField field = findBelow(findBelow(panel, type), javax.swing.JTextField.class);
        field.setText(text);
    }
}
