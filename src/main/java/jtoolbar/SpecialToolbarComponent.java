package jtoolbar;

import trader.common.Icon2;
import trader.tab.BaseInputPanel;

/**
 * Component of the toolbar's special item; the toolbar gives its background to the other items
 * with drop-down lists.
 */
class SpecialToolbarComponent extends ToolBarButtonPanel {

    /**
     * Builds exactly like the plain panel; only its distinct type sets it apart.
     */
    SpecialToolbarComponent(ToolbarContext cx, BaseInputPanel popupParent, Icon2 icon, String text, String tooltip,
            ToolbarSubItem[] subItems, Object page) {
        super(cx, popupParent, icon, text, tooltip, subItems, page);
    }
}
