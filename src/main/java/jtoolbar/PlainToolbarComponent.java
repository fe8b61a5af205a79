package jtoolbar;

import trader.common.Icon2;
import trader.tab.BaseInputPanel;

/**
 * The usual component of a toolbar item.
 */
class PlainToolbarComponent extends ToolBarButtonPanel {
    /**
     * The item this component was built for.
     */
    final ToolbarItem item;

    PlainToolbarComponent(ToolbarItem item, ToolbarContext cx, BaseInputPanel popupParent, Icon2 icon, String text,
            String tooltip, ToolbarSubItem[] subItems, Object page) {
        super(cx, popupParent, icon, text, tooltip, subItems, page);
        // Set after the super constructor runs, so it is still null while that constructor runs.
        this.item = item;
    }
}
