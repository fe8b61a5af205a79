package veldaren;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JPanel;

/**
 * Panel of dialog buttons. Once the buttons are in, finishLayout gives them all the size of the
 * largest one.
 */
public class ButtonPanel extends JPanel {

    private static final int GAP = 5;

    public ButtonPanel() {
        super(new FlowLayout(FlowLayout.RIGHT));
    }

    public ButtonPanel(LayoutManager layout) {
        super(layout);
    }

    /** Adds the button after a small gap when it is not the first component. */
    public void addButton(AbstractButton button) {
        // Any component counts, so a gap also follows a separator strut.
        if (getComponentCount() > 0) {
            add(Box.createHorizontalStrut(GAP));
        }
        add(button);
    }

    /** Removes every button and the gaps between them. */
    public void removeAllButtons() {
        removeAll();
        revalidate();
        repaint();
    }

    /** A wider gap between two groups of buttons. */
    public void addSeparator() {
        // Three gaps wide, i.e. 15 pixels, against 5 between buttons.
        add(Box.createHorizontalStrut(GAP * 3));
    }

    /** Gives every button the preferred size of the largest. */
    public void finishLayout() {
        int width = 0;
        int height = 0;
        for (Component c : getComponents()) {
            if (c instanceof AbstractButton) {
                // Clears a size set by an earlier finishLayout, so the largest is measured from
                // the buttons' own sizes, not the old common one.
                c.setPreferredSize(null);
                Dimension d = c.getPreferredSize();
                width = Math.max(width, d.width);
                height = Math.max(height, d.height);
            }
        }
        Dimension size = new Dimension(width, height);
        for (Component c : getComponents()) {
            if (c instanceof AbstractButton) {
                // Struts are skipped; only buttons get the common size.
                c.setPreferredSize(size);
                c.setMinimumSize(size);
                c.setMaximumSize(size);
            }
        }
        revalidate();
    }

    public void alignButtons() {
        finishLayout();
    }

    public void layoutButtons() {
        finishLayout();
    }
}
