package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.ColumnRow;
import jclient.TabContent;
import jclient.page.RowSelectionTable;

/**
 * Hotkey action that cuts the selected rows of the page: their contracts go to the ticker
 * clipboard, as PageEditCopy puts them there, and the rows leave the current page.
 */
public class PageEditCut extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "PageTickerEditCut";

    public PageEditCut() {
        super(KEY, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void performAction(AppContext context, Component c) {
        // Only a RowSelectionTable source has rows to cut; any other component is ignored.
        if (!(c instanceof RowSelectionTable)) {
            return;
        }
        ColumnRow[] rows = ((RowSelectionTable) c).getSelectedRowObjects();
        if (rows == null || rows.length == 0) {
            return;
        }
        // Copied before removal, so the clipboard holds the rows even when there is no current
        // page.
        context.pageManager().copy(rows);
        TabContent page = context.getCurrentPage();
        if (page == null) {
            return;
        }
        // Rows are removed from the current page's model, not from the source table.
        for (int i = 0; i < rows.length; i++) {
            page.getModel().remove(rows[i]);
        }
        if (page.getTable() != null) {
            // One full refresh after all removals, rather than one per row.
            page.getTable().dataTableModel().fireTableDataChanged();
        }
    }
}
