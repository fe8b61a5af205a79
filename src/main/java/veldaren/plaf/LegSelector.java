package veldaren.plaf;

import java.awt.GridLayout;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Fills a ButtonBar's overlay panel before it is shown: one row per visible component that did not
 * fit. Buttons are listed as flat buttons sharing the original's action (the originals stay
 * where they are); components without an action are skipped.
 */
class LegSelector implements Runnable {
    final ButtonBar owner;

    /** The second argument is unused. */
    LegSelector(ButtonBar owner, Object unused) {
        this.owner = owner;
    }

    @Override
    public void run() {
        JPanel panel = ButtonBar.panelOf(owner);
        GridLayout layout = ButtonBar.layoutOf(owner);
        List visible = ButtonBar.visibleComponentsOf(owner);
        // The panel is rebuilt from scratch on every run, so items from an earlier showing do not
        // remain.
        panel.removeAll();
        int rows = 0;
        for (Object o : visible) {
            // Only AbstractButtons are listed; any other component is skipped.
            if (!(o instanceof AbstractButton)) {
                continue;
            }
            AbstractButton original = (AbstractButton) o;
            Action action = original.getAction();
            // Sharing the Action makes the copy follow the original's text, icon and enabled
            // state. A button without an action gets its text and icon copied once.
            JButton item = action != null ? new JButton(action) : new JButton(original.getText(), original.getIcon());
            if (action == null) {
                // Without an action, the original's listeners are copied so a click does the same
                // thing.
                for (java.awt.event.ActionListener l : original.getActionListeners()) {
                    item.addActionListener(l);
                }
            }
            item.setHorizontalAlignment(AbstractButton.LEADING);
            item.setContentAreaFilled(false);
            item.setBorderPainted(false);
            item.setFocusable(false);
            // Any click on an item also hides the overlay. The overlay is looked up at click time
            // and may be null.
            item.addActionListener(e -> {
                PopupOverlay overlay = ButtonBar.overlayOf(owner);
                if (overlay != null) {
                    overlay.hideOverlay();
                }
            });
            panel.add(item);
            rows++;
        }
        // A GridLayout with 0 rows and 0 columns is not allowed, so an empty list still gets one
        // row.
        layout.setRows(Math.max(1, rows));
        layout.setColumns(1);
        ((JComponent) panel).revalidate();
    }
}
