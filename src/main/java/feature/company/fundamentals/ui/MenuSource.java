/*
 * Supplies the layout menu for the owner. Saved and current layouts, menu items and actions are
 * delegated to the layouts of the owner's content, with fixed command keys and no default layout.
 * Choosing a layout stores its action, gives it the shared layout title and icon, and hands it to
 * either the header or the toolbar.
 */
package feature.company.fundamentals.ui;

import javax.swing.JMenuItem;
import javax.swing.border.Border;

import lannovio.LayoutMenuModel;

import jcolumn.Layout;

import trader.action.ConfigureAction;
import trader.common.AttachedToolBar;
import trader.common.ImageCatalog;
import trader.common.tag.ActionTags;

final class MenuSource implements LayoutMenuModel {
    /**
     * Last chosen layout action, reused by refreshSelection; it stays null until selectLayout
     * runs.
     */
    private ConfigureAction selection;
    final ScanRfqKind owner;

    private MenuSource(ScanRfqKind owner) {
        this.owner = owner;
    }

    public Layout getSavedLayout() {
        return ScanRfqKind.contentOf(this.owner).getLayouts().getSavedLayout();
    }

    public Layout getCurrentLayout() {
        return ScanRfqKind.contentOf(this.owner).getLayouts().getCurrentLayout();
    }

    public Layout getDefaultLayout() {
        return null;
    }

    public String getSaveCommand() {
        return ActionTags.SAVE_LAYOUT.getKey();
    }

    public String getLoadCommand() {
        return ActionTags.LOAD_LAYOUT.getKey();
    }

    public String getResetCommand() {
        return ActionTags.RESET_LAYOUT.getKey();
    }

    public JMenuItem createMenuItem(String name) {
        return ScanRfqKind.contentOf(this.owner).getLayouts().createMenuItem(name);
    }

    public void selectLayout(String name) {
        this.selection = ScanRfqKind.contentOf(this.owner).getLayouts().getAction(name);
        this.selection.setTitle(ActionTags.LAYOUT.getText());
        this.selection.setIcon(ImageCatalog.LAYOUT_ICON);
        refreshSelection();
    }

    private void refreshSelection() {
        // While the header is visible it receives the action, and the toolbar's border is emptied
        // of its components when it is an AttachedToolBar and then removed.
        if (ScanRfqKind.headerOf(this.owner).isVisible()) {
            ScanRfqKind.headerOf(this.owner).setLayoutAction(this.selection);
            Border border = ScanRfqKind.toolBarOf(this.owner).getBorder();
            if (border instanceof AttachedToolBar)
                ((AttachedToolBar) border).clearComponents();
            ScanRfqKind.toolBarOf(this.owner).setBorder(null);
            return;
        }
        // With the header hidden, the toolbar gets the action only once one has been chosen.
        if (this.selection == null)
            return;
        ScanRfqKind.toolBarOf(this.owner).setLayoutAction(this.selection);
    }
}
