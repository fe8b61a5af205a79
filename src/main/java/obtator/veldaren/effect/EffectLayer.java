package obtator.veldaren.effect;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * A painted box laid over the window's layered pane at a given layer, placed under the component
 * it belongs to and following it when it moves or changes size. Subclasses paint the content;
 * the image hooks tell them when to paint again.
 */
public abstract class EffectLayer extends JComponent {
    private final int layer;
    private Component component;
    private final ComponentListener tracker = new ComponentAdapter() {
        @Override
        public void componentResized(ComponentEvent e) {
            componentChanged(e);
        }

        @Override
        public void componentMoved(ComponentEvent e) {
            componentChanged(e);
        }

        @Override
        public void componentShown(ComponentEvent e) {
            componentChanged(e);
        }

        @Override
        public void componentHidden(ComponentEvent e) {
            // Hidden only by visibility: the layer stays in the pane, and componentShown does not
            // make it visible again; showLayer does.
            setVisible(false);
        }
    };

    protected EffectLayer(int layer) {
        this.layer = layer;
        // Not opaque, so whatever the subclass leaves unpainted shows what lies beneath.
        setOpaque(false);
    }

    public int getLayer() {
        return layer;
    }

    public Component getComponent() {
        return component;
    }

    /** Attaches the layer to a component (null detaches it). */
    public void setComponent(Component c) {
        // Same component: return, so the tracker is never added twice.
        if (component == c) {
            return;
        }
        if (component != null) {
            component.removeComponentListener(tracker);
        }
        // Taken off the old window before the new component is set; showLayer must be called to
        // put it up again.
        hideLayer();
        component = c;
        if (c != null) {
            c.addComponentListener(tracker);
        }
        resetImage();
    }

    /** Puts the layer on the component's window, just below the component. */
    public void showLayer() {
        // Does nothing until the component is showing inside a root pane.
        if (component == null || !component.isShowing()) {
            return;
        }
        JRootPane root = SwingUtilities.getRootPane(component);
        if (root == null) {
            return;
        }
        JLayeredPane pane = root.getLayeredPane();
        if (getParent() != pane) {
            if (getParent() != null) {
                getParent().remove(this);
            }
            // An Integer constraint sets the layer; a plain int would be taken as a child index.
            pane.add(this, Integer.valueOf(layer));
        }
        setVisible(true);
        relocate();
        repaint();
    }

    public void hideLayer() {
        Component parent = getParent();
        if (parent != null) {
            ((java.awt.Container) parent).remove(this);
            parent.repaint();
        }
    }

    /** Places the layer at the component's top left corner, as seen from the layered pane. */
    protected void relocate() {
        if (component == null || getParent() == null) {
            return;
        }
        // The location is in the component's parent's coordinates, e.g. (5, 8) in a panel at (100,
        // 40) of the pane gives (105, 48). Size is left to subclasses.
        Point p = SwingUtilities.convertPoint(component.getParent(), component.getLocation(), getParent());
        setLocation(p.x, p.y);
    }

    /** The component moved, changed size or was shown. */
    public void componentChanged(ComponentEvent e) {
        if (getParent() != null) {
            relocate();
            repaint();
        }
    }

    /** The painted content is stale: paint it again. */
    public void invalidateImage() {
        repaint();
    }

    /** Content and size start over. */
    public void resetImage() {
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        paintBackground(g);
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            // Painted on a copy that is then disposed, so changes made to it do not reach g.
            paintTooltip(g2);
        } finally {
            g2.dispose();
        }
    }

    protected void paintBackground(Graphics g) {
    }

    protected abstract void paintTooltip(Graphics2D g);
}
