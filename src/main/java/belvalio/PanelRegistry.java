package belvalio;

import feature.ui.ExpandablePanel;

/**
 * The folding panels shown by a content provider: a registered panel takes its folded state from
 * the provider's content, and leaves it there when unregistered.
 */
public class PanelRegistry {

    private final IContentProvider provider;

    public PanelRegistry(IContentProvider provider) {
        this.provider = provider;
    }

    public void register(ExpandablePanel panel) {
        // Null panels are ignored, so callers need not check for them.
        if (panel != null) {
            panel.register(provider);
        }
    }

    public void unregister(ExpandablePanel panel) {
        if (panel != null) {
            panel.unregister(provider);
        }
    }
}
