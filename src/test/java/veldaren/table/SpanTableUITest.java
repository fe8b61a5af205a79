/*
 * Checks SpanTableUI.sizeSpanRect against a JTable whose columns were reordered, so that the span
 * follows view order rather than model order.
 */
package veldaren.table;

import static org.junit.Assert.*;

import java.awt.Rectangle;

import javax.swing.JTable;

import org.junit.Test;

/** The rectangle a span row covers, as the news table's cells and tooltips get it. */
public class SpanTableUITest {

    @Test
    public void spanCoversTheViewColumnsAfterAColumnIsDragged() {
        JTable table = new JTable(1, 3);
        table.setSize(300, 20);
        table.getColumnModel().getColumn(0).setWidth(50);
        table.getColumnModel().getColumn(1).setWidth(80);
        table.getColumnModel().getColumn(2).setWidth(120);
        // The user drags the last column to the front: view order 120, 50, 80.
        table.moveColumn(2, 0);

        Rectangle rect = new Rectangle();
        SpanTableUI.sizeSpanRect(false, rect, 0, 0, 1, null, table);

        // With widths 50, 80 and 120 and the last column moved to the front, the first two view
        // columns give 120 + 50, less one intercell spacing, which is 169 when the spacing is 1;
        // model order would give 50 + 80 instead.
        assertEquals(120 + 50 - table.getIntercellSpacing().width, rect.width);
    }
}
