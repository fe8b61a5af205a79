/*
 * Renders the expand column as a JLabel that paints its own glyph from a state string supplied by
 * the table. Rendering stores the state, caps the column at 24px and applies CellStyler; paint
 * then draws a box, a plus or vertical connector lines. States are compared with ==, so the values
 * passed in must be the same String instances as the literals used here.
 */
package feature.clearing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public final class ExpandCellRenderer extends JLabel implements TableCellRenderer {
    private static final int ICON_SIZE = 8;
    private boolean showIcon;
    /**
     * Null until the first render; outside strict mode it holds the last rendered cell's value.
     */
    private String state = null;

    public ExpandCellRenderer() {
        super(" ", SwingConstants.CENTER);
    }

    @Override
    public void paint(Graphics g) {
        boolean embedded = ClearingOption.strictMode;
        Rectangle bounds = this.getBounds();
        g.setColor(this.getBackground());
        g.fillRect(0, 0, bounds.width, bounds.height);
        this.paintBorder(g);
        if (embedded || this.showIcon) {
            // Gray for CAN_NOT_CONTRACT and EXPANDED_NO_COLAPSE, black otherwise; strict mode
            // paints black.
            if (embedded || (this.state != "CAN_NOT_CONTRACT" ? this.state == "EXPANDED_NO_COLAPSE" : true)) {
                g.setColor(Color.GRAY);
                g.setColor(embedded ? Color.BLACK : g.getColor());
            } else {
                g.setColor(Color.BLACK);
            }

            if (!embedded && this.state == "EXPANDED") {
                g.drawLine(bounds.width / 2, 0, bounds.width / 2, bounds.height);
            } else if (!embedded && this.state == "EXPANDED_NO_COLAPSE") {
                g.drawLine(bounds.width / 2, 0, bounds.width / 2, bounds.height);
            } else {
                // For a 24x16 cell, the 8px box sits at (8,4) with a horizontal line through its
                // middle. CAN_EXPAND adds a vertical stroke to make a plus and stops; other states
                // draw a line from the box's bottom at y=12 down to the cell edge.
                if (!embedded) {
                    g.drawLine(bounds.x + 8, bounds.height / 2, bounds.x + bounds.width - 8, bounds.height / 2);
                    g.drawRect((bounds.width - 8) / 2, (bounds.height - 8) / 2, 8, 8);
                }
                if (embedded ? this.state == "EXPANDED" : this.state == "CAN_EXPAND") {
                    g.drawLine(bounds.width / 2, 6, bounds.width / 2, bounds.height - 4 - 2);
                    if (!embedded) {
                        return;
                    }
                }

                g.drawLine(bounds.width / 2, bounds.height - (bounds.height - 8) / 2, bounds.width / 2, bounds.height);
            }

            if (embedded)
            {
                g.drawLine(bounds.width / 2, 0, bounds.width / 2, bounds.height);
            }
        }

    }

    public Component getTableCellRendererComponent(JTable table, Object state, boolean isSelected, boolean hasFocus, int row, int column) {
        boolean embedded = ClearingOption.strictMode;
        table.getColumnModel().getColumn(column).setMaxWidth(24);
        if (!embedded) {
            this.state = (String)state;
            // Only CAN_NOT_EXPAND hides the glyph; strict mode always hides it and leaves the
            // state unchanged.
            if (this.state != "CAN_NOT_EXPAND") {
                this.showIcon = true;
            } else {
                this.showIcon = false;
            }
        } else {
            this.showIcon = false;
        }

        CellStyler.applyStyle(this, table, row, column);
        return this;
    }
}
