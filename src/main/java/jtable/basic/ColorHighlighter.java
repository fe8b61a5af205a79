package jtable.basic;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * Text cell renderer that frames its cell with a line of the given colour and thickness.
 */
public class ColorHighlighter extends BasicCellRenderer {

    public ColorHighlighter(Color color, int thickness) {
        super(new JLabel());
        // A JLabel is not opaque by default; without this the cell background is not painted.
        this.rendererComponent.setOpaque(true);
        // The border insets the text by its thickness.
        this.rendererComponent.setBorder(BorderFactory.createLineBorder(color, thickness));
    }
}
