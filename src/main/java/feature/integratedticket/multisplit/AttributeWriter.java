package feature.integratedticket.multisplit;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JSplitPane;

/**
 * Reads points and sizes along the axis a split layout mode divides: x and width for
 * JSplitPane.HORIZONTAL_SPLIT, y and height otherwise.
 */
final class AttributeWriter {

    private AttributeWriter() {
    }

    static int coordinateAlong(Point p, int mode) {
        // Any mode other than HORIZONTAL_SPLIT is treated as vertical.
        return mode == JSplitPane.HORIZONTAL_SPLIT ? p.x : p.y;
    }

    static int sizeAlong(Dimension size, int mode) {
        return mode == JSplitPane.HORIZONTAL_SPLIT ? size.width : size.height;
    }
}
