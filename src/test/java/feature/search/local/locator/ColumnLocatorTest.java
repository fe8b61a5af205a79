package feature.search.local.locator;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.table.DefaultTableModel;

import feature.search.SearchCallback;

import jclient.AppContext;
import jclient.CustomTable;
import jclient.TableView;

import jcolumn.Column;
import jcolumn.ColumnCategory;
import jcolumn.Layout;
import jcolumn.QuantityColumn;

import jtable.layout.HeaderType;

import org.junit.Test;

/** Going to a found column: which header list holds it, and which part of the header is highlighted. */
public class ColumnLocatorTest {

    private static Column column(int id, String header) {
        Column column = new QuantityColumn(id, ColumnCategory.DEFAULT);
        column.setHeaderText(header);
        return column;
    }

    /**
     * Builds a layout whose primary and secondary lists each hold two columns, shown by a
     * two-column table 120 and 80 wide under a 40 high header, so every expected bound below comes
     * from these numbers.
     */
    private static TableView view(Object headerType, String upper, String lower) {
        Layout layout = new Layout("test");
        layout.primaryColumns().add(column(10, "Bid"));
        layout.primaryColumns().add(column(11, upper));
        layout.secondaryColumns().add(column(20, "Size"));
        layout.secondaryColumns().add(column(21, lower));
        CustomTable table = new CustomTable(new DefaultTableModel(1, 2)) { };
        table.getColumnModel().getColumn(0).setWidth(120);
        table.getColumnModel().getColumn(1).setWidth(80);
        // Nothing is shown on screen, so the sizes are set by hand; without them every bound would
        // be empty.
        table.setSize(200, 16);
        table.getTableHeader().setSize(new Dimension(200, 40));
        TableView view = new TableView();
        view.setTable(table);
        view.setLayout(layout);
        view.setHeaderType(headerType);
        return view;
    }

    @Test
    public void theFoundColumnIsLookedUpInItsHeaderListAndItsPartOfTheHeaderIsHighlighted() {
        ColumnLocator upper = new ColumnLocator(11, true);
        ColumnLocator lower = new ColumnLocator(21, false);
        TableView twoLevel = view(HeaderType.TWO_LEVEL, "Last", "Change");
        assertEquals(1, upper.findColumnIndex(twoLevel.getLayout()));
        assertEquals(1, lower.findColumnIndex(twoLevel.getLayout()));
        // Id 21 sits only in the secondary list, so looking it up in the primary list gives -1.
        assertEquals(-1, new ColumnLocator(21, true).findColumnIndex(twoLevel.getLayout()));

        // Upper half of the second column: x 120 after the first column, width 80, height 20 of
        // the 40 high header.
        assertEquals(new Rectangle(120, 0, 80, 20), upper.getHeaderBounds(twoLevel, 1));
        assertEquals(new Rectangle(120, 20, 80, 20), lower.getHeaderBounds(twoLevel, 1));
        // When the upper and lower texts are the same, the whole 40 high header is taken.
        assertEquals(new Rectangle(120, 0, 80, 40), upper.getHeaderBounds(view(HeaderType.TWO_LEVEL, "Last", "Last"), 1));
        // With no header type the full height is used, here for the first column at x 0, width
        // 120.
        assertEquals(new Rectangle(0, 0, 120, 40), lower.getHeaderBounds(view(null, "Last", "Change"), 0));
    }

    @Test
    public void aColumnTheUserMovedIsHighlightedWhereItNowSits() {
        TableView view = view(null, "Last", "Change");
        view.getTable().moveColumn(1, 0);
        // After moving model column 1 to view position 0, its bounds start at x 0 with its own
        // width 80.
        assertEquals(new Rectangle(0, 0, 80, 40), new ColumnLocator(11, true).getHeaderBounds(view, 1));
    }

    @Test
    public void withoutATableToShowTheColumnInTheSearchFails() {
        // Reuses the shared context when another test already made one.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        final StringBuilder outcome = new StringBuilder();
        new ColumnLocator(11, true).locate(new SearchCallback() {
            public void advance(int delay) {
                outcome.append("advance");
            }

            public void onFailure(String message) {
                outcome.append(message);
            }

            public void onPresentationCompleted() {
            }
        });
        // The failure message is all that is told; advance never runs.
        assertEquals("Not found", outcome.toString());
    }
}
