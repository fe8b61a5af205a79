package veldaren;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * A panel of dialog components that can be kept at the size its content needs.
 */
public class ComponentPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    /** Keeps the panel at its preferred size: it neither grows nor shrinks in its layout. */
    public void fixSize() {
        // Taken once, so content added later does not change the fixed size.
        Dimension size = getPreferredSize();
        setMinimumSize(size);
        setMaximumSize(size);
    }
}
