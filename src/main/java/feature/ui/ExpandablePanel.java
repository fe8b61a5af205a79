package feature.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import belvalio.IContentProvider;
import trader.common.tag.ActionTag;

/**
 * A panel with a title header over a body that can be folded away: a click on the header
 * expands or collapses the body. Listeners hear of each change; the folded state is kept in the
 * window content of the providers the panel is registered with, under the panel's key.
 */
public class ExpandablePanel extends JPanel {
    /**
     * Prefixes put before the title in the header; updateHeader picks one by the expanded state.
     */
    private static final String EXPANDED = "\u25BC ";
    private static final String COLLAPSED = "\u25B6 ";

    private final String key;
    private final String title;
    private final Component content;
    private final JLabel header = new JLabel();
    private final EventListenerList listeners = new EventListenerList();
    private boolean expanded;
    private int headerStyle;

    /** A panel known by its name, with the given title (an icon name is accepted but not shown). */
    public ExpandablePanel(String name, String title, String icon, Component content) {
        // This constructor always starts the panel expanded.
        this(name, title, true, content);
    }

    public ExpandablePanel(ActionTag tag, String key, Component content) {
        this(key, tag.getText(), true, content);
    }

    public ExpandablePanel(ActionTag tag, String key, boolean expanded, Component content) {
        this(key, tag.getText(), expanded, content);
    }

    public ExpandablePanel(ActionTag tag, boolean expanded, Component content) {
        // The tag's key becomes the panel's key and its component name.
        this(tag.getKey(), tag.getText(), expanded, content);
    }

    private ExpandablePanel(String key, String title, boolean expanded, Component content) {
        super(new BorderLayout());
        this.key = key;
        // A null title becomes empty, so the header never reads "null".
        this.title = title == null ? "" : title;
        this.content = content;
        this.expanded = expanded;
        // The component name equals the key, so the panel can be found by its key.
        setName(key);
        header.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        header.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        header.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                toggle();
            }
        });
        add(header, BorderLayout.NORTH);
        // Without content the panel is only its header, and getComponent returns null.
        if (content != null) {
            add(content, BorderLayout.CENTER);
            // The body's visibility follows the starting state.
            content.setVisible(expanded);
        }
        updateHeader();
    }

    /** The toolbar shown in the panel's header; none unless a subclass gives one. */
    public jtoolbar.ToolBarButtonPanel getToolbar() {
        return null;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    /** The folded body. */
    public javax.swing.JComponent getComponent() {
        // A body that is not a JComponent makes this cast throw ClassCastException.
        return (javax.swing.JComponent) content;
    }

    public JComponent getHeaderComponent() {
        return header;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        // Setting the same state does nothing, so listeners hear only real changes.
        if (this.expanded == expanded) {
            return;
        }
        // The order matters: body visibility, header text and layout are updated before the
        // listeners run, so they see the new state.
        this.expanded = expanded;
        if (content != null) {
            content.setVisible(expanded);
        }
        updateHeader();
        revalidate();
        repaint();
        fireStateChanged();
    }

    /** Expands a collapsed panel and collapses an expanded one. */
    public void toggle() {
        // The header's mouse listener calls this on each click.
        setExpanded(!expanded);
    }

    private void updateHeader() {
        header.setText((expanded ? EXPANDED : COLLAPSED) + title);
    }

    /** Gives the panel and its header the colour. */
    public void setPanelBackground(Color color) {
        setBackground(color);
        // The header is opaque only when a colour is given; with null the parent's background
        // shows through.
        header.setOpaque(color != null);
        header.setBackground(color);
    }

    public int getHeaderStyle() {
        return headerStyle;
    }

    public void setHeaderStyle(int headerStyle) {
        // Only stored; nothing in this class reads it. setFlags and setState write the same field.
        this.headerStyle = headerStyle;
    }

    public void setFlags(int flags) {
        setHeaderStyle(flags);
    }

    public void setState(int state) {
        setHeaderStyle(state);
    }

    /** Takes the keys typed on the panel. */
    public void addInputListener(java.awt.event.KeyListener listener) {
        // The panel is made focusable, or it would never get key events.
        setFocusable(true);
        addKeyListener(listener);
    }

    public void addExpandListener(ChangeListener listener) {
        listeners.add(ChangeListener.class, listener);
    }

    public void removeExpandListener(ChangeListener listener) {
        listeners.remove(ChangeListener.class, listener);
    }

    public void addStateListener(ChangeListener listener) {
        // The same as addExpandListener.
        addExpandListener(listener);
    }

    protected void fireStateChanged() {
        ChangeEvent event = new ChangeEvent(this);
        // getListeners returns a new array, so a listener may remove itself while the event is
        // sent.
        for (ChangeListener listener : listeners.getListeners(ChangeListener.class)) {
            listener.stateChanged(event);
        }
    }

    /** Takes the folded state kept in the provider's content. */
    public void register(IContentProvider provider) {
        // Nothing happens without a provider or its content.
        if (provider != null && provider.getContent() != null) {
            provider.getContent().restoreFoldingPanel(this);
        }
    }

    /** Keeps the folded state in the provider's content. */
    public void unregister(IContentProvider provider) {
        if (provider != null && provider.getContent() != null) {
            provider.getContent().saveFoldingPanel(this);
        }
    }

    public void destroy() {
        // Removing while iterating is allowed because the array is a copy; removeAll then drops
        // the header and the body.
        for (ChangeListener listener : listeners.getListeners(ChangeListener.class)) {
            listeners.remove(ChangeListener.class, listener);
        }
        removeAll();
    }

    /** Shows the component only while the panel is expanded (whenExpanded true) or collapsed (false). */
    public static void bindVisibility(final ExpandablePanel panel, final Component component, final boolean whenExpanded) {
        // Sets the visibility now and then on every change; the listener stays until destroy.
        component.setVisible(panel.isExpanded() == whenExpanded);
        panel.addExpandListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                component.setVisible(panel.isExpanded() == whenExpanded);
            }
        });
    }
}
