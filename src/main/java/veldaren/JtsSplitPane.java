package veldaren;

import java.awt.Component;

/**
 * Split pane whose divider place is saved and restored under a key.
 */
public class JtsSplitPane extends JSplitPane implements belvalio.ISettingsAware {

    private final String key;
    /** The window or content the pane belongs to; its content keeps the divider place. */
    private final Object owner;

    /**
     * @param owner the window or content the pane belongs to; its class names the saved key
     * @param dividerLocation default divider place in pixels, used while none is saved; -1 for none
     */
    public JtsSplitPane(Object owner, int orientation, Component first, Component second, int dividerLocation) {
        super(orientation, true, first, second);
        // An owner of class OrderPanel gives "OrderPanel.split"; panes whose owners share a class
        // share a key.
        this.key = (owner == null ? "" : owner.getClass().getSimpleName() + ".") + "split";
        this.owner = owner;
        setDefaultDividerLocation(dividerLocation);
        setDividerLocation(dividerLocation);
    }

    public JtsSplitPane(int orientation, Component first, Component second) {
        // The default divider place stays -1 here.
        super(orientation, true, first, second);
        this.key = "split";
        // With no owner there is no content, so the settings calls do nothing.
        this.owner = null;
    }

    public Object getOwner() {
        return owner;
    }

    /** Name the divider place is saved under. */
    public String getKey() {
        return this.key;
    }

    private belvalio.AbstractContent ownerContent() {
        // Null unless the owner provides content; the settings methods then do nothing.
        return owner instanceof belvalio.IContentProvider ? ((belvalio.IContentProvider) owner).getContent() : null;
    }

    /** Keeps the divider place in the owner's content (its restore captures it from the pane). */
    @Override
    public void scrapeSettings() {
        if (ownerContent() != null) {
            ownerContent().restoreSplitPane(this);
        }
    }

    /** Puts the divider place kept in the owner's content back (its save applies it to the pane). */
    @Override
    public void applySettings() {
        if (ownerContent() != null) {
            ownerContent().saveSplitPane(this);
        }
    }
}
