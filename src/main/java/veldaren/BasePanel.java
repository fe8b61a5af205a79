package veldaren;

import java.awt.FlowLayout;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The plain panel of the program's forms, e.g. a settings panel of a column.
 */
public class BasePanel extends JPanel {

    public BasePanel() {
        // Centered FlowLayout, the same default a plain JPanel has.
        this(new FlowLayout());
    }

    public BasePanel(LayoutManager layout) {
        super(layout);
    }
}
