package veldaren;

import java.awt.AWTEvent;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;
import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * A panel shown like a popup in the layered pane of its trigger's window, just under the trigger
 * (offset pixels lower), holding a source panel. Before each display the optional preparer runs
 * (it fills the source panel). With autoHide set, a mouse press anywhere outside the overlay hides
 * it. Subclasses hook onOverlayRequested, onOverlayDisplayed and onOverlayHidden.
 */
public class OverlayPanel extends JPanel {
    private final JPanel source;
    private final JComponent trigger;
    private final boolean autoHide;
    private final Runnable preparer;
    /**
     * One listener instance, so removeAWTEventListener drops exactly the one showOverlay added.
     */
    private final AWTEventListener outsideClickListener = new OutsideClickListener();

    private Color borderColor = Color.GRAY;
    private int borderWidth = 1;
    private boolean roundCorners;
    private int arcSize;
    private int offset;
    private int margin;
    private String themeKey = "";
    private boolean showing;
    private JLayeredPane layeredPane;

    public OverlayPanel(JPanel source, JComponent trigger, boolean autoHide, Runnable preparer) {
        super(new BorderLayout());
        this.source = source;
        this.trigger = trigger;
        this.autoHide = autoHide;
        this.preparer = preparer;
        // Not opaque: paintComponent fills the background itself, so with round corners the area
        // outside the arc stays see-through.
        setOpaque(false);
        add(source, BorderLayout.CENTER);
        updateBorder();
    }

    public JPanel getSource() {
        return source;
    }

    public JComponent getTrigger() {
        return trigger;
    }

    public String getThemeKey() {
        return themeKey;
    }

    public void setThemeKey(String themeKey) {
        this.themeKey = themeKey == null ? "" : themeKey;
    }

    public void setBorderColor(Color borderColor) {
        this.borderColor = borderColor;
        repaint();
    }

    public Color getBorderColor() {
        return borderColor;
    }

    public void setBorderWidth(int borderWidth) {
        // Negative widths clamp to 0, which removes both the stroke and its inset.
        this.borderWidth = Math.max(0, borderWidth);
        updateBorder();
    }

    public void setRoundCorners(boolean roundCorners) {
        this.roundCorners = roundCorners;
        repaint();
    }

    public void setArcSize(int arcSize) {
        this.arcSize = Math.max(0, arcSize);
        repaint();
    }

    /** Vertical distance between the trigger's bottom edge and the overlay. */
    public void setOffset(int offset) {
        // Not clamped; a negative offset lifts the overlay over the trigger.
        this.offset = offset;
    }

    /** Empty space between the border and the source panel. */
    public void setMargin(int margin) {
        this.margin = Math.max(0, margin);
        updateBorder();
    }

    private void updateBorder() {
        // The stroke is painted inside this inset, so the source panel never covers it; e.g. width
        // 2 and margin 4 give 6 pixels on each side.
        int inset = borderWidth + margin;
        setBorder(BorderFactory.createEmptyBorder(inset, inset, inset, inset));
        revalidate();
    }

    public boolean isOverlayShowing() {
        return showing;
    }

    /** Asks for the overlay to be displayed; goes through onOverlayRequested. */
    public void requestOverlay() {
        onOverlayRequested();
    }

    public void toggleOverlay() {
        if (showing) {
            hideOverlay();
        } else {
            requestOverlay();
        }
    }

    protected void onOverlayRequested() {
        showOverlay();
    }

    protected void onOverlayDisplayed() {
    }

    protected void onOverlayHidden() {
    }

    public void showOverlay() {
        // Repeated calls while showing do nothing, so the listener is never added twice.
        if (showing || trigger == null) {
            return;
        }
        JRootPane rootPane = SwingUtilities.getRootPane(trigger);
        // A trigger not yet in a window has no root pane, so nothing is shown.
        if (rootPane == null) {
            return;
        }
        // The preparer runs before getPreferredSize, so the size covers the content it fills in.
        if (preparer != null) {
            preparer.run();
        }
        layeredPane = rootPane.getLayeredPane();
        // The trigger's bottom-left corner moved down by offset, in layered-pane coordinates.
        Point p = SwingUtilities.convertPoint(trigger, 0, trigger.getHeight() + offset, layeredPane);
        // Example of the clamp below: a pane 800 wide, an overlay 300 wide and a trigger at x 600
        // give x 500. An overlay wider than the pane starts at 0.
        Dimension size = getPreferredSize();
        // keep the overlay inside the window horizontally
        int x = Math.max(0, Math.min(p.x, layeredPane.getWidth() - size.width));
        // POPUP_LAYER keeps the overlay above the window's ordinary content.
        layeredPane.add(this, JLayeredPane.POPUP_LAYER);
        // The layered pane lays nothing out itself, so the bounds are set here and validate then
        // lays out the source panel.
        setBounds(x, p.y, size.width, size.height);
        validate();
        showing = true;
        if (autoHide) {
            Toolkit.getDefaultToolkit().addAWTEventListener(outsideClickListener,
                    AWTEvent.MOUSE_EVENT_MASK);
        }
        layeredPane.repaint();
        onOverlayDisplayed();
    }

    public void hideOverlay() {
        if (!showing) {
            return;
        }
        // Removed whether or not autoHide added it; removing a listener that is not registered has
        // no effect.
        Toolkit.getDefaultToolkit().removeAWTEventListener(outsideClickListener);
        showing = false;
        if (layeredPane != null) {
            layeredPane.remove(this);
            layeredPane.repaint();
            // Dropped so a later show uses the layered pane of whatever window holds the trigger
            // then.
            layeredPane = null;
        }
        onOverlayHidden();
    }

    /** Hides the overlay and drops its event hook; it can be shown again afterwards. */
    public void destroy() {
        hideOverlay();
        Toolkit.getDefaultToolkit().removeAWTEventListener(outsideClickListener);
    }

    @Override
    protected void paintComponent(Graphics g) {
        // A copy, so the hint and stroke do not carry into later painting; it is disposed in
        // finally.
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            // arcSize acts as a corner radius while the Graphics arc arguments are diameters,
            // hence the doubling: radius 6 gives 12.
            int arc = roundCorners ? arcSize * 2 : 0;
            // One pixel less, so the right and bottom edges of the outline fall inside the
            // component.
            int w = getWidth() - 1;
            int h = getHeight() - 1;
            if (getBackground() != null) {
                g2.setColor(getBackground());
                g2.fillRoundRect(0, 0, w, h, arc, arc);
            }
            if (borderWidth > 0 && borderColor != null) {
                g2.setColor(borderColor);
                g2.setStroke(new BasicStroke(borderWidth));
                g2.drawRoundRect(0, 0, w, h, arc, arc);
            }
        } finally {
            g2.dispose();
        }
    }

    /**
     * Registered for mouse events of the whole application while an autoHide overlay shows.
     */
    private final class OutsideClickListener implements AWTEventListener {
        @Override
        public void eventDispatched(AWTEvent event) {
            // Every press in the application arrives here, so only presses while the overlay is
            // showing count.
            if (event.getID() != MouseEvent.MOUSE_PRESSED || !showing) {
                return;
            }
            Object src = event.getSource();
            // Presses on the overlay or anything inside it keep it open; all others hide it,
            // including those on the trigger.
            if (src instanceof Component
                    && SwingUtilities.isDescendingFrom((Component) src, OverlayPanel.this)) {
                return;
            }
            hideOverlay();
        }
    }
}
