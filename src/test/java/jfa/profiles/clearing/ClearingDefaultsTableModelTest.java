package jfa.profiles.clearing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.junit.Test;

import jfix.SecurityType;

public class ClearingDefaultsTableModelTest {

    /**
     * All defaults share the constructor argument "DU1"; only type and symbol vary.
     */
    private static AllocationClearingDefault clearingDefault(SecurityType type, String symbol) {
        AllocationClearingDefault value = new AllocationClearingDefault("DU1");
        value.setSecurityType(type);
        value.setSymbol(symbol);
        return value;
    }

    @Test
    public void rowsAreAddedAndRemovedWithTheirEventsAndOnlyAnExactDefaultIsFound() {
        ClearingDefaultsTableModel model = new ClearingDefaultsTableModel(new AllocationClearingDefaultList());
        final List<String> events = new ArrayList<String>();
        model.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                events.add(e.getType() + "@" + e.getFirstRow());
            }
        });
        AllocationClearingDefault anyOption = clearingDefault(SecurityType.OPTION, "");
        AllocationClearingDefault ibmStock = clearingDefault(SecurityType.STOCK, "IBM");
        model.addRow(anyOption);
        model.addRow(ibmStock);
        assertEquals(2, model.getRowCount());
        // Column 0 shows the default's name and column 1 its value.
        assertEquals(ibmStock.getName(), model.getValueAt(1, 0));
        assertEquals(ibmStock.getValue(), model.getValueAt(1, 1));
        assertEquals(ibmStock.getTooltip(), model.getTooltipText(1, 0));
        // A row past the end gives a null tooltip instead of throwing.
        assertNull(model.getTooltipText(5, 0));

        assertSame(ibmStock, model.findDefault(SecurityType.STOCK, "IBM"));
        assertSame(anyOption, model.findDefault(SecurityType.OPTION, ""));
        // findDefault wants an exact symbol; it does not fall back to the any-symbol default.
        assertNull("a default for any option is not the default of IBM options",
                model.findDefault(SecurityType.OPTION, "IBM"));

        // A negative row is ignored: no row removed and no event fired.
        model.removeRow(-1);
        model.removeRow(0);
        assertEquals(1, model.getRowCount());
        assertSame(ibmStock, model.getDefault(0));
        // Events are recorded as type@firstRow: two inserts at 0 and 1, then one delete at 0, and
        // none for removeRow(-1).
        assertEquals("[" + TableModelEvent.INSERT + "@0, " + TableModelEvent.INSERT + "@1, "
                + TableModelEvent.DELETE + "@0]", events.toString());
    }

    @Test
    public void anExactDefaultListedAfterAnAnySymbolOneIsFound() {
        ClearingDefaultsTableModel model = new ClearingDefaultsTableModel(new AllocationClearingDefaultList());
        model.addRow(clearingDefault(SecurityType.OPTION, ""));
        AllocationClearingDefault ibmOption = clearingDefault(SecurityType.OPTION, "IBM");
        model.addRow(ibmOption);
        // The search does not stop at the any-symbol default of the same type listed first.
        assertSame(ibmOption, model.findDefault(SecurityType.OPTION, "IBM"));
    }
}
