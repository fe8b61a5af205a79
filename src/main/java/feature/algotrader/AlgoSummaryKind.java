package feature.algotrader;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * The status line of an algo panel: the manager's status text, shown in red while the form is
 * invalid.
 */
class AlgoSummaryKind extends JLabel {
    private final AlgoOrderPanel panel;

    private AlgoStatus savedStatus;

    AlgoSummaryKind(AlgoOrderPanel panel) {
        this.panel = panel;
        // Not opaque, so the panel's background shows through.
        setOpaque(false);
    }

    /** Takes the colour that fits the state of the form. */
    void refreshAppearance() {
        // A panel without a validator counts as valid.
        boolean valid = panel.getValidator() == null || panel.getValidator().isValid();
        setForeground(valid ? UIManager.getColor("Label.foreground") : Color.RED);
        // The tooltip copies the text as it is now; later text changes need another refresh.
        setToolTipText(getText());
    }

    /** Keeps the status, for an edit that is cancelled to put back. */
    void saveStatus(AlgoStatus status) {
        savedStatus = status;
    }

    /** The status kept when the edit began; null when none was kept. */
    AlgoStatus getSavedStatus() {
        return savedStatus;
    }
}
