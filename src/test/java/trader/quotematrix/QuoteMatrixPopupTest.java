package trader.quotematrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import jcolumn.ChangeColumn;
import jcolumn.Layout;

import org.junit.Test;

import trader.action.ConfigureAction;

/** The quote matrix's right-click menu names the column under the mouse and offers to hide it from the layout. */
public class QuoteMatrixPopupTest {

    /**
     * The last argument marks the press as a popup trigger.
     */
    private static MouseEvent clickAt(QuoteMatrixTable table, int x) {
        return new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0L, 0, x, 5, 1, true);
    }

    @Test
    public void theMenuFollowsTheColumnUnderTheMouseAndHidesIt() {
        Layout layout = new Layout("Matrix");
        layout.getColumns().add(8);
        layout.getColumns().add(16);
        // Columns are laid out in order: id 8 at index 0 and id 16 at index 1.
        QuoteMatrixView view = new QuoteMatrixView(null, 0, layout);
        view.addRow(new veldaren.table.StyledTextCell(null, 1, "AAPL", java.awt.Color.BLACK));
        QuoteMatrixTable table = new QuoteMatrixTable(view);
        table.setSize(200, 100);
        table.getColumnModel().getColumn(0).setWidth(100);
        table.getColumnModel().getColumn(1).setWidth(100);

        // doLayout applies the 100-pixel widths, so x 0–99 falls in column 0 and x 100–199 in
        // column 1.
        table.doLayout();
        QuoteMatrixPopup popup = new QuoteMatrixPopup(table, ConfigureAction.NONE);
        popup.addContentEntries();
        popup.addMenus();
        // The only menu is the one for the column under the mouse.
        assertEquals(1, popup.getMenu().getComponentCount());
        JMenu columnMenu = (JMenu) popup.getMenu().getComponent(0);

        popup.beforeShow(clickAt(table, 150));
        assertEquals(ChangeColumn.create(true).getHeaderText(), columnMenu.getText());
        assertTrue(columnMenu.isEnabled());
        assertEquals("Hide", columnMenu.getItem(0).getText());

        popup.beforeShow(clickAt(table, 50));
        assertEquals(ChangeColumn.create(false).getHeaderText(), columnMenu.getText());

        // Column 1 is picked again so that Hide removes id 16 and leaves id 8 in place.
        popup.beforeShow(clickAt(table, 150));
        columnMenu.getItem(0).doClick();
        assertFalse(layout.hasColumn(16));
        assertTrue(layout.hasColumn(8));

        // x 500 lies past both columns, which end at 200, so the menu is disabled.
        popup.beforeShow(clickAt(table, 500));
        assertFalse("no column under the mouse", columnMenu.isEnabled());
    }
}
