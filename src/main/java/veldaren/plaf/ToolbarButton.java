package veldaren.plaf;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;

/**
 * The chevron button of a ButtonBar: shown while the bar has buttons that did not fit, enabled
 * while any of them is; a click opens the bar's overlay listing them.
 */
class ToolbarButton extends JButton implements ActionListener {
    static final String CHEVRON = "\u00bb";
    final ButtonBar bar;

    ToolbarButton(ButtonBar bar) {
        super(CHEVRON);
        this.bar = bar;
        setFocusable(false);
        setContentAreaFilled(false);
        setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 3));
        addActionListener(this);
    }

    void updateState() {
        // Visible while the bar lists any components; enabled unless every one of them is
        // disabled.
        setVisible(!ButtonBar.visibleComponentsOf(bar).isEmpty());
        setEnabled(!bar.allComponentsDisabled());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        PopupOverlay overlay = ButtonBar.overlayOf(bar);
        // Without an overlay the click does nothing.
        if (overlay == null) {
            return;
        }
        // Set before the request, so the button paints as open while the overlay comes up.
        putClientProperty("OVERLAY_VISIBLE", Boolean.TRUE);
        repaint();
        overlay.requestOverlay();
        if (!overlay.isOverlayShowing()) {
            // request was ignored (toggled just now): drop the flag again
            putClientProperty("OVERLAY_VISIBLE", null);
        }
    }
}
