/*
 * Toggles a popup under its anchor on each anchor click. The press records whether the popup was
 * open, or had just been closed by that same press, which the popup listener detects by storing
 * the event time at which it hides. The click then hides or shows from that record, so a click
 * that closes the popup does not reopen it at once.
 */
package veldaren;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;

/**
 * Shows a popup content below its anchor when the anchor is clicked, and hides it on the next
 * click or when the popup loses the focus; a resizable popup takes the content's preferred size
 * each time it opens.
 */
public class PopupController {
    private final PopupContent content;
    private final JComponent anchor;
    private final boolean resizable;
    private final JComponent view;
    private final JPopupMenu popup = new JPopupMenu();
    private long hiddenAt;
    private boolean shownAtPress;
    private final MouseListener anchorListener = new MouseAdapter() {
        @Override
        public void mousePressed(MouseEvent e) {
            // When the press itself made the popup hide, the hide time stored in hiddenAt equals
            // the press's time, so the following click hides instead of reopening.
            shownAtPress = popup.isVisible() || e.getWhen() == hiddenAt;
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            toggle();
        }
    };

    public PopupController(PopupContent content, JComponent anchor, boolean resizable, JComponent view) {
        this.content = content;
        this.anchor = anchor;
        this.resizable = resizable;
        this.view = view;
        popup.setLayout(new BorderLayout());
        popup.add(view, BorderLayout.CENTER);
        popup.addPopupMenuListener(new PopupMenuAdapter() {
            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                hiddenAt = EventQueue.getMostRecentEventTime();
            }
        });
        if (anchor != null) {
            anchor.addMouseListener(anchorListener);
        }
    }

    public boolean isShowing() {
        return popup.isVisible();
    }

    /** Opens the popup below the anchor. */
    public void show() {
        // The filter runs before measuring, so a resizable popup fits the filtered content.
        content.applyFilter();
        if (resizable) {
            popup.setPopupSize(view.getPreferredSize());
        }
        // Requires an anchor; a controller built without one cannot be shown.
        popup.show(anchor, 0, anchor.getHeight());
    }

    public void hide() {
        popup.setVisible(false);
    }

    private void toggle() {
        if (popup.isVisible() || shownAtPress) {
            hide();
        } else {
            show();
        }
    }

    /** Hides the popup and stops listening to the anchor. */
    public void destroy() {
        hide();
        if (anchor != null) {
            anchor.removeMouseListener(anchorListener);
        }
        // The view is taken out of the popup, so the controller cannot be shown again.
        popup.remove(view);
    }
}
