package veldaren.plaf;

import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicRootPaneUI;

/**
 * Root pane UI of the blade look: a window with a decoration style gets the program's own title
 * pane (BladeTitlePane) and a label strip (LabelPanel) in the frame-content layer of its layered
 * pane, laid out by RootPaneLayout; the content pane sits under them. The UI tracks the window's
 * active state, can collapse the window to its title pane, and provides the mouse handler that
 * lets the title pane drag the window.
 */
public class BladeRootPaneUI extends BasicRootPaneUI {
    /** Pixels between the root pane's top and the title pane when decorated (see RootPaneLayout). */
    static final int TITLE_OFFSET = 2;
    /**
     * Pixels around the content pane, read through getContentInset.
     */
    static final int CONTENT_INSET = 1;

    private JRootPane root;
    private BladeTitlePane titlePane;
    private LabelPanel labelPanel;
    private LayoutManager oldLayout;
    private Window window;
    private WindowListener windowListener;
    /**
     * A single instance per UI, so uninstallUI removes the same listener it added.
     */
    private final HierarchyListener hierarchyListener = new AncestorTracker();
    private final MouseInputListener mouseHandler = new TitleDragHandler();
    private boolean windowActive;
    private boolean collapsed;
    private boolean menuBarVisible;
    private int leftPanelWidth;
    private int rightPanelWidth;

    public static ComponentUI createUI(JComponent c) {
        return new BladeRootPaneUI();
    }

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        root = (JRootPane) c;
        // A root pane with decoration style NONE keeps its plain layout and gets no title pane.
        if (root.getWindowDecorationStyle() != JRootPane.NONE) {
            installClientDecorations();
        }
        root.addHierarchyListener(hierarchyListener);
        // There may be no window yet. AncestorTracker retries when the root pane gets a parent.
        installWindowListener();
    }

    @Override
    public void uninstallUI(JComponent c) {
        // The root field is cleared last because the earlier steps still read it.
        uninstallWindowListener();
        if (root != null) {
            root.removeHierarchyListener(hierarchyListener);
        }
        uninstallClientDecorations();
        super.uninstallUI(c);
        root = null;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        super.propertyChange(e);
        // Decorations are rebuilt on every style change, so switching between two decorated styles
        // also creates a new title pane.
        if ("windowDecorationStyle".equals(e.getPropertyName()) && root != null) {
            uninstallClientDecorations();
            if (root.getWindowDecorationStyle() != JRootPane.NONE) {
                installClientDecorations();
            }
            root.revalidate();
            root.repaint();
        }
    }

    private void installClientDecorations() {
        // Guards against a second title pane and against overwriting oldLayout with
        // RootPaneLayout.
        if (titlePane != null) {
            return;
        }
        JLayeredPane lp = root.getLayeredPane();
        titlePane = new BladeTitlePane(root);
        lp.add(titlePane, JLayeredPane.FRAME_CONTENT_LAYER);
        // Starts empty; setLabelText fills it.
        labelPanel = new LabelPanel("");
        lp.add(labelPanel, JLayeredPane.FRAME_CONTENT_LAYER);
        // Saved so that uninstalling can restore the layout the root pane had before.
        oldLayout = root.getLayout();
        root.setLayout(new RootPaneLayout(root));
        // Hands over a window that is already known. Otherwise installWindowListener does this
        // once a window appears.
        if (window != null) {
            titlePane.addWindowListener(window);
        }
    }

    private void uninstallClientDecorations() {
        if (titlePane == null) {
            return;
        }
        JLayeredPane lp = root.getLayeredPane();
        lp.remove(titlePane);
        if (labelPanel != null) {
            lp.remove(labelPanel);
        }
        titlePane = null;
        labelPanel = null;
        // A null oldLayout means nothing was saved, so the current layout stays.
        if (oldLayout != null) {
            root.setLayout(oldLayout);
            oldLayout = null;
        }
    }

    private void installWindowListener() {
        Window w = root == null ? null : SwingUtilities.getWindowAncestor(root);
        // Same window, or still none: the installed listeners stay, so none is added twice.
        if (w == window) {
            return;
        }
        uninstallWindowListener();
        window = w;
        if (window != null) {
            // One object serves as window and window-state listener, hence the casts here and in
            // uninstallWindowListener.
            windowListener = new RootPaneWindowListener(this, null);
            window.addWindowListener(windowListener);
            window.addWindowStateListener((RootPaneWindowListener) windowListener);
            // Seeded from the window, because no activation event arrives for a state the window
            // already has.
            windowActive = window.isActive();
            if (titlePane != null) {
                titlePane.addWindowListener(window);
            }
        }
    }

    private void uninstallWindowListener() {
        if (window != null && windowListener != null) {
            window.removeWindowListener(windowListener);
            window.removeWindowStateListener((RootPaneWindowListener) windowListener);
        }
        // Cleared even when nothing was installed, so getWindow falls back to the ancestor lookup.
        window = null;
        windowListener = null;
    }

    public BladeTitlePane getTitlePane() {
        return titlePane;
    }

    static BladeTitlePane getTitlePane(BladeRootPaneUI ui) {
        return ui.titlePane;
    }

    LabelPanel getLabelPanel() {
        return labelPanel;
    }

    /** Shows text in the strip under the title pane; null or empty hides the strip. */
    public void setLabelText(String text) {
        if (labelPanel != null) {
            labelPanel.setText(text);
            root.revalidate();
            root.repaint();
        }
    }

    public JRootPane getRootPane() {
        return root;
    }

    public Window getWindow() {
        // Before any window is tracked, the window is looked up from the root pane's ancestors.
        // The result is null when there is none.
        return window != null ? window : (root == null ? null : SwingUtilities.getWindowAncestor(root));
    }

    public JFrame getFrame() {
        Window w = getWindow();
        return w instanceof JFrame ? (JFrame) w : null;
    }

    public JDialog getDialog() {
        Window w = getWindow();
        return w instanceof JDialog ? (JDialog) w : null;
    }

    /**
     * Called by the title pane when it is removed from its window: the title pane stays installed
     * (the window may be shown again), but the UI stops following the old window.
     */
    public void releaseTitlePane() {
        uninstallWindowListener();
    }

    public int getDecorationStyle() {
        return root == null ? JRootPane.NONE : root.getWindowDecorationStyle();
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    /** Collapsing hides the content and leaves only the title pane shown. */
    public void setCollapsed(boolean collapsed) {
        if (this.collapsed != collapsed) {
            this.collapsed = collapsed;
            if (root != null) {
                root.revalidate();
                root.repaint();
            }
        }
    }

    void setMenuBarVisible(boolean visible) {
        this.menuBarVisible = visible;
    }

    /** The real menu bar is shown only when no title pane hosts its menus. */
    boolean shouldShowMenuBar() {
        return menuBarVisible && titlePane == null;
    }

    int getContentInset() {
        return CONTENT_INSET;
    }

    /** Height added by the label strip under the title pane. */
    int getExtraHeight() {
        return labelPanel == null ? 0 : labelPanel.getPreferredSize().height;
    }

    /** Gives the content back one offset of the three RootPaneLayout takes off. */
    int getContentHeightAdjustment() {
        // Zero when undecorated, since no title pane takes room then.
        return getDecorationStyle() != JRootPane.NONE ? TITLE_OFFSET : 0;
    }

    public void adjustLeftPanel(int width) {
        // Negative widths are clamped, e.g. -5 becomes 0.
        leftPanelWidth = Math.max(0, width);
        revalidateTitle();
    }

    public void adjustRightPanel(int width) {
        rightPanelWidth = Math.max(0, width);
        revalidateTitle();
    }

    public int getLeftPanelWidth() {
        return leftPanelWidth;
    }

    public int getRightPanelWidth() {
        return rightPanelWidth;
    }

    private void revalidateTitle() {
        if (titlePane != null) {
            titlePane.revalidate();
            titlePane.repaint();
        }
    }

    public boolean isWindowActive() {
        return windowActive;
    }

    static void setWindowActive(BladeRootPaneUI ui, boolean active) {
        ui.windowActive = active;
    }

    void updateActiveState() {
        if (titlePane != null) {
            titlePane.updateColors();
            titlePane.repaint();
        }
    }

    static MouseInputListener getMouseHandler(BladeRootPaneUI ui) {
        return ui.mouseHandler;
    }

    static int getTitleOffset() {
        return TITLE_OFFSET;
    }

    /** Follows the root pane into (and out of) a window. */
    private final class AncestorTracker implements HierarchyListener {
        @Override
        public void hierarchyChanged(HierarchyEvent e) {
            // Only a parent change can move the root pane to another window; other hierarchy
            // changes are ignored.
            if ((e.getChangeFlags() & HierarchyEvent.PARENT_CHANGED) != 0) {
                installWindowListener();
            }
        }
    }

    /**
     * Drags the window by its title pane; a double click maximizes or restores a resizable frame.
     */
    private final class TitleDragHandler extends MouseInputAdapter {
        private Point pressScreen;
        private Point windowStart;

        @Override
        public void mousePressed(MouseEvent e) {
            Window w = getWindow();
            if (w == null || !SwingUtilities.isLeftMouseButton(e)) {
                // A null press point makes drags after a non-left or windowless press do nothing.
                pressScreen = null;
                return;
            }
            pressScreen = e.getLocationOnScreen();
            windowStart = w.getLocation();
        }

        @Override
        public void mouseDragged(MouseEvent e) {
            Window w = getWindow();
            if (w == null || pressScreen == null) {
                return;
            }
            // A maximized frame is not moved by dragging.
            if (w instanceof Frame && (((Frame) w).getExtendedState() & Frame.MAXIMIZED_BOTH) != 0) {
                return;
            }
            Point p = e.getLocationOnScreen();
            // The window moves by the mouse's offset since the press. Window at (100, 50), press
            // at (300, 60), drag to (320, 90): the window goes to (120, 80).
            w.setLocation(windowStart.x + p.x - pressScreen.x, windowStart.y + p.y - pressScreen.y);
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            pressScreen = null;
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() != 2 || !SwingUtilities.isLeftMouseButton(e)) {
                return;
            }
            Window w = getWindow();
            // Dialogs and frames that cannot be resized ignore the double click.
            if (w instanceof Frame && ((Frame) w).isResizable()) {
                Frame f = (Frame) w;
                int state = f.getExtendedState();
                // Toggles only the maximized bits and keeps the rest, such as ICONIFIED. NORMAL
                // becomes MAXIMIZED_BOTH and back.
                f.setExtendedState((state & Frame.MAXIMIZED_BOTH) != 0
                        ? state & ~Frame.MAXIMIZED_BOTH : state | Frame.MAXIMIZED_BOTH);
            }
        }
    }
}
