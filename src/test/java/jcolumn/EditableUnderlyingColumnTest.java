package jcolumn;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import jclient.ColumnRow;
import jclient.Contract2;

import jfix.SecurityType;

import org.junit.Test;

/** The underlying symbol a row shows, and the order rows sort in by it. */
public class EditableUnderlyingColumnTest {

    /**
     * The symbol is always "SYM" and only the local name varies, so each assertion shows which of
     * the two is displayed.
     */
    private static ColumnRow row(String local, SecurityType type) {
        Contract2 contract = new Contract2();
        contract.setSymbol("SYM");
        contract.setLocalName(local);
        contract.setSecType(type);
        ColumnRow row = new jclient.PortfolioRow();
        row.setContract(contract);
        return row;
    }

    @Test
    public void theShownSymbolMarksIbPositionsAndStocksNotYetIssued() {
        assertEquals("IBM", EditableUnderlyingColumn.getDisplayName(row("IBM", SecurityType.STOCK), true));
        // With the flag false the contract symbol is shown instead of the local name.
        assertEquals("SYM", EditableUnderlyingColumn.getDisplayName(row("IBM", SecurityType.STOCK), false));

        ColumnRow ib = row("XYZ", SecurityType.STOCK);
        ib.setIbPosition(true);
        // 86400000 ms is one day, so the issue date is 30 days ahead. An IB position that is not
        // yet issued gets both "(IB)" and " w/i".
        ib.getContract().setIssueDate(new Date(System.currentTimeMillis() + 86400000L * 30));
        assertEquals("XYZ(IB) w/i", EditableUnderlyingColumn.getDisplayName(ib, true));

        ColumnRow issued = row("XYZ", SecurityType.STOCK);
        // The issue date was yesterday, so no marker is added.
        issued.getContract().setIssueDate(new Date(System.currentTimeMillis() - 86400000L));
        assertEquals("XYZ", EditableUnderlyingColumn.getDisplayName(issued, true));

        ColumnRow future = row("ESZ6", SecurityType.FUTURE);
        // A future with a coming issue date gets no " w/i"; that mark is for stocks.
        future.getContract().setIssueDate(new Date(System.currentTimeMillis() + 86400000L * 30));
        assertEquals("ESZ6", EditableUnderlyingColumn.getDisplayName(future, true));

        ColumnRow named = row("IBM", SecurityType.STOCK);
        // Display text, when switched on, replaces the symbol entirely.
        named.setDisplayText(true);
        named.setDisplayText2("My IBM");
        assertEquals("My IBM", EditableUnderlyingColumn.getDisplayName(named, true));
    }

    @Test
    public void rowsSortNumericSymbolsByValueAndTheRestByText() {
        List<ColumnRow> rows = new ArrayList<>();
        // Numeric symbols come first, in order of value: 1.5, then 9, then 10. Text follows with
        // case ignored, since "aapl" sorts before "IBM".
        for (String s : new String[] {"IBM", "10", "aapl", "9", "1.5"}) {
            rows.add(row(s, SecurityType.STOCK));
        }
        Collections.sort(rows, EditableUnderlyingColumn.comparator);
        List<String> names = new ArrayList<>();
        for (ColumnRow r : rows) {
            names.add(EditableUnderlyingColumn.getDisplayName(r, true));
        }
        assertEquals(Arrays.asList("1.5", "9", "10", "aapl", "IBM"), names);
    }
}
