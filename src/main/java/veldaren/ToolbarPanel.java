package veldaren;

import java.awt.FlowLayout;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A panel holding a row or grid of buttons; updateLayout lays it out again once its buttons
 * changed.
 */
public class ToolbarPanel extends JPanel {

    public ToolbarPanel() {
        this(new FlowLayout());
    }

    public ToolbarPanel(LayoutManager layout) {
        super(layout);
    }

    /**
     * Revalidate redoes the layout; repaint clears what removed buttons left behind.
     */
    public void updateLayout() {
        revalidate();
        repaint();
    }
}
