package feature.toolbox;

import jtoolbar.ToolBarButtonPanel;
import jtoolbar.ToolbarContext;
import jtoolbar.ToolbarSubItem;

import trader.common.Icon2;
import trader.tab.BaseInputPanel;

/**
 * The component of a toolbar item shown in the toolbox: the item's button with its text beside
 * the icon.
 */
public class ToolboxButtonPanel extends ToolBarButtonPanel {

    /**
     * Every argument is passed on unchanged to ToolBarButtonPanel.
     */
    public ToolboxButtonPanel(ToolbarContext cx, BaseInputPanel popupParent, Icon2 icon, String text, String tooltip,
            ToolbarSubItem[] subItems) {
        super(cx, popupParent, icon, text, tooltip, subItems);
    }

    /**
     * The same as the other constructor, but the page object also goes on unchanged to
     * ToolBarButtonPanel.
     */
    public ToolboxButtonPanel(ToolbarContext cx, BaseInputPanel popupParent, Icon2 icon, String text, String tooltip,
            ToolbarSubItem[] subItems, Object page) {
        super(cx, popupParent, icon, text, tooltip, subItems, page);
    }
}
