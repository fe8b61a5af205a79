package trader.tab;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The content panel of a page, made of parts that can be looked up by class.
 */
public class TabPanel extends JPanel {

    public TabPanel() {
    }

    public TabPanel(LayoutManager layout) {
        super(layout);
    }

    /** The page this panel stands in, or null while it is not placed in one. */
    public TabItem getSelectedTab() {
        return (TabItem) SwingUtilities.getAncestorOfClass(TabItem.class, this);
    }

    /** The first part of the given class inside this panel, or null. */
    public Object getPart(Class partClass) {
        return findPart(this, partClass);
    }

    /**
     * Searches depth first in component order. A child is tested before the parts inside it, and
     * the first match wins.
     */
    private static Object findPart(Container container, Class partClass) {
        for (Component c : container.getComponents()) {
            if (partClass.isInstance(c)) {
                return c;
            }
            if (c instanceof Container) {
                Object found = findPart((Container) c, partClass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Adds the part in the region; the panel takes a BorderLayout for it. */
    public void addComponent(Component part, TabRegion region) {
        // Another layout is replaced so the region constraint applies. An existing BorderLayout is
        // kept together with the parts already placed in it.
        if (!(getLayout() instanceof BorderLayout)) {
            setLayout(new BorderLayout());
        }
        add(part, region.getConstraint());
    }

    public void refresh() {
        // Lays the panel out again after its parts change, then redraws it.
        revalidate();
        repaint();
    }
}
