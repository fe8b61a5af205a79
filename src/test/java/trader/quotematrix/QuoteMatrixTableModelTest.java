package trader.quotematrix;

import static org.junit.Assert.*;

import jclient.AuctionData;
import jclient.Contract2;
import jcolumn.ChangeColumn;
import jcolumn.Layout;

import org.junit.Test;

/** A quote matrix table over a layout shows the layout's columns, with their headers, and the rows' values in them. */
public class QuoteMatrixTableModelTest {

    @Test
    public void theTableShowsTheLayoutsColumnsAndTheRowsValues() {
        Layout layout = new Layout("Matrix");
        // add returns true only for a column not already in the layout.
        assertTrue(layout.getColumns().add(8));
        assertTrue(layout.getColumns().add(16));
        QuoteMatrixView view = new QuoteMatrixView(null, 0, layout);

        Contract2 contract = new Contract2();
        contract.setConid(265598);
        AuctionData data = new AuctionData();
        // With last 105 and close 100, column 8 shows the change 105 - 100 = "5.00" and column 16
        // shows 5 / 100 = "5.00%".
        data.setLastPrice(105);
        data.setClose(100);
        contract.setMarketData(data);
        veldaren.table.StyledTextCell row = new veldaren.table.StyledTextCell(null, 1, "AAPL", java.awt.Color.BLACK);
        row.setContract(contract);
        view.addRow(row);

        QuoteMatrixTable table = new QuoteMatrixTable(view);
        // The table uses the view itself as its model, with no copy in between.
        assertSame(view, table.getModel());
        assertEquals(2, table.getColumnCount());
        // Headers follow the layout's order, id 8 then id 16, and the two are distinct.
        assertEquals(ChangeColumn.create(false).getHeaderText(), table.getColumnName(0));
        assertEquals(ChangeColumn.create(true).getHeaderText(), table.getColumnName(1));
        assertNotEquals(table.getColumnName(0), table.getColumnName(1));
        assertEquals(1, table.getRowCount());
        assertEquals("5.00", table.getValueAt(0, 0));
        assertEquals("5.00%", table.getValueAt(0, 1));
    }
}
