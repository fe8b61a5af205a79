package jtoolbar;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import trader.common.Icon2;
import trader.common.IconSize;

/**
 * The toolbar component of an item restored from the settings in its resolved form: its icon in
 * the toolbar's size above its text.
 */
class ItemComponent extends JLabel {

    private static final long serialVersionUID = 1L;

    private final ToolbarItem item;

    ItemComponent(ToolbarItem item, IconSize size, String tooltip) {
        super(item.getText());
        this.item = item;
        // Without a size the small icon is used; an item without a widget shows its text only.
        Icon2 widget = item.createWidget(size != null ? size : IconSize.SMALL);
        if (widget != null) {
            setIcon(widget.getIcon());
        }
        // The text sits below the icon, centred under it.
        setVerticalTextPosition(SwingConstants.BOTTOM);
        setHorizontalTextPosition(SwingConstants.CENTER);
        setToolTipText(tooltip != null ? tooltip : item.getTooltip());
    }

    ToolbarItem getItem() {
        return item;
    }
}
