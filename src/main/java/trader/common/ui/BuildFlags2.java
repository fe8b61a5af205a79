package trader.common.ui;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Shows an editor, or in compact mode its display component instead.
 */
public class BuildFlags2 extends JPanel {
    private final JComponent editor;
    private final JComponent display;
    private boolean compact;

    public BuildFlags2(JComponent editor, JComponent display) {
        super(new BorderLayout());
        setOpaque(false);
        this.editor = editor;
        this.display = display;
        if (editor != null) {
            add(editor, BorderLayout.CENTER);
        }
    }

    public boolean isCompact() {
        return compact;
    }

    /** Switches between the editor and the display; without a display the editor stays. */
    public void setCompact(boolean compact) {
        this.compact = compact;
        // With no display there is nothing to swap to, so the editor stays added; the flag is
        // still recorded.
        if (display == null) {
            return;
        }
        // CENTER holds one child, so the other one is dropped before adding.
        removeAll();
        JComponent shown = compact ? display : editor;
        if (shown != null) {
            add(shown, BorderLayout.CENTER);
        }
        // Children of a shown panel changed, so layout and painting are redone.
        revalidate();
        repaint();
    }
}
