/*
 * Tests the hedging contract column against orders built in memory. One test checks that the
 * tooltip of a row whose order carries a hedge contract id equals the cell value. The other checks
 * that rendering a delta-neutral order's row before any edit leaves the cell editor's combo
 * holding one entry. Both tests create the shared application context only when none exists yet,
 * and otherwise reuse it.
 */
package jcolumn.volatility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.table.TableCellEditor;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.Order;

import jtable.basic.MiscCellEditor;

import norrivio.attribs.DeltaNeutralOrderType;
import norrivio.attribs.HedgeConid;

import org.junit.Test;

/** The hedging contract column of an order. */
public class HedgingContractColumnTest {

    @Test
    public void theTooltipOfAChosenHedgingContractIsTheCellsText() {
        // A context left by an earlier test is reused rather than replaced.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        Order order = new Order();
        HedgeConid hedge = new HedgeConid();
        hedge.setInt(1234);
        // The same hedge attribute goes into both the order's attributes and its details, so the
        // test holds whichever of the two the column reads.
        order.getAttributes().put(hedge);
        order.getDetails().put(hedge);
        // An empty anonymous subclass is enough to get a row that holds the order.
        ColumnRow row = new ColumnRow() { };
        row.setOrder(order);
        HedgingContractColumn column = new HedgingContractColumn();

        Object shown = column.getValue(row);
        assertNotNull(shown);
        // The tooltip must equal the shown value itself; null is passed for the other arguments.
        assertEquals(shown, column.getTooltipText(null, row, null));
    }

    @Test
    public void aDeltaNeutralOrderRenderedBeforeAnyEditLoadsItsHedgeContractsIntoTheEditorsCombo() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        Contract2 underlying = new Contract2();
        underlying.setConid(265598);
        underlying.setDescription("IBM");
        Contract2 option = new Contract2();
        option.setConid(4711);
        // The underlying is the only other contract set up here, matching the single combo item
        // expected below.
        option.setUnderlying(underlying);
        Order order = new Order();
        order.setContract(option);
        order.getAttributes().put(new DeltaNeutralOrderType());
        ColumnRow row = new ColumnRow() { };
        row.setOrder(order);
        HedgingContractColumn column = new HedgingContractColumn();

        // Rendering happens first, with no table and before any editor is asked for, so the
        // combo's items must already be loaded by then.
        column.configureRenderer(null, row, new JLabel(), false);
        TableCellEditor editor = column.getCellEditor(null, row);

        // The editor is cast to MiscCellEditor and its component to a combo box; any other editor
        // or component type fails here with a ClassCastException.
        JComboBox combo = (JComboBox) ((MiscCellEditor) editor).getComponent();
        assertEquals(1, combo.getItemCount());
    }
}
