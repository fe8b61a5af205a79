package feature.dividends.column;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.swing.JLabel;

import org.junit.Test;

import feature.dividends.Dividend;
import feature.dividends.DividendsTable;
import feature.dividends.DividendsValidator;
import jtable.basic.ColumnList;
import optionmodel.Expiry;

public class DividendsColumnsTest {

    /**
     * ask decides whether a confirmation is requested; answer is the reply when it is.
     */
    private static DividendsValidator validator(final boolean ask, final boolean answer) {
        return new DividendsValidator() {
            public boolean isConfirmationRequired() { return ask; }
            public boolean confirmChange() { return answer; }
        };
    }

    private static DividendsTable table(Dividend row, Object... columns) {
        ColumnList list = new ColumnList();
        for (Object c : columns) {
            list.add(c);
        }
        jclient.Contract2 contract = new jclient.Contract2();
        contract.setCurrency("USD");
        DividendsTable table = new DividendsTable(list, contract);
        table.addRow(row);
        return table;
    }

    @Test
    public void editedAmountIsRoundedByTheContractAndShownWithItsCurrency() {
        DividendsAmountColumn column = new DividendsAmountColumn();
        column.setValidator(validator(false, false));
        Dividend d = new Dividend();
        // Double.MAX_VALUE marks no amount, which renders as empty text.
        d.setAmount(Double.MAX_VALUE);
        DividendsTable table = table(d, column);
        JLabel label = new JLabel();
        column.configureRenderer(table, d, label, false, false);
        assertEquals("", label.getText());

        final int[] updates = { 0 };
        // Counts table model events; one accepted edit fires exactly one.
        table.addTableModelListener(e -> updates[0]++);
        // 0.123456 is rounded to four places, 0.1235, and the label then appends the contract's
        // currency, USD.
        column.setValueAt(table, d, "0.123456");
        assertEquals(0.1235, d.getAmount(), 1e-12);
        assertEquals(1, updates[0]);
        column.configureRenderer(table, d, label, false, false);
        assertEquals("0.1235 USD", label.getText());

        // clearing stores the no-value marker, not zero
        column.setValueAt(table, d, "");
        assertEquals(Double.MAX_VALUE, d.getAmount(), 0);
        // A cell with no amount has no tooltip.
        assertNull(column.getTooltipText(table, d, null));
    }

    @Test
    public void declinedConfirmationKeepsTheAmount() {
        DividendsAmountColumn column = new DividendsAmountColumn();
        // Confirmation is required and declined, so the edit to 2 is dropped and 1.5 stays.
        column.setValidator(validator(true, false));
        Dividend d = new Dividend();
        d.setAmount(1.5);
        DividendsTable table = table(d, column);
        column.configureRenderer(table, d, new JLabel(), false, false);
        column.setValueAt(table, d, "2");
        assertEquals(1.5, d.getAmount(), 0);
    }

    @Test
    public void amountsSortByValueNotByText() {
        DividendsAmountColumn column = new DividendsAmountColumn();
        List<Dividend> rows = new ArrayList<>();
        // As text "10" would sort before "9"; by value the order is 9, 10, then MAX_VALUE (no
        // amount) last.
        for (double v : new double[] { 10, Double.MAX_VALUE, 9 }) {
            Dividend d = new Dividend();
            d.setAmount(v);
            rows.add(d);
        }
        Collections.sort(rows, column.getComparator(null));
        assertEquals(9, rows.get(0).getAmount(), 0);
        assertEquals(10, rows.get(1).getAmount(), 0);
        assertEquals(Double.MAX_VALUE, rows.get(2).getAmount(), 0);
    }

    @Test
    public void paymentDateWithinSixMonthsOfRecordIsTakenAndMissingDatesSortFirst() throws Exception {
        DividendsPaymentDateColumn column = new DividendsPaymentDateColumn();
        column.setValidator(validator(false, false));
        Dividend d = new Dividend();
        // A record date of 31 August 2025 makes 15 October 2025 fall within six months, so it is
        // kept.
        d.setRecordDate(new Expiry("20250831"));
        DividendsTable table = table(d, column);
        column.setValueAt(table, d, "20251015");
        assertEquals("20251015", column.formatValue(d));
        // Six months after 31 August is 28 February 2026; Calendar clamps to February's last day
        // since it has no 31st.
        Calendar limit = DividendsPaymentDateColumn.sixMonthsAfter(new Expiry("20250831"));
        assertEquals(Calendar.FEBRUARY, limit.get(Calendar.MONTH));
        assertEquals(28, limit.get(Calendar.DAY_OF_MONTH));

        Dividend undated = new Dividend();
        List<Dividend> rows = new ArrayList<>();
        rows.add(d);
        rows.add(undated);
        // Unlike amounts, where no value sorts last, an undated dividend sorts first.
        Collections.sort(rows, column.getComparator(null));
        assertTrue(rows.get(0) == undated);
    }
}
