package veldaren;

import java.awt.Component;
import java.awt.Container;

import javax.swing.Spring;
import javax.swing.SpringLayout;

/**
 * Lays out a container's components in a grid of rows and columns with a SpringLayout; the
 * components are taken row by row in their order in the container.
 */
public final class SpringGrid {

    private SpringGrid() {
    }

    /**
     * Every cell gets the size of the largest component.
     *
     * @param initialX left margin of the grid
     * @param initialY top margin of the grid
     * @param xPad gap between columns
     * @param yPad gap between rows
     */
    public static void layoutGrid(Container parent, int rows, int cols, int initialX, int initialY, int xPad,
            int yPad) {
        SpringLayout layout = new SpringLayout();
        parent.setLayout(layout);
        // Components past rows*cols stay unplaced. With no cells, only the layout is set.
        int count = Math.min(rows * cols, parent.getComponentCount());
        if (count == 0) {
            return;
        }
        // The first pass takes the largest width and height over all cells. The springs are
        // evaluated only when laid out, so later size changes are followed.
        Spring width = Spring.constant(0);
        Spring height = Spring.constant(0);
        for (int i = 0; i < count; i++) {
            SpringLayout.Constraints c = layout.getConstraints(parent.getComponent(i));
            width = Spring.max(width, c.getWidth());
            height = Spring.max(height, c.getHeight());
        }
        for (int i = 0; i < count; i++) {
            SpringLayout.Constraints c = layout.getConstraints(parent.getComponent(i));
            int row = i / cols;
            int col = i % cols;
            c.setWidth(width);
            c.setHeight(height);
            // For example, with initialX 5, xPad 4 and a cell width of 30, column 2 starts at 5 +
            // 8 + 60 = 73.
            c.setX(Spring.sum(Spring.constant(initialX + col * xPad), Spring.scale(width, col)));
            c.setY(Spring.sum(Spring.constant(initialY + row * yPad), Spring.scale(height, row)));
        }
        Component last = parent.getComponent(count - 1);
        SpringLayout.Constraints pc = layout.getConstraints(parent);
        // The bottom of the container is yPad below the last placed component, which lies in the
        // last row used.
        pc.setConstraint(SpringLayout.SOUTH, Spring.sum(Spring.constant(yPad), layout.getConstraints(last)
            .getConstraint(SpringLayout.SOUTH)));
        // The right edge is initialX plus cols widths and cols gaps, so the last column also has
        // xPad after it.
        pc.setConstraint(SpringLayout.EAST, Spring.sum(Spring.constant(initialX + (cols - 1) * xPad + xPad),
            Spring.scale(width, cols)));
    }

    /**
     * Each column gets the width of its widest component and each row the height of its tallest.
     */
    public static void makeCompactGrid(Container parent, int rows, int cols, int initialX, int initialY, int xPad,
            int yPad) {
        SpringLayout layout = new SpringLayout();
        parent.setLayout(layout);
        // Every component is counted, but only indexes below rows*cols are placed. A partly filled
        // last row is allowed.
        int count = parent.getComponentCount();
        Spring x = Spring.constant(initialX);
        // Columns come first. Each column's width is the widest of its cells, and x then moves
        // past it plus xPad.
        for (int col = 0; col < cols; col++) {
            Spring width = Spring.constant(0);
            for (int row = 0; row < rows; row++) {
                int i = row * cols + col;
                if (i < count) {
                    width = Spring.max(width, layout.getConstraints(parent.getComponent(i)).getWidth());
                }
            }
            for (int row = 0; row < rows; row++) {
                int i = row * cols + col;
                if (i < count) {
                    SpringLayout.Constraints c = layout.getConstraints(parent.getComponent(i));
                    c.setX(x);
                    c.setWidth(width);
                }
            }
            // After the last column, x is the right edge, including one trailing xPad.
            x = Spring.sum(x, Spring.sum(width, Spring.constant(xPad)));
        }
        Spring y = Spring.constant(initialY);
        for (int row = 0; row < rows; row++) {
            Spring height = Spring.constant(0);
            for (int col = 0; col < cols; col++) {
                int i = row * cols + col;
                if (i < count) {
                    height = Spring.max(height, layout.getConstraints(parent.getComponent(i)).getHeight());
                }
            }
            for (int col = 0; col < cols; col++) {
                int i = row * cols + col;
                if (i < count) {
                    SpringLayout.Constraints c = layout.getConstraints(parent.getComponent(i));
                    c.setY(y);
                    c.setHeight(height);
                }
            }
            // After the last row, y is the bottom, including one trailing yPad.
            y = Spring.sum(y, Spring.sum(height, Spring.constant(yPad)));
        }
        SpringLayout.Constraints pc = layout.getConstraints(parent);
        // The container's preferred size therefore covers the grid plus one trailing gap on each
        // axis.
        pc.setConstraint(SpringLayout.SOUTH, y);
        pc.setConstraint(SpringLayout.EAST, x);
    }
}
