package trader.quotematrix;

import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The column selection dialog's answer: OK applies the chosen columns, Cancel keeps the old ones. */
public class ColumnSelectionCallbackTest {

    @Test
    public void cancelKeepsTheColumnsAndOkAppliesThem() {
        ColumnDef[] shown = { new ColumnDef() };
        ColumnDef[] chosen = { new ColumnDef(), new ColumnDef() };
        ColumnSelection selection = new ColumnSelection(null, "key", "title", shown);
        ColumnSelectionCallback callback = new ColumnSelectionCallback(selection, chosen);

        callback.onCancel();
        assertSame(shown, selection.getColumns());
        callback.onOK();
        assertSame(chosen, selection.getColumns());
    }
}
