package feature.blotter;

import javax.swing.JMenuItem;

/**
 * The blotter state a destination menu item shows: the item is enabled and its toggle set as the
 * destination's updates come in.
 */
public class ScannerLayoutNewKind {
    /**
     * Made once with the state and never replaced, so callers always get the same item.
     */
    private final JMenuItem menuItem = new JMenuItem();

    public ScannerLayoutNewKind() {
    }

    static JMenuItem getMenuItem(ScannerLayoutNewKind state) {
        return state.menuItem;
    }
}
