package portfolio.model;

import static org.junit.Assert.*;

import java.util.Arrays;

import javax.swing.JTable;

import org.junit.Test;

/** The currency table of the cash transfer page: percentages per currency. */
public class CashTransferTableTest {

    /**
     * Read through the supplier on every call, so flipping it later changes editability without
     * rebuilding the model.
     */
    private boolean selectionEnabled = true;

    @Test
    public void percentColumnShowsOnlyWhilePercentageIsChosen() {
        PositionsTransferWizard.CurrencySelectionLayout layout = new PositionsTransferWizard.CurrencySelectionLayout();
        PositionsTransferTable model = new PositionsTransferTable(layout, () -> selectionEnabled);
        // Only the currency column shows until the enabled flag is set.
        JTable table = model.createRowModel();
        assertEquals(1, table.getColumnCount());
        model.setEnabledFlag(true);
        assertEquals(2, table.getColumnCount());
        assertEquals("%", table.getColumnModel().getColumn(1).getHeaderValue());
        model.setEnabledFlag(false);
        assertEquals(1, table.getColumnCount());
    }

    @Test
    public void typedPercentIsKeptOnlyFromZeroToHundred() {
        PositionsTransferWizard.CurrencySelectionLayout layout = new PositionsTransferWizard.CurrencySelectionLayout();
        PositionsTransferTable model = new PositionsTransferTable(layout, () -> selectionEnabled);
        CurrencyPosition usd = new CurrencyPosition("USD", 1000, 1000);
        CurrencyPosition eur = new CurrencyPosition("EUR", 500, 550);
        model.setRows(Arrays.asList(usd, eur));
        assertEquals(2, model.getRowCount());
        assertTrue(model.isCellEditable(0, 1));

        // Surrounding blanks are trimmed before parsing.
        model.setValueAt(" 25 ", 0, 1);
        assertEquals(25.0, CurrencyPosition.getTransferPercent(usd), 0);
        // Above 100, below 0, or not a number: each entry is dropped and 25 stays.
        model.setValueAt("150", 0, 1);
        model.setValueAt("-1", 0, 1);
        model.setValueAt("all", 0, 1);
        assertEquals(25.0, CurrencyPosition.getTransferPercent(usd), 0);
        // 100 is inside the range and is kept.
        model.setValueAt("100", 1, 1);
        assertEquals(100.0, CurrencyPosition.getTransferPercent(eur), 0);

        // Editability follows the supplier and no longer the earlier setting.
        selectionEnabled = false;
        assertFalse(model.isCellEditable(0, 1));
    }
}
