package veldaren;

import java.awt.FlowLayout;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;

/**
 * A styled panel without a border, e.g. a dialog's row of buttons.
 */
public class FlatPanel extends StyledPanel {

    public FlatPanel() {
        this(new FlowLayout());
    }

    public FlatPanel(LayoutManager layout) {
        super(layout);
        // Set after the superclass constructor, so it replaces any border StyledPanel gave.
        setBorder(BorderFactory.createEmptyBorder());
    }
}
