package feature.configure;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.KeyAdapter;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.RootPaneContainer;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;

import pelbetec.ArHotkey;
import pelbetec.Hotkey;
import pelbetec.HotkeyAction;
import pelbetec.ShowHotkeyPopup;

import ji18n.Language;

import jutils.StringUtils;

/**
 * Hotkey overview shown in the root pane's layered pane, sliding in and out through a snapshot
 * image painted on a 50 ms timer.
 */
final class HotkeyPopup extends JPanel {

    private final AbstractTableModel tableModel = new HotkeyTableModel(this, null);
    private final JTable table = new JTable(tableModel);
    private final JLabel hintLabel = new JLabel();
    private Component focusOwner;
    private final KeyAdapter keyListener = new PopupKeyAdapter(this);
    private final FocusAdapter focusListener = new PopupFocusAdapter(this);
    private ArHotkey hotkey;
    private RootPaneContainer rootContainer;
    private Window window;
    private int frameIndex;
    private JLabel snapshotLabel = new JLabel();
    private Timer timer;
    private boolean animating;
    final ConfigurationPopup owner;

    public HotkeyPopup(ConfigurationPopup owner) {
        this.owner = owner;

        // This renderer is replaced by the HotkeyTableRenderer set at the end of the constructor.
        table.setDefaultRenderer(Object.class, new HotkeyCellRenderer(this, null));

        final JPanel panel = new JPanel();
        final Color foreground = UIManager.getColor("HotKeyPopup");
        panel.setLayout(new BorderLayout());
        panel.add(table);
        panel.add(hintLabel, BorderLayout.SOUTH);
        panel.setBackground(foreground);
        panel.setBorder(BorderFactory.createLineBorder(Color.BLACK));

        setLayout(new BorderLayout());
        add(panel);

        hintLabel.setOpaque(false);
        hintLabel.setHorizontalAlignment(JLabel.CENTER);

        addKeyListener(keyListener);
        addFocusListener(focusListener);

        // Assumes the table model has at least as many columns as ConfigurationPopup.sizes has
        // entries; a shorter model would make getColumn throw.
        for (int i = 0; i < ConfigurationPopup.sizes.length; i++) {
            table.getColumnModel().getColumn(i).setPreferredWidth(ConfigurationPopup.sizes[i]);
        }

        table.addKeyListener(keyListener);
        table.addFocusListener(focusListener);
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        table.setBackground(foreground);
        table.setFont(table.getFont().deriveFont(9f));
        table.setDefaultRenderer(Object.class, new HotkeyTableRenderer(this, owner));
    }

    /**
     * Shows this popup
     */
    public void display() {
        Component parent;

        // Kept so helper classes can give focus back to whatever held it before the popup
        // appeared.
        focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();

        // Find the window and root pane for convenience

        parent = owner.parentComponent instanceof Window
                ? owner.parentComponent
                : HotkeyAction.getAncestorOfClass(Window.class, owner.parentComponent);
        window = (Window) parent;

        parent = owner.parentComponent instanceof RootPaneContainer
                ? owner.parentComponent
                : HotkeyAction.getAncestorOfClass(RootPaneContainer.class, owner.parentComponent);
        rootContainer = (RootPaneContainer) parent;

        // Both a Window and a RootPaneContainer ancestor are needed: the first for the window
        // listener, the second for the layered pane.
        if (window == null || rootContainer == null) {
            StringUtils.logWarning("Can not show a popup with a parent");
            return;
        }

        // Hook events

        window.addWindowListener(new PopupWindowListener(this));

        // Do some initialization

        setSize(getPreferredSize());
        // Size must be set first, since animateIn builds its snapshot image from getWidth and
        // getHeight; a zero size would make the BufferedImage constructor throw.
        animateIn();
    }

    /**
     * Shows the popup in the root pane's layered pane, animated from a snapshot
     * of its contents. Does nothing while an animation is running.
     */
    public void animateIn() {
        // Check for conditions which might prevent the popup from showing
        animating = false;

        // A running timer means an animation is in progress, so a second one is not started over
        // it.
        if ((timer != null && timer.isRunning())) {
            return;
        } else {
            snapshotLabel = new JLabel();
        }

        // Get the layered pane
        final JLayeredPane layeredPane = rootContainer.getLayeredPane();

        // Prepare a buffer to paint to
        final BufferedImage image = new BufferedImage(getWidth(),
                getHeight(), BufferedImage.TYPE_INT_ARGB);
        frameIndex = 0;

        // Setup size of snapshot canvas
        snapshotLabel.setSize(getSize());

        // Place the popup in the bottom right corner of the layered pane
        final Dimension dim = rootContainer.getLayeredPane().getSize();
        final Point destLocation = new Point();
        // Bottom-right placement: a 300x200 pane with a 100x50 popup gives a destination of (200,
        // 150).
        destLocation.x = dim.width - getSize().width;
        destLocation.y = dim.height - getSize().height;

        // Set location to hide
        setLocation(new Point(dim.width, dim.height));
        snapshotLabel.setLocation(destLocation);

        // Add window to the layered pane while painting the snapshot
        layeredPane.add(this, JLayeredPane.POPUP_LAYER);
        final Graphics2D graphics = image.createGraphics();
        paint(graphics);
        graphics.dispose();
        layeredPane.remove(this);

        // Back to destination
        setLocation(destLocation);

        // Start timer
        timer = new Timer(50, new FadeInAnimation(this, image, layeredPane));
        timer.start();
    }

    /**
     * Hides the popup, animated from a snapshot of its contents.
     * Does nothing while an animation is running or when already hiding.
     */
    public void animateOut() {
        if (timer != null && timer.isRunning()) {
            return;
        }

        // animating is set here and cleared only by animateIn, so repeated hide requests are
        // ignored until the popup is shown again.
        if (rootContainer == null || animating) {
            return;
        } else {
            animating = true;
        }

        // Get the layered pane
        final JLayeredPane layeredPane = rootContainer.getLayeredPane();

        // Prepare a buffer to paint to
        final BufferedImage image = new BufferedImage(getWidth(),
                getHeight(), BufferedImage.TYPE_INT_ARGB);
        frameIndex = 0;

        // Setup size of snapshot canvas
        snapshotLabel.setSize(getSize());

        // Place the snapshot in the bottom right corner of the layered pane
        final Dimension dim = rootContainer.getLayeredPane().getSize();
        final Point destLocation = new Point();
        destLocation.x = dim.width - getSize().width;
        destLocation.y = dim.height - getSize().height;
        // The panel stays in the layered pane here; it is painted in place and not added or
        // removed, unlike in animateIn.
        snapshotLabel.setLocation(destLocation);

        // Paint the popup into the image
        final Graphics2D graphics = image.createGraphics();
        paint(graphics);
        graphics.dispose();

        // Start timer
        timer = new Timer(50, new FadeOutAnimation(this, image, layeredPane));
        timer.start();
    }

    public void refreshHotkey() {
        hotkey = owner.hotkeyMgr.getArHotkey();
        tableModel.fireTableDataChanged();

        // Setup hint label
        final Hotkey sub = hotkey.findHotkey(ShowHotkeyPopup.class);

        // With no ShowHotkeyPopup binding, the hint is blanked rather than showing a message with
        // no key in it.
        if (sub == null) {
            hintLabel.setText("");
            return;
        }

        hintLabel.setText(Language.getText("Press_To_Configure",
                new String[] {sub.getKeyCombination().getDisplayText()}));
    }

    // Accessors for the popup's helper classes
    static ArHotkey getHotkey(HotkeyPopup popup) {
        return popup.hotkey;
    }

    static JTable getTable(HotkeyPopup popup) {
        return popup.table;
    }

    static RootPaneContainer getRootContainer(HotkeyPopup popup) {
        return popup.rootContainer;
    }

    static JLabel getSnapshotLabel(HotkeyPopup popup) {
        return popup.snapshotLabel;
    }

    static Timer getTimer(HotkeyPopup popup) {
        return popup.timer;
    }

    static Window getWindow(HotkeyPopup popup) {
        return popup.window;
    }

    static int getFrameIndex(HotkeyPopup popup) {
        return popup.frameIndex;
    }

    /**
     * Post-increment: returns the index before it advances, so the first call yields 0.
     */
    static int incrementFrameIndex(HotkeyPopup popup) {
        return popup.frameIndex++;
    }

    static Timer setTimer(HotkeyPopup popup, Timer timer) {
        popup.timer = timer;
        return timer;
    }

    static Component getFocusOwner(HotkeyPopup popup) {
        return popup.focusOwner;
    }

    // The same accessors under the names the animations and the focus restorer use

    static int getFadeStep(HotkeyPopup popup) {
        return getFrameIndex(popup);
    }

    static int nextFadeStep(HotkeyPopup popup) {
        return incrementFrameIndex(popup);
    }

    static Component getFocusOwner2(HotkeyPopup popup) {
        return getFocusOwner(popup);
    }
}
