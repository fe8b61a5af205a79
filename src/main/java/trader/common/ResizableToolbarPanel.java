package trader.common;

import javax.swing.JPopupMenu;

import jtoolbar.ToolBarButtonPanel;
import jtoolbar.ToolbarSubItem;

import veldaren.ToolBarButton;

/**
 * The overflow button of a resized toolbar: a click drops down the groups of items that are not
 * shown on the toolbar.
 */
class ResizableToolbarPanel extends ToolBarButtonPanel {
    private final ToolbarResizer resizer;
    private ToolbarSubItem[] groups;
    private boolean showSeparators = true;

    ResizableToolbarPanel(ToolbarResizer resizer, ToolbarSubItem[] groups, boolean compact, Object page) {
        super(null, null, groups, page);
        this.resizer = resizer;
        this.groups = groups;
        ToolBarButton button = new ToolBarButton();
        // Compact toolbars show only the » sign; others add the translated "More" label.
        button.setText(compact ? "\u00bb" : "\u00bb " + ji18n.Language.get("More"));
        // The menu is built afresh on each click, so it shows the groups set last by setGroups.
        button.addActionListener(e -> showGroups(button));
        installButtons(button, null);
    }

    public void setGroups(ToolbarSubItem[] groups) {
        // Revalidated and repainted so the panel lays out again for the new groups.
        this.groups = groups;
        revalidate();
        repaint();
    }

    public ToolbarSubItem[] getGroups() {
        return groups;
    }

    /** Whether the separators between the groups are shown in the drop-down list. */
    public void setShowSeparators(boolean show) {
        this.showSeparators = show;
    }

    private void showGroups(ToolBarButton button) {
        JPopupMenu menu = new JPopupMenu();
        for (ToolbarSubItem item : groups) {
            item.addTo(menu);
        }
        if (!showSeparators) {
            // Removing from the end keeps the indexes still to visit valid.
            for (int i = menu.getComponentCount() - 1; i >= 0; i--) {
                if (menu.getComponent(i) instanceof JPopupMenu.Separator) {
                    menu.remove(i);
                }
            }
        }
        // Opened just below the button's bottom edge.
        menu.show(button, 0, button.getHeight());
    }

    ToolbarResizer getResizer() {
        return resizer;
    }
}
