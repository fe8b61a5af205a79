package feature.blotter;

/**
 * What a page of a blotter panel works in: the panel whose orders it filters.
 */
public class BlotterPanelContext {
    /**
     * The panel is set once, so every page of this context filters the same panel.
     */
    private final BlotterPanel panel;

    public BlotterPanelContext(BlotterPanel panel) {
        this.panel = panel;
    }

    public BlotterPanel getPanel() {
        return panel;
    }
}
