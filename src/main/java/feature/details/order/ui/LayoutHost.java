/*
 * Two host kinds, full panel and inline row, that build the see-through Swing parts of the order
 * views: panels, scroll panes, text and link labels, and padded wrappers. The factory methods
 * behave the same for both constants. What differs per constant is the state each enum instance
 * carries: the component under the pointer and one mouse forwarder. componentEntered and
 * componentExited keep the hovered component for each host, and hoverCursor reads it back.
 * scrollToComponent converts a child's bounds into list coordinates and scrolls so the top padding
 * stays in view.
 */
package feature.details.order.ui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Font;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Where order components are laid out: a full panel or an inline row. Holds the spacing shared by
 * the layouts and the component the pointer is over in each host.
 */
public enum LayoutHost {
    DEFAULT,
    INLINE;

    /** Vertical gap between items of a component list. */
    public static final int ITEM_SPACING = 4;

    public static final int TOP_PADDING = 4;

    public static final int LEFT_PADDING = 8;

    /**
     * Each enum constant is a single instance, so this one slot is shared by every component laid
     * out in that host.
     */
    private Component hovered;

    /**
     * Built once per constant with the host itself; getMouseListener hands this same instance to
     * every caller.
     */
    private final MouseListener mouseForwarder = new TableMouseForwarder(this);

    static void componentEntered(LayoutHost host, Component component) {
        host.hovered = component;
    }

    static void componentExited(LayoutHost host, Component component) {
        // Cleared only when the leaving component is still the recorded one, so after enter A,
        // enter B, exit A the hover stays on B.
        if (host.hovered == component) {
            host.hovered = null;
        }
    }

    /** The cursor of the component the pointer is over, or the default cursor. */
    static Cursor hoverCursor(LayoutHost host) {
        Component component = host.hovered;
        return component != null ? component.getCursor() : Cursor.getDefaultCursor();
    }

    /** A see-through scroll pane without border, as the order panels use. */
    public JScrollPane createScrollPane() {
        JScrollPane pane = new JScrollPane();
        // With no border and a non-opaque viewport, the parent's background shows through the
        // pane.
        pane.setBorder(null);
        pane.setOpaque(false);
        pane.getViewport().setOpaque(false);
        return pane;
    }

    /** A see-through panel; the inline host packs its rows without padding. */
    public JPanel createPanel() {
        JPanel panel = new JPanel();
        // The same for both constants; no layout is set here, so the panel keeps JPanel's default
        // FlowLayout.
        panel.setOpaque(false);
        return panel;
    }

    public JPanel createPanelWithLayout(LayoutManager layout) {
        JPanel panel = createPanel();
        panel.setLayout(layout);
        return panel;
    }

    /** A see-through border-layout panel holding the panel at the given side. */
    public JPanel wrapInPanel(JPanel panel, String side) {
        JPanel wrapper = createPanelWithLayout(new BorderLayout());
        wrapper.add(panel, side);
        return wrapper;
    }

    /**
     * Scrolls the pane so the view, which must lie inside the list, is visible (with the top
     * padding above it). Returns false when the view is not inside the list.
     */
    public boolean scrollToComponent(Component owner, JScrollPane pane, JPanel list, Component view) {
        if (view == null || list == null || !SwingUtilities.isDescendingFrom(view, list)) {
            return false;
        }
        // The view's bounds are in its parent's coordinates; converting them to the list's lets
        // scrollRectToVisible, which the list forwards to its enclosing viewport, reveal the right
        // area.
        Rectangle bounds = SwingUtilities.convertRectangle(view.getParent(), view.getBounds(), list);
        // E.g. a view at y=120 with height 30 becomes y=116 with height 34; a view at y=2 is
        // clamped to y=0 but still grows by 4.
        bounds.y = Math.max(0, bounds.y - TOP_PADDING);
        bounds.height += TOP_PADDING;
        list.scrollRectToVisible(bounds);
        // A null owner just skips the repaint.
        if (owner != null) {
            owner.repaint();
        }
        return true;
    }

    /** A see-through panel for a list of rows. */
    public JPanel createListPanel() {
        return createPanel();
    }

    public JPanel createPanel(LayoutManager layout) {
        return createPanelWithLayout(layout);
    }

    /** A hint message: the text in a see-through label that wraps. */
    public JComponent createMessage(String text) {
        // The html wrapper lets the JLabel wrap its text; null text gives an empty label.
        JLabel label = new JLabel("<html>" + (text != null ? text : "") + "</html>");
        label.setOpaque(false);
        return label;
    }

    /**
     * A see-through panel of text: one label per line of the text, top to bottom, so a caller can
     * take single lines out and add other parts.
     */
    public JComponent createTextPanel(String text) {
        JPanel panel = createPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        // String.split drops trailing empty strings, so "a\n" gives one label; "a\n\nb" gives
        // three with an empty middle one, and null text gives one empty label.
        String[] lines = (text != null ? text : "").split("\n");
        for (String line : lines) {
            JLabel label = new JLabel(line);
            // Left alignment on each label makes BoxLayout line them up along the left edge.
            label.setAlignmentX(Component.LEFT_ALIGNMENT);
            panel.add(label);
        }
        return panel;
    }

    /** A see-through border-layout panel holding the component at the given side. */
    public JPanel createBorderPanel(Component component, String side) {
        JPanel panel = createPanelWithLayout(new BorderLayout());
        panel.add(component, side);
        return panel;
    }

    /** A see-through panel whose cards the layout shows one at a time. */
    public JPanel createCardPanel(CardLayout cards) {
        return createPanelWithLayout(cards);
    }

    /** A link: the text (HTML) in a label that reaches the listener when clicked. */
    public JComponent createLink(String text, ActionListener listener) {
        JLabel link = new JLabel("<html><a href=\"#\">" + (text != null ? text : "") + "</a></html>");
        addClickListener(link, listener);
        return link;
    }

    /** The content with the host's padding around it, at the top left of a see-through panel. */
    public JComponent wrapContent(JComponent content) {
        // The wrapper first holds an empty panel at CENTER, which removeAll throws away. The
        // content then sits at NORTH at its preferred height, with TOP_PADDING above and below and
        // LEFT_PADDING on both sides.
        JPanel panel = wrapInPanel(createPanel(), BorderLayout.CENTER);
        panel.removeAll();
        panel.add(content, BorderLayout.NORTH);
        panel.setBorder(BorderFactory.createEmptyBorder(TOP_PADDING, LEFT_PADDING, TOP_PADDING, LEFT_PADDING));
        return panel;
    }

    /** A see-through panel for a row of status parts, laid out left to right. */
    public JPanel createBasePanel() {
        return createPanel();
    }

    /** The field that shows an order's status text. */
    public JLabel createStatusField() {
        JLabel field = new JLabel();
        field.setOpaque(false);
        return field;
    }

    /** The border of the status indicator: a line in the host's border colour. */
    public javax.swing.border.Border createStatusBorder() {
        return BorderFactory.createLineBorder(getBorderColor());
    }

    /** The font of hint texts: the display font, plain. */
    public Font createHintFont(Font font) {
        // A null font gives null.
        return font != null ? font.deriveFont(Font.PLAIN) : null;
    }

    /** The colour of the lines that separate the order panels. */
    public Color getBorderColor() {
        // Falls back to gray when the look and feel defines no Separator.foreground colour.
        Color color = UIManager.getColor("Separator.foreground");
        return color != null ? color : Color.GRAY;
    }

    /** Scrolls the pane so the row, inside the list, is visible. */
    public boolean scrollToRow(Component owner, JScrollPane pane, JPanel list, Component row) {
        return scrollToComponent(owner, pane, list, row);
    }

    /**
     * Makes the component a link of this host: clicks, and enter or space while it has the focus,
     * reach the listener, and the hand cursor shows while the pointer is over it.
     */
    public void addClickListener(JComponent component, ActionListener listener) {
        component.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // Each call adds a fresh set of listeners, so making the same component a link twice
        // leaves two sets attached.
        component.addMouseListener(new Connection(listener));
        component.addMouseListener(new HoverCursorListener(this));
        component.addKeyListener(new EnterKeyClickAdapter(this));
        // Labels are not focusable by default; without this, the key listener would never receive
        // keys.
        component.setFocusable(true);
    }

    /**
     * The listener that passes presses and releases on components inside an order table row on
     * to the table, so the row is selected as if the table itself was clicked.
     */
    public MouseListener getMouseListener() {
        return mouseForwarder;
    }
}
