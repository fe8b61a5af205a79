package feature.ui;

import javax.swing.ToolTipManager;

/**
 * Hides the tooltip shown at the moment.
 */
public final class TooltipSuppressor {

    private TooltipSuppressor() {
    }

    /** Hides the shown tooltip; the next hover shows tooltips again. */
    public static void hideTooltip() {
        ToolTipManager manager = ToolTipManager.sharedInstance();
        // A disabled manager shows no tooltip, and it is left disabled.
        if (manager.isEnabled()) {
            // Switching the manager off hides the current tip.
            manager.setEnabled(false);
            manager.setEnabled(true);
        }
    }
}
