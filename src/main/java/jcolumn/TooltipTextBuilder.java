package jcolumn;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * Builds the tooltip of a cell from the piece of its content under the mouse: the tooltip of that
 * piece, or its text when it has none.
 */
public class TooltipTextBuilder {
    private final MouseEvent event;
    private final CellContent content;
    private final Rectangle area;

    public TooltipTextBuilder(MouseEvent event, CellContent content, Rectangle area) {
        this.event = event;
        this.content = content;
        this.area = area;
    }

    /** The tooltip; null when the mouse is over no piece of the content. */
    public String build() {
        // Lays the content out at the cell's size so the piece bounds match the painted cell.
        content.setBounds(new Rectangle(0, 0, area.width, area.height));
        content.doLayout();
        // Mouse point in the cell's own coordinates, e.g. (105, 40) in a cell at (100, 32) gives
        // (5, 8).
        Point p = new Point(event.getX() - area.x, event.getY() - area.y);
        Component[] pieces = content.getComponents();
        for (int i = 0; i < pieces.length; i++) {
            Component piece = pieces[i];
            // Hidden and non-Swing pieces are skipped; the first piece hit wins.
            if (!piece.isVisible() || !piece.getBounds().contains(p) || !(piece instanceof JComponent)) {
                continue;
            }
            String tip = ((JComponent) piece).getToolTipText();
            if (tip == null && piece instanceof javax.swing.JLabel) {
                tip = ((javax.swing.JLabel) piece).getText();
            }
            // A hit piece ends the search even when its tip is null.
            return tip;
        }
        return null;
    }
}
