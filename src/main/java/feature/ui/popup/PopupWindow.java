/*
 * Hint window tied to a locator component. The constructor packs the content into a JWindow owned
 * by the host's window; open places it at the stored offset from the locator's screen corner and
 * shows it, and close hides it, disposes it and calls onClosed. The open flag makes both calls
 * idempotent, and the timer variants run them on the Swing event thread. The static helpers build
 * an HTML pane from a tag and open it as a timed hint.
 */
package feature.ui.popup;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JTextPane;
import javax.swing.JWindow;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import trader.common.tag.ActionTag;

/**
 * A small window with a hint or help text, placed at an offset from the component it belongs to.
 */
public class PopupWindow extends JWindow {
    private final Component locator;
    private final Point location;
    private final int snapFlags;
    private boolean open;

    public PopupWindow(RootPaneContainer host, Component locator, JComponent content, Point location,
            boolean allowResize, int snapFlags) {
        super(ownerOf(host));
        this.locator = locator;
        // The offset is copied, so later changes to the caller's Point do not move the popup; null
        // means no offset.
        this.location = location == null ? new Point() : new Point(location);
        this.snapFlags = snapFlags;
        getContentPane().add(content);
        pack();
    }

    private static Window ownerOf(RootPaneContainer host) {
        // A host that is itself a window owns the popup directly, and so does a null host; any
        // other host is resolved through the window ancestor of its root pane.
        if (host == null || host instanceof Window) {
            return (Window) host;
        }
        return SwingUtilities.getWindowAncestor(host.getRootPane());
    }

    /** A read-only text pane with the tag's text, its font scaled by the given factor. */
    public static JComponent styleFor(ActionTag tag, float scale) {
        JTextPane pane = new JTextPane();
        pane.setEditable(false);
        pane.setContentType("text/html");
        pane.setText(tag.getText());
        pane.setFont(pane.getFont().deriveFont(pane.getFont().getSize2D() * scale));
        return pane;
    }

    /** How long a hint opened by show(owner, ...) stays open, in ms. */
    private static final int HINT_MILLIS = 3000;

    /**
     * Shows the tag's text as a hint beside the owner: at (x, y) from the locator, font scaled by
     * scale, opened after delay ms and closed again a few seconds later.
     */
    public static PopupWindow show(Component owner, Component locator, ActionTag tag, int snapFlags,
            int x, int y, float scale, int delay) {
        Window window = owner == null ? null : SwingUtilities.getWindowAncestor(owner);
        RootPaneContainer host = window instanceof RootPaneContainer ? (RootPaneContainer) window : null;
        PopupWindow popup = new PopupWindow(host, locator, styleFor(tag, scale), new Point(x, y), false, snapFlags);
        // Even with delay 0 the opening happens in a later timer event, not during this call.
        popup.show(delay, HINT_MILLIS);
        return popup;
    }

    /** Shows the contracts hint below the component each time it gains the focus while empty. */
    public static void attach(final javax.swing.JComboBox box) {
        box.getEditor().getEditorComponent().addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(java.awt.event.FocusEvent e) {
                // The hint shows only while nothing is selected, and the box's height as the y
                // offset places it just below the box.
                if (box.getSelectedItem() == null) {
                    show(box, box, trader.common.tag.ActionTags.CONTRACTS_HINT, 0, 0, box.getHeight(), 1.0F, 0);
                }
            }
        });
    }

    /** Shows the news scrolling hint beside the component. */
    public static PopupWindow showFor(Component component) {
        return show(component, component, trader.common.tag.ActionTags.NEWS_SCROLL_HINT, 0, 8, 8, 1.0F, 0);
    }

    public int getSnapFlags() {
        return snapFlags;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        if (open) {
            open();
        } else {
            close();
        }
    }

    /** Shows the popup at its offset from the locator's top left corner. */
    public void open() {
        // A second open neither moves nor shows the window again.
        if (open) {
            return;
        }
        // A locator that is not showing has no readable screen position, so the offset is then
        // used as an absolute screen position.
        if (locator != null && locator.isShowing()) {
            Point p = locator.getLocationOnScreen();
            setLocation(p.x + location.x, p.y + location.y);
        } else {
            setLocation(location);
        }
        // The flag is set before setVisible because AWT routes setVisible(true) through show(),
        // and the override below calls super.show only while open is true; otherwise it would
        // enter open again.
        open = true;
        setVisible(true);
    }

    /** Opens the popup; once open, the window's own show. */
    @Override
    public void show() {
        if (open) {
            super.show();
        } else {
            open();
        }
    }

    /** Opens the popup after the given delay and closes it after the given time, both in ms. */
    public void show(int delay, int duration) {
        // The closer is created only after the popup opens, so the duration counts from the
        // opening: delay 500 and duration 3000 close it about 3.5 s after this call.
        Timer opener = new Timer(delay, e -> {
            open();
            Timer closer = new Timer(duration, e2 -> close());
            closer.setRepeats(false);
            closer.start();
        });
        opener.setRepeats(false);
        opener.start();
    }

    public void close() {
        // Closing a popup that is not open does nothing, so onClosed runs once per opening.
        if (!open) {
            return;
        }
        open = false;
        setVisible(false);
        dispose();
        onClosed();
    }

    /** Closes the popup after the given delay in ms. */
    public void close(int delay) {
        // Each call starts its own timer; once one has closed the popup, the later ones do
        // nothing.
        Timer closer = new Timer(delay, e -> close());
        closer.setRepeats(false);
        closer.start();
    }

    /** Called once the popup has closed. */
    public void onClosed() {
    }
}
