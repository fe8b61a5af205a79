/*
 * Checks the group row UI in span mode. For a group row cell in the second of three columns,
 * adjustSpanRect widens the rectangle from the cell's left edge to the right end of the last
 * column. It also hands the renderer's origPaintRectangle the cell rectangle as it was before
 * widening. The table is sized and laid out without being shown, so its cell rectangles can be
 * measured.
 */
package trader.quotematrix;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.JTable;

import jtable.basic.ColumnList;
import jtable.basic.ColumnedTableModel;
import jtable.basic.NonEditableColumn;

import org.junit.Test;

import veldaren.table.StyledTextCell;

/** The group row UI stretches a group row over the table and tells its renderer the cell it had. */
public class QuoteMatrixGroupRowRendererTest {

    @Test
    public void aGroupRowSpansToTheLastColumnAndItsRendererGetsTheUnspannedCell() {
        ColumnList columns = new ColumnList();
        for (int i = 0; i < 3; i++) {
            // Three plain non-editable columns, all with the same header.
            columns.add(new NonEditableColumn() {
                @Override
                public String getHeaderText() {
                    return "Last";
                }
            });
        }
        ColumnedTableModel model = new ColumnedTableModel(columns);
        model.addRow(new StyledTextCell(null, 1, "Tech", Color.BLACK));
        JTable table = new JTable(model, columns.createColumnModel());
        QuoteMatrixGroupRowRenderer ui = new QuoteMatrixGroupRowRenderer();
        ui.setSpanMode(true);
        table.setUI(ui);
        // Sizing and layout give the columns real widths; a table of zero size would give every
        // cell rectangle zero width.
        table.setSize(300, 100);
        table.doLayout();
        Rectangle[] told = { null };
        QuoteMatrixSectionRow.SortableGroupRenderer renderer = new QuoteMatrixSectionRow.SortableGroupRenderer() {
            @Override
            public void origPaintRectangle(Rectangle rect) {
                told[0] = rect;
            }
        };

        Rectangle cell = table.getCellRect(0, 1, true);
        // rect is a copy, so cell keeps the original bounds for the checks below.
        Rectangle rect = new Rectangle(cell);
        ui.adjustSpanRect(true, rect, 1, 0, 1, 1, renderer);
        Rectangle last = table.getCellRect(0, 2, true);
        assertEquals(cell.x, rect.x);
        // The width runs from the cell's x to the right edge of the last column, less one
        // intercell spacing.
        assertEquals(last.x + last.width - cell.x - table.getIntercellSpacing().width, rect.width);
        assertEquals(cell, told[0]);
    }
}
