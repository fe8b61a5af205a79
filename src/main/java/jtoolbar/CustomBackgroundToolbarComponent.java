package jtoolbar;

import java.awt.Color;

import trader.common.Icon2;
import trader.tab.BaseInputPanel;

import veldaren.plaf.ToolBarButtonUI;

/**
 * Component of an item with a drop-down list on a toolbar that overrides the background of such
 * items; the override colours its main button.
 */
class CustomBackgroundToolbarComponent extends ToolBarButtonPanel {
    final ToolbarItem item;

    CustomBackgroundToolbarComponent(ToolbarItem item, ToolbarContext cx, BaseInputPanel popupParent, Icon2 icon,
            String text, String tooltip, ToolbarSubItem[] subItems) {
        super(cx, popupParent, icon, text, tooltip, subItems);
        this.item = item;
        // A null context or no override leaves the button's look unchanged.
        Color background = cx == null ? null : cx.getBackgroundOverride(item);
        // The main button is set by the superclass constructor and may still be null, so it is
        // checked after super returns.
        if (background != null && this.m_mainButton != null) {
            this.m_mainButton.putClientProperty(ToolBarButtonUI.BACKGROUND_KEY, background);
        }
    }
}
