/*
 * A table UI for quote matrix group rows. It draws cells in the table's own font when a table is
 * attached. When auto-resize is on, it stretches span rectangles across the table's columns. Group
 * renderers are told the rectangle they had before the span so they can paint within it.
 */
package trader.quotematrix;

import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;

import veldaren.table.HotkeyTableUI;

class QuoteMatrixGroupRowRenderer extends HotkeyTableUI {

    QuoteMatrixGroupRowRenderer() {
    }

    @Override
    protected Font getCellFont() {
        if (table != null) {
            return table.getFont();
        }
        return super.getCellFont();
    }

    @Override
    protected void adjustSpanRect(boolean autoResize, Rectangle rect, int rowStart, int colStart, int rowWide, int colWide, Component c) {
        Rectangle origRect = new Rectangle(rect);
        // When autoResize is set, the requested width becomes getColumnCount() - 1 columns and the
        // caller's colWide is ignored.
        super.adjustSpanRect(autoResize, rect, rowStart, colStart, rowWide, autoResize ? table.getColumnCount() - 1 : colWide, c);

        //Only group renderers get the original rectangle
        if (!(c instanceof QuoteMatrixSectionRow.SortableGroupRenderer)) {
            return;
        }

        QuoteMatrixSectionRow.SortableGroupRenderer rComp = (QuoteMatrixSectionRow.SortableGroupRenderer)c;

        //Pass the original rectangle if the span made it wider, null otherwise
        Rectangle isDifferentRect = rect.width > origRect.width ? origRect : null;
        rComp.origPaintRectangle(isDifferentRect);
    }

}
