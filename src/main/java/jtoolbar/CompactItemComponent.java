package jtoolbar;

import javax.swing.JLabel;

/**
 * The compact toolbar component of an item restored from the settings in its resolved form: its
 * text only.
 */
class CompactItemComponent extends JLabel {

    private static final long serialVersionUID = 1L;

    private final ToolbarItem item;

    CompactItemComponent(ToolbarItem item, String tooltip) {
        super(item.getText());
        this.item = item;
        // A given tooltip wins; a null one falls back to the item's own tooltip.
        setToolTipText(tooltip != null ? tooltip : item.getTooltip());
    }

    ToolbarItem getItem() {
        return item;
    }
}
