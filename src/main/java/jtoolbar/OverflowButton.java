package jtoolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

import pelbetec.HotkeyMgr;

import veldaren.plaf.IconFactory;

/**
 * The arrow part of a stacked toolbar button: it opens the button's drop-down list below it.
 */
class OverflowButton extends JButton implements ActionListener {
    final ToolbarButtonBase owner;
    final HotkeyMgr palette;
    final ToolbarSubItem[] subItems;

    OverflowButton(ToolbarButtonBase owner, int gap, HotkeyMgr palette, ToolbarSubItem[] subItems) {
        // The arrow points south because the list opens below the button.
        super(IconFactory.getIcon(SwingConstants.SOUTH));
        this.owner = owner;
        this.palette = palette;
        this.subItems = subItems;
        // Empty border leaves gap pixels of space left and right of the arrow, and none above or
        // below.
        setBorder(BorderFactory.createEmptyBorder(0, gap, 0, gap));
        // Not focusable, so clicking the arrow does not take focus from where it was.
        setFocusable(false);
        addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        JPopupMenu popup = this.owner.getPopupMenu();
        // The owner returns null when it has no sub items; then a press opens nothing.
        if (popup != null) {
            // A y of getHeight() puts the list's top edge at the button's bottom edge.
            popup.show(this, 0, getHeight());
        }
    }
}
