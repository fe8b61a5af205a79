package veldaren;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import veldaren.plaf.DefaultColorsFactory;

/**
 * Panel that takes the palette's panel background, for itself and the panels inside it.
 */
public class StyledPanel extends JPanel {

    public StyledPanel() {
        this(new FlowLayout());
    }

    public StyledPanel(LayoutManager layout) {
        super(layout);
    }

    /** Gives the panel and the panels it holds the palette's panel background. */
    public void applyStyle() {
        applyStyle(this);
    }

    private static void applyStyle(JPanel panel) {
        // The colour is read at call time, so call again after the palette changes.
        panel.setBackground(DefaultColorsFactory.getInstance().getPanelBackground());
        // Only JPanel children are followed. Panels inside other kinds of container keep their
        // background.
        for (Component c : panel.getComponents()) {
            if (c instanceof JPanel) {
                applyStyle((JPanel) c);
            }
        }
    }
}
